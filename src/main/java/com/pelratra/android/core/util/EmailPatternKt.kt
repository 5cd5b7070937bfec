/*
 * Compiles a new email regex on each call: a local part of 1 to 64 characters, then one or more
 * dotted domain labels.
 */
@file:JvmName("EmailPatternKt")

package com.pelratra.android.core.util

import java.util.regex.Pattern

fun emailPattern(): Pattern {
    return Pattern.compile(
        "[a-zA-Z0-9+._%\\-']{1,64}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,63}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
    )
}
