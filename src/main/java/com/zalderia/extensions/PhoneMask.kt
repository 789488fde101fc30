/*
 * Sets up masked input for card numbers and +7 phone numbers on EditTexts. It also formats a raw
 * phone string into the same +7 template.
 */
package com.zalderia.extensions

import android.widget.EditText
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.parser.PhoneNumberUnderscoreSlotsParser
import ru.tinkoff.decoro.slots.Slot

fun EditText.enableCardMask() {
    val mask = MaskImpl.createTerminated(ru.tinkoff.decoro.slots.PredefinedSlots.CARD_NUMBER_STANDARD)
    ru.tinkoff.decoro.watchers.MaskFormatWatcher(mask).installOn(this)
}

fun EditText.enablePhoneNumberMask() {
    val slots: Array<Slot> = PhoneNumberUnderscoreSlotsParser().parseSlots("+7 (___) ___-__-__")
    val mask = MaskImpl.createTerminated(slots)
    // Once every slot holds a digit, further typing is refused.
    mask.setForbidInputWhenFilled(true)
    ru.tinkoff.decoro.watchers.MaskFormatWatcher(mask).installOnAndFill(this)
}

fun String.formatPhoneNumber(): String {
    var formattedPhone =
            "+7 (___) ___-__-__"
    var phone = this

    // Only the last 10 characters are kept, so "79991234567" becomes "9991234567" and formats as
    // "+7 (999) 123-45-67"; shorter input leaves underscores in the template.
    if (phone.length > 10)
        phone = phone.substring(phone.length - 10, phone.length)

    // each digit fills the next free placeholder of the mask
    for (c in phone.toCharArray()) {
        formattedPhone = formattedPhone.replaceFirst('_', c)
    }

    return formattedPhone
}
