/*
 * Rebuilds the one required argument of the my-goods screen, a phone number, from a navigation
 * Bundle. Two instances with the same number compare as equal and give the same hash.
 */
package com.zalderia.ui.stars.mygoods

import android.os.Bundle
import androidx.navigation.NavArgs

class MyStarGoodsFragmentArgs(val phoneNumber: String) : NavArgs {
  public override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o !is MyStarGoodsFragmentArgs) return false
    if (this.phoneNumber != o.phoneNumber) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = phoneNumber.hashCode()
    return result
  }

  public override fun toString(): String =
      "MyStarGoodsFragmentArgs(phoneNumber=" + phoneNumber + ")"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MyStarGoodsFragmentArgs {
      bundle.setClassLoader(MyStarGoodsFragmentArgs::class.java.getClassLoader())
      val __phoneNumber : String?
      if (bundle.containsKey("phoneNumber")) {
        __phoneNumber = bundle.getString("phoneNumber")
        if (__phoneNumber == null) {
          throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
      }
      return MyStarGoodsFragmentArgs(__phoneNumber)
    }
  }
}
