/*
 * Runnable that rewraps a TextView's text when it spans more than one line, putting a line break
 * after each delimiter and trimming each piece.
 */
package com.pelratra.android.core.ui.tooling.widget.text

import android.view.View
import android.widget.TextView

class WrapTextRunnable(
    private val view: View,
    private val textView: TextView,
    private val textToWrap: String,
    private val wrapDelimiter: String
) : Runnable {
    override fun run() {
        if (textView.lineCount > 1) {
            // With delimiter "," the text "red, green" becomes "red,\ngreen".
            val wrappedText = textToWrap.split(wrapDelimiter)
                .joinToString(wrapDelimiter + "\n", transform = StringTrimmer)
            textView.text = wrappedText
        }
    }
}
