/*
 * Sets up one of six verification digit EditTexts. Its neighbours are found by comparing the
 * field's reference against the six digit arguments. It then gets a DigitTextWatcher that moves
 * focus forward and a paste receiver that fills all six fields. Every field except the first also
 * gets a backspace listener that clears and focuses the field before it. Call it once per field
 * with the same six views each time. Calling it again adds another text watcher.
 */
package com.pelratra.android.phone

import android.widget.EditText
import androidx.core.view.ViewCompat
import com.pelratra.android.core.viewmodel.SingleLiveEvent

/**
 * Wires focus movement, backspace handling and paste support for one of the six verification code digit inputs.
 */
internal fun setVerificationCodeListeners(
    textView: EditText,
    hideKeyboardCommand: SingleLiveEvent<Unit>? = null,
    verificationCodeDigit1: EditText,
    verificationCodeDigit2: EditText,
    verificationCodeDigit3: EditText,
    verificationCodeDigit4: EditText,
    verificationCodeDigit5: EditText,
    verificationCodeDigit6: EditText,
) {
    // A view that is none of the six gets no next view, no previous view and is not treated as
    // last.
    val nextView = when {
        textView === verificationCodeDigit1 -> verificationCodeDigit2
        textView === verificationCodeDigit2 -> verificationCodeDigit3
        textView === verificationCodeDigit3 -> verificationCodeDigit4
        textView === verificationCodeDigit4 -> verificationCodeDigit5
        textView === verificationCodeDigit5 -> verificationCodeDigit6
        else -> null
    }
    // The first field has no previous view, so it gets no key listener below.
    val previousView = when {
        textView === verificationCodeDigit2 -> verificationCodeDigit1
        textView === verificationCodeDigit3 -> verificationCodeDigit2
        textView === verificationCodeDigit4 -> verificationCodeDigit3
        textView === verificationCodeDigit5 -> verificationCodeDigit4
        textView === verificationCodeDigit6 -> verificationCodeDigit5
        else -> null
    }
    // Only the sixth field fires hideKeyboardCommand, as soon as it holds any text.
    val isLastTextView = textView === verificationCodeDigit6
    textView.addTextChangedListener(DigitTextWatcher(nextView, isLastTextView, hideKeyboardCommand))
    // Each field gets its own receiver over all six fields, so a paste into any field fills from
    // the first. Its setText calls then fire each field's watcher, which moves focus along.
    ViewCompat.setOnReceiveContentListener(
        textView,
        arrayOf("text/*"),
        DigitPasteReceiver(
            listOf(
                verificationCodeDigit1,
                verificationCodeDigit2,
                verificationCodeDigit3,
                verificationCodeDigit4,
                verificationCodeDigit5,
                verificationCodeDigit6
            )
        )
    )
    if (previousView != null) {
        textView.setOnKeyListener(BackspaceFocusListener(textView, previousView))
    }
}
