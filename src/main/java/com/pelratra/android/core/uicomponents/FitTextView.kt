/*
 * Shrinks the text one pixel at a time until it measures no wider than the space inside the
 * compound padding, and checks again whenever the width or the text changes. Measuring uses a copy
 * of the view's paint, so the shown text is untouched until a size is chosen, and each fit starts
 * over from the starting size.
 */
package com.pelratra.android.core.uicomponents

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that makes its text smaller, down to [MIN_TEXT_SIZE_SP], when the text does not fit
 * its width on one line; it never grows the text past the size it was given.
 */
class FitTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Read once at construction, so the sizes that fitText sets later never raise this ceiling.
     */
    private val maxTextSize: Float = textSize

    private val minTextSize: Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, resources.displayMetrics)

    private val measurePaint = TextPaint()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only the width matters to the fit, so a change of height alone does not fit the text
        // again.
        if (w != oldw) fitText(text, w)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        fitText(text, width)
    }

    private fun fitText(text: CharSequence?, viewWidth: Int) {
        val available = viewWidth - compoundPaddingLeft - compoundPaddingRight
        if (text.isNullOrEmpty() || available <= 0) return
        measurePaint.set(paint)
        var size = maxTextSize
        measurePaint.textSize = size
        // Example: at density 2 the floor is 16 px, so starting from 20 px the loop tries 19, 18
        // and so on, and stops at the first size that fits or at 16.
        while (size > minTextSize && measurePaint.measureText(text, 0, text.length) > available) {
            size = (size - STEP_PX).coerceAtLeast(minTextSize)
            measurePaint.textSize = size
        }
        if (size != textSize) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }
    }

    private companion object {
        const val MIN_TEXT_SIZE_SP = 8f
        const val STEP_PX = 1f
    }
}
