package com.pelratra.android.core.util

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.text.BidiFormatter

/**
 * Text from the app's resources in the user's language, for classes that hold no Context of
 * their own (view models, formatters, mappers).
 */
open class I18NUtils(private val context: Context) {

    /** The string resource, formatted with [formatArgs] when there are any. */
    open fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String =
        if (formatArgs.isEmpty()) context.getString(resId) else context.getString(resId, *formatArgs)

    /** The plural form of the resource that fits [quantity], formatted with [formatArgs]. */
    open fun getQuantityString(@PluralsRes resId: Int, quantity: Int, vararg formatArgs: Any?): String =
        if (formatArgs.isEmpty()) {
            context.resources.getQuantityString(resId, quantity)
        } else {
            context.resources.getQuantityString(resId, quantity, *formatArgs)
        }

    /**
     * The text wrapped so its own direction is kept when it is shown inside text of the other
     * direction (a Latin address or phone number in a right-to-left language, for example).
     */
    open fun getBidirectionalText(text: String?): String? =
        text?.let { BidiFormatter.getInstance().unicodeWrap(it) }
}
