package app.datetime

import java.time.format.DateTimeFormatter

/**
 * Shorthand extension function on [String] to instantiate a [DateTimeFormatter] from the specified [String] pattern.
 * @see [DateTimeFormatter.ofPattern]
 */
internal fun String.toDateTimeFormatter() = DateTimeFormatter.ofPattern(this)
