/*
 * Builds the navigation actions that leave the showcase screen: one goes to the my-stars-goods
 * destination with a phone number, and the other goes to the stars-good destination with one good.
 * The private action classes are reachable only through the companion factories, which return them
 * as plain NavDirections. Each action pairs a destination action id with a Bundle of arguments and
 * gets value equality from its single argument.
 */
package com.zalderia.ui.stars.showcase

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.clonesmodels.ShowcaseGoodsModel
import java.io.Serializable

class StarsShowcaseFragmentDirections private constructor() {

    private class ActionToMyStarsGoodsFragment(
        val phoneNumber: String
    ) : NavDirections {

        override fun getActionId(): Int = R.id.action_starsShowcaseFragment_to_myStarsGoodsFragment

        /**
         * A new Bundle is built on each call, so a caller may change it without touching the
         * action or later calls.
         */
        override fun getArguments(): Bundle =
            Bundle().apply { putString("phoneNumber", this@ActionToMyStarsGoodsFragment.phoneNumber) }

        /**
         * Two actions are equal only when their runtime classes match exactly and their phone
         * numbers are equal; hashCode uses the same field, so equal actions hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this.javaClass != other.javaClass) return false
            other as ActionToMyStarsGoodsFragment
            return phoneNumber == other.phoneNumber
        }

        override fun hashCode(): Int = phoneNumber.hashCode()

        override fun toString(): String =
            "ActionStarsShowcaseFragmentToMyStarsGoodsFragment(phoneNumber=$phoneNumber)"
    }

    private class ActionToStarsGoodFragment(
        val starGood: ShowcaseGoodsModel.GoodItem
    ) : NavDirections {

        override fun getActionId(): Int = R.id.action_starsShowcaseFragment_to_starsGoodFragment

        override fun getArguments(): Bundle = Bundle().apply {
            when {
                // The check is made on the GoodItem class, not on the instance. Parcelable is
                // chosen when the class implements both interfaces, and Serializable is used only
                // as the fallback.
                Parcelable::class.java.isAssignableFrom(ShowcaseGoodsModel.GoodItem::class.java) ->
                    putParcelable("starGood", this@ActionToStarsGoodFragment.starGood as Parcelable)
                Serializable::class.java.isAssignableFrom(ShowcaseGoodsModel.GoodItem::class.java) ->
                    putSerializable("starGood", this@ActionToStarsGoodFragment.starGood as Serializable)
                else -> throw UnsupportedOperationException(ShowcaseGoodsModel.GoodItem::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this.javaClass != other.javaClass) return false
            other as ActionToStarsGoodFragment
            return starGood == other.starGood
        }

        override fun hashCode(): Int = starGood.hashCode()

        override fun toString(): String =
            "ActionStarsShowcaseFragmentToStarsGoodFragment(starGood=$starGood)"
    }

    companion object {
        fun actionToMyStarsGoodsFragment(phoneNumber: String): NavDirections =
            ActionToMyStarsGoodsFragment(phoneNumber)

        fun actionToStarsGoodFragment(starGood: ShowcaseGoodsModel.GoodItem): NavDirections =
            ActionToStarsGoodFragment(starGood)
    }
}
