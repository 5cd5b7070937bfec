/*
 * Room type converters that store challenge statuses as enum names, platforms as their platform
 * string and timestamps as epoch milliseconds. Null maps to null both ways. The read side also
 * gives null for stored values it cannot match, and the challenge DAO then rejects that row.
 */
package com.pelratra.android.trips.database.converters

import androidx.room.TypeConverter
import com.pelratra.android.core.util.Logger
import app.datetime.DateTimeEpochs.epochMilli
import com.pelratra.android.trips.models.emailsync.ConnectYourInboxChallengeStatus
import com.pelratra.android.trips.models.emailsync.ConnectYourInboxPlatform
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

object ConnectYourInboxConverters {

    @TypeConverter
    @JvmStatic
    fun fromStatus(status: ConnectYourInboxChallengeStatus?): String? {
        return status?.name
    }

    @TypeConverter
    @JvmStatic
    fun toStatus(value: String?): ConnectYourInboxChallengeStatus? {
        // A stored name that matches no enum constant is logged and read back as null instead of
        // throwing.
        return try {
            value?.let { ConnectYourInboxChallengeStatus.valueOf(it) }
        } catch (e: IllegalArgumentException) {
            Logger.warn(message = "Unknown ConnectYourInboxChallengeStatus: $value", throwable = e)
            null
        }
    }

    @TypeConverter
    @JvmStatic
    fun fromPlatform(platform: ConnectYourInboxPlatform?): String? {
        return platform?.platform
    }

    @TypeConverter
    @JvmStatic
    fun toPlatform(value: String?): ConnectYourInboxPlatform? {
        // Matches on each entry's platform string, not its enum name, so this must mirror
        // fromPlatform; no match gives null.
        if (value != null) {
            for (platform in ConnectYourInboxPlatform.entries) {
                if (platform.platform == value) {
                    return platform
                }
            }
        }
        return null
    }

    @TypeConverter
    @JvmStatic
    fun fromTimeStamp(timeStamp: LocalDateTime?): Long? {
        return timeStamp?.epochMilli
    }

    @TypeConverter
    @JvmStatic
    fun toTimeStamp(value: Long?): LocalDateTime? {
        // Millis become wall-clock time in the device's current default zone, so the result
        // depends on that zone.
        return value?.let { LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault()) }
    }
}
