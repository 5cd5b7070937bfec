package com.pelratra.core.network.jsonadapters

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** A LocalDateTime as text in the given pattern, e.g. "yyyy-MM-dd'T'HH:mm:ss". */
class LocalDateTimeTypeAdapter(pattern: String) : NullSafeTextAdapter<LocalDateTime>() {

    private val formatter = DateTimeFormatter.ofPattern(pattern)

    override fun parse(text: String): LocalDateTime = LocalDateTime.parse(text, formatter)

    override fun format(value: LocalDateTime): String = formatter.format(value)
}
