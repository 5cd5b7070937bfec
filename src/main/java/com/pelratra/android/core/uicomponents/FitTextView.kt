package com.pelratra.android.core.uicomponents

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.pelratra.android.core.ui.tooling.widget.text.AllCapsTextView
import com.pelratra.android.core.ui.tooling.widget.text.fitTextIntoTextView

/**
 * A text view that shrinks its text, a pixel at a time, until it fits the view's size and line
 * limit. The text size given in the layout is the largest it uses, [MIN_TEXT_SIZE_SP] the smallest.
 */
open class FitTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr), AllCapsTextView {

    /** The text size of the layout, in pixels: the size the text starts from on every fit. */
    private val maxTextSize: Float = textSize

    private val minTextSize: Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, resources.displayMetrics)
            .coerceAtMost(maxTextSize)

    /** False while the TextView constructor runs, before the sizes above are set. */
    private val ready: Boolean = true

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw || h != oldh) {
            fitText(w, h)
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        fitText(width, height)
    }

    private fun fitText(width: Int, height: Int) {
        if (!ready || width <= 0 || layoutParams == null) return
        fitTextIntoTextView(width, height, maxTextSize, minTextSize, TextPaint(paint))
    }

    private companion object {
        const val MIN_TEXT_SIZE_SP = 8f
    }
}
