package com.pelratra.android.core.ui.tooling

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.StyleableRes

/** The colour at [index] of [styleable] in the theme of [context], or 0 when it is unset. */
@ColorInt
fun getColorFromAttribute(context: Context, @StyleableRes styleable: IntArray, index: Int): Int {
    val attributes = context.obtainStyledAttributes(styleable)
    try {
        return attributes.getColor(index, 0)
    } finally {
        attributes.recycle()
    }
}
