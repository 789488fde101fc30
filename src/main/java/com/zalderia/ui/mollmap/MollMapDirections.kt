/*
 * Navigation directions from the mall map to booking: the factory returns an action whose
 * arguments bundle carries the place id under the key "placeId".
 */
package com.zalderia.ui.mollmap

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zalderia.myautoservice.R

class MollMapDirections {
  private data class ActionMollMapToBooking(
    val placeId: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mollMap_to_booking

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("placeId", this.placeId)
      return result
    }
  }

  companion object {
    fun actionMollMapToBooking(placeId: Int): NavDirections = ActionMollMapToBooking(placeId)
  }
}
