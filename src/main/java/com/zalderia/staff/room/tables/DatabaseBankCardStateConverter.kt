/*
 * Converts BankCardState to and from its integer code for Room columns. Any stored code other than
 * INACTIVE's or ACTIVE's reads back as INACTIVE.
 */
package com.zalderia.staff.room.tables

import androidx.room.TypeConverter
import com.zalderia.staff.domain.BankCardState

class DatabaseBankCardStateConverter {
    @TypeConverter fun toInt(bankCardState: BankCardState): Int = bankCardState.code
    @TypeConverter fun toBankCardState(intRepresentation: Int): BankCardState = when(intRepresentation) {
        BankCardState.INACTIVE.code -> BankCardState.INACTIVE
        BankCardState.ACTIVE.code -> BankCardState.ACTIVE
        else -> BankCardState.INACTIVE
    }
}
