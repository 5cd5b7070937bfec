/*
 * Attaches the extras gathered by the collector block to the next log message, then logs an error
 * that carries them.
 */
@file:JvmName("LoggerExtensionsKt")

package com.pelratra.android.core.util

@Suppress("HardCodeStringLiteral")
inline fun Logger.errorWithExtras(
    tag: String? = null,
    message: String? = null,
    throwable: Throwable? = null,
    collector: ErrorExtrasBuilder.() -> Unit
) {
    // Strings, numbers and booleans are attached as text; every other value is attached as an
    // object.
    ErrorExtrasBuilder { key, value ->
        when (value) {
            is CharSequence -> Logger.attachToNextMessage(key, value.toString())
            is Number -> Logger.attachToNextMessage(key, value.toString())
            is Boolean -> Logger.attachToNextMessage(key, value.toString())
            else -> Logger.attachObjectToNextMessage(key, value)
        }
    }.collector()

    error(tag, message, throwable)
}
