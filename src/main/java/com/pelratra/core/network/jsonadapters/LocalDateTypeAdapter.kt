/*
 * Converts LocalDate to and from ISO text for Gson; malformed text makes LocalDate.parse throw.
 */
package com.pelratra.core.network.jsonadapters

import java.time.LocalDate

/** A LocalDate as ISO-8601 text, e.g. "2000-01-31". */
class LocalDateTypeAdapter : NullSafeTextAdapter<LocalDate>() {

    override fun parse(text: String): LocalDate = LocalDate.parse(text)

    override fun format(value: LocalDate): String = value.toString()
}
