package com.zalderia.bus

import com.zalderia.staff.room.tables.Place

/**
 * Three outcomes; every Slot field, amount included, may be null.
 */
sealed class SlotResult {
    object Empty : SlotResult()
    class PlaceChoice(place: Place) : SlotResult()
    open class Slot(val first: String?, val second: String?, val third: String?, val amount: Int?) : SlotResult()

    // The names the push service posts and the main screen checks: one event, so they meet.
    open class Slot2(first: String?, second: String?, third: String?, amount: Int?) : Slot(first, second, third, amount)
    class PushMessage(balance: String?, amount: String?, message: String?, pushId: Int?) : Slot2(balance, amount, message, pushId)
}
