/*
 * Parcels the result of a ticket purchase in which most numeric and flag fields may be absent. The
 * two strings go through writeString, which accepts null. Each nullable Int, Double or Boolean is
 * preceded by an Int presence flag, 1 when present and 0 when absent, and createFromParcel reads
 * that flag before deciding whether to read the value. The exit date is appended last through Java
 * serialization.
 */
package com.zalderia.staff.models.clonesmodels

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class BuyTicketModel(
    val rrn: String? = "",          // номер транзакции
    val state: String? = "",        // статус операции
    val errorCode: Int?,            // код ошибки (если есть)
    val spent: Double?,             // сколько потрачено
    val earned: Double?,            // сколько заработано
    val leftToPay: Double?,         // сколько осталось оплатить
    val needSmsConfirm: Boolean?,   // нужна ли SMS-подтверждение
    val exitDate: Date,
) : Parcelable {

    // ✅ Обязательный метод Parcelable
    override fun describeContents(): Int = 0

    // ✅ Сериализация
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rrn)
        parcel.writeString(state)

        // ✅ Сохраняем Int (может быть null)
        if (errorCode != null) {
            // For example, errorCode = 42 writes 1 and then 42, while errorCode = null writes only
            // 0, so the reader must check the flag before consuming anything else.
            parcel.writeInt(1) // флаг: не null
            parcel.writeInt(errorCode)
        } else {
            parcel.writeInt(0) // флаг: null
        }

        // ✅ Сохраняем Double (может быть null)
        if (spent != null) {
            parcel.writeInt(1)
            parcel.writeDouble(spent)
        } else {
            parcel.writeInt(0)
        }

        if (earned != null) {
            parcel.writeInt(1)
            parcel.writeDouble(earned)
        } else {
            parcel.writeInt(0)
        }

        if (leftToPay != null) {
            parcel.writeInt(1)
            parcel.writeDouble(leftToPay)
        } else {
            parcel.writeInt(0)
        }

        // ✅ Сохраняем Boolean (Nullable)
        if (needSmsConfirm != null) {
            parcel.writeInt(1)
            // The Boolean itself is encoded as a second Int, so true becomes the pair 1, 1, false
            // becomes 1, 0, and null is just 0.
            parcel.writeInt(if (needSmsConfirm) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        // ✅ Передаем дату
        parcel.writeSerializable(exitDate)
    }

    // ✅ Десериализация + CREATOR
    companion object CREATOR : Parcelable.Creator<BuyTicketModel> {
        override fun createFromParcel(parcel: Parcel): BuyTicketModel {
            val rrn = parcel.readString()
            val state = parcel.readString()

            // ✅ Читаем Int (Nullable)
            val errorCode = if (parcel.readInt() != 0) parcel.readInt() else null
            // Any nonzero flag counts as present, and skipping or adding a read here would shift
            // every later field, because the Parcel carries no field markers.
            val spent = if (parcel.readInt() != 0) parcel.readDouble() else null
            val earned = if (parcel.readInt() != 0) parcel.readDouble() else null
            val leftToPay = if (parcel.readInt() != 0) parcel.readDouble() else null

            // ✅ Читаем Boolean (Nullable)
            val needSmsConfirm = if (parcel.readInt() != 0) parcel.readInt() != 0 else null

            // ✅ Читаем дату
            val exitDate = parcel.readSerializable() as Date

            // ✅ Возвращаем объект
            return BuyTicketModel(
                    rrn, state, errorCode, spent, earned, leftToPay, needSmsConfirm, exitDate
                )

        }

        override fun newArray(size: Int): Array<BuyTicketModel?> {
            return arrayOfNulls(size)
        }
    }
}
