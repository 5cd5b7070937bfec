/*
 * Converts YearMonth to and from ISO text for Gson; text in any other shape makes parse throw.
 */
package com.pelratra.core.network.jsonadapters

import java.time.YearMonth

/** A YearMonth as ISO-8601 text, e.g. "2000-01". */
class YearMonthTypeAdapter : NullSafeTextAdapter<YearMonth>() {

    override fun parse(text: String): YearMonth = YearMonth.parse(text)

    override fun format(value: YearMonth): String = value.toString()
}
