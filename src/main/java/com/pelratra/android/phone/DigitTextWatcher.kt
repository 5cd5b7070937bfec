package com.pelratra.android.phone

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.pelratra.android.core.viewmodel.SingleLiveEvent

/**
 * Adapter class for moving focus on to the next EditText when a user enters a digit.
 * Also forces keyboard to hide if the final digit is entered.
 */
internal class DigitTextWatcher(
    private val nextView: View?,
    private val isLastTextView: Boolean = false,
    private val hideKeyboardCommand: SingleLiveEvent<Unit>?
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Do nothing, no hook necessary here.
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Do nothing, no hook necessary here.
    }

    override fun afterTextChanged(editable: Editable) {
        val digit = editable.toString()
        // On the last field any text hides the keyboard. Other fields move focus only when they
        // hold exactly one character, so clearing a field leaves focus where it is.
        if (isLastTextView && digit.isNotEmpty()) {
            hideKeyboardCommand?.call()
        } else if (digit.length == 1) {
            nextView?.requestFocus()
        }
    }
}
