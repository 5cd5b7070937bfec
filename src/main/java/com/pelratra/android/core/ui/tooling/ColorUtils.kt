package com.pelratra.android.core.ui.tooling

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.ContextThemeWrapper
import androidx.annotation.AttrRes
import androidx.annotation.StyleableRes

/**
 * Reads styled values through theme attributes: a view's style is named by an attribute of the
 * current theme, and its values by the entries of a styleable.
 */
object ColorUtils {

    /**
     * Wraps [context] in the style that the theme attribute [styleAttr] points at; without such a
     * style, [context] itself.
     */
    fun getContextThemeWrapper(context: Context, @AttrRes styleAttr: Int): Context {
        val value = TypedValue()
        val resolved = context.theme.resolveAttribute(styleAttr, value, true) && value.resourceId != 0
        return if (resolved) ContextThemeWrapper(context, value.resourceId) else context
    }

    /** The drawable at [index] of [styleable] in the theme of [context], or null when it is unset. */
    fun getDrawableFromAttribute(context: Context, @StyleableRes styleable: IntArray, index: Int): Drawable? {
        val attributes = context.obtainStyledAttributes(styleable)
        try {
            return attributes.getDrawable(index)
        } finally {
            attributes.recycle()
        }
    }

    /** The string at [index] of [styleable] in the theme of [context], or null when it is unset. */
    fun getStringFromAttribute(context: Context, @StyleableRes styleable: IntArray, index: Int): String? {
        val attributes = context.obtainStyledAttributes(styleable)
        try {
            return attributes.getString(index)
        } finally {
            attributes.recycle()
        }
    }
}
