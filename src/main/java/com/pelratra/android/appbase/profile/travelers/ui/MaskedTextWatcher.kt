/*
 * Stops placeholder text from mixing with typed input. If the text before an edit parses to the
 * mask value, the characters that edit inserted replace the whole text once the edit finishes.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.text.Editable
import android.text.TextWatcher

internal class MaskedTextWatcher<T : Any>(
        private val mask: T,
        private val parse: (String) -> T?
) : TextWatcher {

    private var isMaskChange = false
    private var entered: String = ""


    override fun afterTextChanged(s: Editable?) {
        val isMask = isMaskChange
        val en = entered
        isMaskChange = false
        entered = ""
        // The flags are cleared first because replace fires this watcher again, and that nested
        // pass must start fresh.
        if (isMask && s != null) s.replace(0, s.length, en)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        val text = s?.toString() ?: ""
        isMaskChange = (parse(text) == mask)
    }


    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (isMaskChange) {
            val text = s?.toString() ?: ""
            val end = start + count
            entered = if (text.length >= end) text.substring(start, end) else ""
            // Inserting text that itself parses to the mask cancels the swap.
            if (parse(entered) == mask) isMaskChange = false

        }

    }

}
