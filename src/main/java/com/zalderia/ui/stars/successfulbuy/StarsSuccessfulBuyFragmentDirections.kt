/*
 * Builds the navigation action from this screen to the my-goods screen, carrying one phone number.
 * The outer constructor and the action class are both private, so callers get the action only
 * through toActionToMyStarsGoods, typed as NavDirections. Because the action is a data class, two
 * actions with the same number compare equal.
 */
package com.zalderia.ui.stars.successfulbuy

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R

class StarsSuccessfulBuyFragmentDirections private constructor() {
  private data class ActionStarsSuccessfulBuyFragmentToMyStarsGoodsFragment(
    val phoneNumber: String
  ) : NavDirections {
    override fun getActionId(): Int =
      R.id.action_starsSuccessfulBuyFragment_to_myStarsGoodsFragment

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        // The key "phoneNumber" must match the argument name that the destination reads.
        result.putString("phoneNumber", this.phoneNumber)
        return result
      }
  }

  companion object {
    fun toActionToMyStarsGoods(phoneNumber: String): NavDirections = ActionStarsSuccessfulBuyFragmentToMyStarsGoodsFragment(phoneNumber)
  }
}
