/*
 * Span that forces one fixed Typeface onto the paint when text is drawn.
 */
package com.pelratra.android.core.toolkit.text

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan
/**
 * Load a TypefaceSpan
 * @param typeface the font to use
 */
(private val typeface: Typeface) : MetricAffectingSpan() {

    override fun updateDrawState(textPaint: TextPaint?) {
        if (textPaint != null) {
            textPaint.typeface = typeface
        }
    }

    // Setting the typeface while measuring too makes widths and line breaks use this font.
    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }

}
