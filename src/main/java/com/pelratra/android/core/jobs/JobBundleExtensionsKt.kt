/*
 * Adds nullable getters and null-skipping setters to JobBundle. A null value writes nothing, so a
 * key that was never set reads back as null through the matching getter. Dates are stored as
 * strings converted by CanonicalDateFormats.
 */
package com.pelratra.android.core.jobs

import com.pelratra.android.core.util.CanonicalDateFormats
import java.time.LocalDate

fun JobBundle.getDoubleOrNull(key: String): Double? {
    return if (containsKey(key)) getDouble(key) else null
}

fun JobBundle.getIntOrNull(key: String): Int? {
    return if (containsKey(key)) getInt(key) else null
}

fun JobBundle.getCanonicalDateOrNull(key: String): LocalDate? {
    val value = if (containsKey(key)) getString(key) else null

    return if (value != null) CanonicalDateFormats.fromString(value) else null
}

fun JobBundle.putOptionalInt(key: String, value: Int?) {
    if (value != null) putInt(key, value)
}

fun JobBundle.putOptionalCanonicalDate(key: String, value: LocalDate?) {
    if (value != null) putString(key, CanonicalDateFormats.toString(value))
}
