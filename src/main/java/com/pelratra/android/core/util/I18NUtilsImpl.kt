package com.pelratra.android.core.util

import android.content.Context
import androidx.core.text.BidiFormatter

/**
 * Reads the texts from the resources of [context], so they follow the locale it is configured
 * with.
 */
class I18NUtilsImpl(private val context: Context) : I18NUtils {

    override fun getString(resId: Int, vararg formatArgs: Any?): String =
        if (formatArgs.isEmpty()) context.getString(resId) else context.getString(resId, *formatArgs)

    override fun getQuantityString(resId: Int, quantity: Int, vararg formatArgs: Any?): String =
        if (formatArgs.isEmpty()) {
            context.resources.getQuantityString(resId, quantity)
        } else {
            context.resources.getQuantityString(resId, quantity, *formatArgs)
        }

    /** Wrapped for the direction of the current default locale. */
    override fun getBidirectionalText(text: String?): String? =
        text?.let { BidiFormatter.getInstance().unicodeWrap(it) }
}
