/*
 * Handles text pasted from the clipboard into any verification digit field by spreading its
 * characters across the given EditTexts, one character per field in list order.
 */
package com.pelratra.android.phone

import android.view.View
import android.widget.EditText
import androidx.core.view.ContentInfoCompat
import androidx.core.view.OnReceiveContentListener
import kotlin.math.min

/**
 * Provides a listener to receive pasted text into any digit field, and splits it to fill the verification EditTexts.
 */
class DigitPasteReceiver(
    private val digits: List<EditText>
) : OnReceiveContentListener {

    /**
     * Clip items are concatenated, stopping once there are at least as many characters as fields;
     * an item with null text adds nothing.
     */
    private fun processPaste(payload: ContentInfoCompat) {
        var pastedText = ""
        for (index in 0 until payload.clip.itemCount) {
            pastedText += payload.clip.getItemAt(index).text ?: ""
            if (pastedText.length >= digits.size) {
                break
            }
        }
        // Extra characters are dropped, and a short paste fills only the leading fields: "1234"
        // into six fields sets the first four and leaves the last two unchanged.
        for (i in 0 until min(pastedText.length, digits.size)) {
            digits[i].setText(pastedText[i].toString())
        }
    }

    override fun onReceiveContent(view: View, payload: ContentInfoCompat): ContentInfoCompat? {
        // Returning null consumes the paste so the field does not also insert the whole text;
        // other sources or non-text content are returned for default handling.
        if (payload.source == ContentInfoCompat.SOURCE_CLIPBOARD && payload.clip.description.hasMimeType("text/*")) {
            processPaste(payload)
            return null
        }
        return payload
    }
}
