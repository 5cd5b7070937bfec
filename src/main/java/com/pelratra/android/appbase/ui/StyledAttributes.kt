package com.pelratra.android.appbase.ui

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StyleableRes

/**
 * The dimension at [index] of [styleable], in whole pixels, read from [attrs] when given and else
 * from the context's theme (a view wraps its context with its style first). 0 when neither sets
 * it.
 */
fun getDimensionFromAttribute(
    context: Context,
    @StyleableRes styleable: IntArray,
    @StyleableRes index: Int,
    attrs: AttributeSet? = null,
): Int {
    val typedArray = context.obtainStyledAttributes(attrs, styleable)
    return try {
        typedArray.getDimensionPixelSize(index, 0)
    } finally {
        typedArray.recycle()
    }
}
