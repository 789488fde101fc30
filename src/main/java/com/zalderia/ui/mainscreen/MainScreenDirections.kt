/*
 * Builds navigation directions for destinations reached from the main screen. The class
 * constructor is private, so directions are created only through the Actions companion. Two
 * actions carry arguments through private NavDirections data classes that write their fields into
 * a Bundle. The remaining actions use ActionOnlyNavDirections, which carries just the action id.
 */
package com.zalderia.ui.mainscreen

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.GiftCardFromHistory
import java.io.Serializable

class MainScreenDirections private constructor() {
  /**
   * All three arguments are optional, defaulting to false, null and false.
   */
  private data class ActionMainScreenToMyCard(
    val isFromMain: Boolean = false,
    val giftCard: GiftCardFromHistory? = null,
    val isFromAuthFinish: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_main_screen_to_my_card

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putBoolean("isFromMain", this.isFromMain)
        // The bundle type is chosen at runtime from whether GiftCardFromHistory implements
        // Parcelable or Serializable. If it implements neither, the giftCard key is never written.
        // A null giftCard is stored as a null value.
        if (Parcelable::class.java.isAssignableFrom(GiftCardFromHistory::class.java)) {
          result.putParcelable("giftCard", this.giftCard as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GiftCardFromHistory::class.java)) {
          result.putSerializable("giftCard", this.giftCard as Serializable?)
        }
        result.putBoolean("isFromAuthFinish", this.isFromAuthFinish)
        return result
      }
  }

  private data class ActionMainToSpecialOffersFragment(
    val specialOfferId: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_main_to_specialOffersFragment

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        // The id is always written, since specialOfferId has no default and cannot be null.
        result.putLong("specialOfferId", this.specialOfferId)
        return result
      }
  }

  /**
   * Each factory returns a fresh NavDirections; the argument-free ones differ only in their action
   * id.
   */
  companion object Actions {
    fun actionToMyCard(
      isFromMain: Boolean = false,
      giftCard: GiftCardFromHistory? = null,
      isFromAuthFinish: Boolean = false
    ): NavDirections = ActionMainScreenToMyCard(isFromMain, giftCard, isFromAuthFinish)

    fun actionToGiftCardCreating(): NavDirections =
        ActionOnlyNavDirections(R.id.action_main_to_giftCardCreatingFragment)

    fun actionToSpecialOffers(specialOfferId: Long): NavDirections =
      ActionMainToSpecialOffersFragment(specialOfferId)

    fun actionToStarsShowcase(): NavDirections = ActionOnlyNavDirections(R.id.action_main_to_starsShowcaseFragment)

    fun actionToChooseGiftCard(): NavDirections = ActionOnlyNavDirections(R.id.action_to_choose_gift_card)
  }
}
