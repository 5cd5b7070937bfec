package app.datetime

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * In a DST gap, ZonedDateTime.of moves the local time forward by the gap length.
 */
object DateTimeEpochs {
    /**
     * Given a [LocalDateTime], returns its epoch millis in the system default time zone,
     * i.e. the number of milliseconds since 1970-01-01T00:00:00Z
     */
    @JvmStatic
    val LocalDateTime.epochMilli: Long
        get() = ZonedDateTime.of(this, ZoneId.systemDefault()).toInstant().toEpochMilli()
}
