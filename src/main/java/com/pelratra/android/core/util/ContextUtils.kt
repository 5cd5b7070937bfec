package com.pelratra.android.core.util

import android.content.Context
import android.content.ContextWrapper
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.appcompat.view.ContextThemeWrapper

/**
 * Finds what stands behind a Context: views and fragments get a Context that may wrap the
 * Activity (or another class they need) one or more times.
 */
object ContextUtils {

    /**
     * The context itself, or the first context it wraps, that is a [clazz]; null when none is,
     * or when the context is null.
     */
    @JvmStatic
    fun <T> castContextTo(context: Context?, clazz: Class<T>): T? {
        var current = context
        while (current != null) {
            if (clazz.isInstance(current)) {
                return clazz.cast(current)
            }
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }

    /**
     * The context with the theme overlay that the theme attribute [styleAttr] points at, so a view
     * built with it takes that style's colours and text appearances; the context itself when the
     * theme does not set the attribute.
     */
    @JvmStatic
    fun wrapContextFrom(context: Context, @AttrRes styleAttr: Int): Context {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(styleAttr, value, true) && value.resourceId != 0) {
            ContextThemeWrapper(context, value.resourceId)
        } else {
            context
        }
    }
}

/** See [ContextUtils.castContextTo]. */
fun <T> castContextTo(context: Context?, clazz: Class<T>): T? = ContextUtils.castContextTo(context, clazz)

/** See [ContextUtils.castContextTo]. */
@JvmName("castThisContextTo")
fun <T> Context?.castContextTo(clazz: Class<T>): T? = ContextUtils.castContextTo(this, clazz)
