package com.zalderia.bus

import com.zalderia.staff.room.tables.Place

/**
 * Three outcomes; every Slot field, amount included, may be null.
 */
sealed class SlotResult {
    object Empty : SlotResult()
    class PlaceChoice(place: Place) : SlotResult()
    class Slot(val first: String?, val second: String?, val third: String?, val amount: Int?) : SlotResult()
}
