/*
 * Builds the navigation actions that lead out of the my-goods screen. One goes to the showcase
 * with no arguments, and one goes to a single good's screen carrying the chosen StarGoodItem. The
 * constructor is private, so callers reach these actions only through the companion factories.
 */
package com.zalderia.ui.stars.mygoods

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.clonesmodels.BoughtStarGoodsModel.StarGoodItem
import java.io.Serializable

public class StarsMyGoodsFragmentDirections private constructor() {
  private class ActionToStarsGetGoodFragment(
    public val starGood: StarGoodItem,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_starsMyGoodsFragment_to_starsGetGoodFragment

    @Suppress("CHECKRESULT")
    public override fun getArguments(): Bundle {
      val result = Bundle()
      // The item is stored under the key starGood as a Parcelable if its class implements
      // Parcelable, or else as a Serializable. If the class implements neither, getArguments
      // throws UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(StarGoodItem::class.java)) {
        result.putParcelable("starGood", this.starGood as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(StarGoodItem::class.java)) {
        result.putSerializable("starGood", this.starGood as Serializable)
      } else {
        throw UnsupportedOperationException(StarGoodItem::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    /**
     * Two actions are equal when their items are equal under StarGoodItem's equals. hashCode
     * follows the same item.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToStarsGetGoodFragment) return false
      if (this.starGood != other.starGood) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = starGood.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionStarsMyGoodsFragmentToStarsGetGoodFragment(starGood=" + starGood + ")"
  }

  public companion object {
    @JvmStatic
    public fun actionToStarsShowcaseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_starsMyGoodsFragment_to_starsShowcaseFragment)

    @JvmStatic
    public fun actionToStarsGetGoodFragment(starGood: StarGoodItem): NavDirections =
        ActionToStarsGetGoodFragment(starGood)
  }
}
