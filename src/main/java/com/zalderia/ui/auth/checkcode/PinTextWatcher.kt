/*
 * Watches the pin field and turns a complete entry into a submit, so the user need not press
 * continue.
 */
package com.zalderia.ui.auth.checkcode

import android.text.Editable
import android.text.TextWatcher
import com.zalderia.databinding.FragmentAuthCheckCodeBinding

class PinTextWatcher(private val binding: FragmentAuthCheckCodeBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // The length must equal the cell count exactly: with five cells, the fifth digit enables
        // and clicks continue, while four digits or null text disable it.
        if ((s?.length) == binding.pinViewCode.itemCount) {
            binding.buttonContinue.isEnabled = true
            binding.buttonContinue.callOnClick()
        } else {
            binding.buttonContinue.isEnabled = false
        }
    }
}
