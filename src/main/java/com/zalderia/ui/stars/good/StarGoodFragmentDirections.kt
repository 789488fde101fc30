/*
 * Builds the navigation action that goes from the star good screen to the successful purchase
 * screen. The purchase model is packed into the argument Bundle under "buyModel". Callers reach
 * the action only through the companion factory, since the class constructor is private.
 */
package com.zalderia.ui.stars.good

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.clonesmodels.BuyStarGoodModel
import java.io.Serializable

class StarGoodFragmentDirections private constructor() {
    companion object {
        fun actionToSuccessfulBuy(buyModel: BuyStarGoodModel): NavDirections {
            return ActionToSuccessfulBuy(buyModel)
        }
    }

    /**
     * The action keeps the model as it is. Packing into a Bundle happens each time the arguments
     * are requested.
     */
    private class ActionToSuccessfulBuy(val buyModel: BuyStarGoodModel) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is checked first, so a model that implements both interfaces is stored as
            // a Parcelable. A model implementing neither throws when getArguments is called, not
            // when actionToSuccessfulBuy creates the action.
            if (Parcelable::class.java.isAssignableFrom(BuyStarGoodModel::class.java)) {
                result.putParcelable("buyModel", buyModel)
            } else if (Serializable::class.java.isAssignableFrom(BuyStarGoodModel::class.java)) {
                result.putSerializable("buyModel", buyModel as Serializable)
            } else {
                throw UnsupportedOperationException(BuyStarGoodModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override fun getActionId(): Int {
            return R.id.action_starsGoodFragment_to_starsSuccessfulBuyFragment
        }

        /**
         * Equality and hashCode depend only on buyModel. Two actions carrying equal models
         * therefore compare equal and hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            val that: ActionToSuccessfulBuy =
                other as ActionToSuccessfulBuy
            return if (buyModel != that.buyModel) {
                false
            } else true
        }

        override fun hashCode(): Int {
            return buyModel.hashCode()
        }

        override fun toString(): String {
            return "ActionStarsGoodFragmentToStarsSuccessfulBuyFragment(buyModel=" + buyModel + ")"
        }

    }

}
