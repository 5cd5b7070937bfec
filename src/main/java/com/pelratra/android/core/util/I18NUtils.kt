package com.pelratra.android.core.util

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * Text from the app's resources in the user's language, for classes that hold no Context of
 * their own (view models, formatters, mappers).
 */
interface I18NUtils {

    /** The string resource, formatted with [formatArgs] when there are any. */
    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String

    /** The plural form of the resource that fits [quantity], formatted with [formatArgs]. */
    fun getQuantityString(@PluralsRes resId: Int, quantity: Int, vararg formatArgs: Any?): String

    /**
     * The text wrapped so its own direction is kept when it is shown inside text of the other
     * direction (a Latin address or phone number in a right-to-left language, for example); null
     * for null.
     */
    fun getBidirectionalText(text: String?): String?
}
