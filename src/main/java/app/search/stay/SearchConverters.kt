/*
 * Turns search-record fields into nullable strings and back: timestamps use a fixed millisecond
 * pattern, enums are kept by constant name, and the payload and parameter objects are JSON-encoded
 * with the shared JsonConfig instance. Each from-function maps null to null. Each to-function maps
 * null or an empty string to null and otherwise parses, so malformed or outdated text throws
 * rather than returning null. The functions work in independent pairs and share only the formatter
 * and the JSON instance.
 */
package app.search.stay

import app.json.JsonConfig
import app.search.stays.StayAdSearchParams
import app.search.stays.StayChangedFilterParams
import app.search.stays.StayFilterParams
import app.search.stays.StayImageDetails
import app.search.stays.StayPollMetadata
import app.search.stays.PelneVoParams
import app.search.stays.StayUserSearchParams
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import search.stays.response.StayPriceMode
import search.stays.response.CyviTixStatus

internal object SearchConverters {

    /**
     * All JSON pairs use this one instance, so a value is decoded with the same options it was
     * encoded with.
     */
    private val json = JsonConfig.json

    /**
     * A space replaces ISO's T and only three fraction digits are kept: a time with 123456789
     * nanoseconds is written as .123 and reads back with 123000000, so a round trip drops
     * sub-millisecond precision.
     */
    private val timeStampFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd' 'HH:mm:ss.SSS")

    @JvmStatic
    fun fromTimeStamp(timeStamp: LocalDateTime?): String? = timeStamp?.let { timeStampFormatter.format(it) }

    /**
     * The pattern must match exactly, so text lacking the .SSS part throws DateTimeParseException.
     */
    @JvmStatic
    fun toTimeStamp(timeStampString: String?): LocalDateTime? = when {
        timeStampString.isNullOrEmpty() -> null
        else -> LocalDateTime.parse(timeStampString, timeStampFormatter)
    }

    /**
     * Stored as the constant name, so renaming a CyviTixStatus constant makes valueOf throw
     * IllegalArgumentException for older values.
     */
    @JvmStatic
    fun fromStatus(status: CyviTixStatus?): String? = status?.name

    /**
     * valueOf matches the exact, case-sensitive constant name that fromStatus wrote.
     */
    @JvmStatic
    fun toStatus(statusString: String?): CyviTixStatus? = when {
        statusString.isNullOrEmpty() -> null
        else -> CyviTixStatus.valueOf(statusString)
    }

    /**
     * Uses the same name-based storage as status, so renaming a StayPriceMode constant also makes
     * valueOf throw IllegalArgumentException for text stored under the old name.
     */
    @JvmStatic
    fun fromPriceMode(priceMode: StayPriceMode?): String? = priceMode?.name

    @JvmStatic
    fun toPriceMode(priceModeString: String?): StayPriceMode? = when {
        priceModeString.isNullOrEmpty() -> null
        else -> StayPriceMode.valueOf(priceModeString)
    }

    @JvmStatic
    fun fromSearchStartPollingException(priceMode: SearchStartPollingException?): String? {
        return priceMode?.name
    }

    /**
     * Passing the lowercase serial name here would make valueOf throw IllegalArgumentException.
     */
    @JvmStatic
    fun toSearchStartPollingException(priceModeString: String?): SearchStartPollingException? {
        return when {
            priceModeString.isNullOrEmpty() -> null
            else -> SearchStartPollingException.valueOf(priceModeString)
        }
    }

    /**
     * A null payload stays a null string rather than becoming the JSON literal null.
     */
    @JvmStatic
    fun fromPayload(payload: CyviTixEntityOpaquePayload?): String? = payload?.let {
        json.encodeToString(it)
    }

    /**
     * The target type comes from the declared return type, and invalid JSON throws a serialization
     * exception instead of yielding null.
     */
    @JvmStatic
    fun toPayload(payloadString: String?): CyviTixEntityOpaquePayload? = when {
        payloadString.isNullOrEmpty() -> null
        else -> json.decodeFromString(payloadString)
    }

    /**
     * This and every following pair mirror the payload pair: null encodes to null, null or empty
     * text decodes to null, and anything else goes through the shared JSON instance.
     */
    @JvmStatic
    fun fromStayChangedFilterParams(objectValue: StayChangedFilterParams?): String? {
        return objectValue?.let {
            json.encodeToString(it)
        }
    }

    @JvmStatic
    fun toStayChangedFilterParams(stringValue: String?): StayChangedFilterParams? {
        return when {
            stringValue.isNullOrEmpty() -> null
            else -> json.decodeFromString(stringValue)
        }
    }

    @JvmStatic
    fun fromPelneVoParams(objectValue: PelneVoParams?): String? {
        return objectValue?.let {
            json.encodeToString(it)
        }
    }

    @JvmStatic
    fun toPelneVoParams(stringValue: String?): PelneVoParams? {
        return when {
            stringValue.isNullOrEmpty() -> null
            else -> json.decodeFromString(stringValue)
        }
    }

    @JvmStatic
    fun fromFilterParams(objectValue: StayFilterParams?): String? {
        return objectValue?.let {
            json.encodeToString(it)
        }
    }

    @JvmStatic
    fun toFilterParams(stringValue: String?): StayFilterParams? {
        return when {
            stringValue.isNullOrEmpty() -> null
            else -> json.decodeFromString(stringValue)
        }
    }

    @JvmStatic
    fun fromStayAdSearchParams(objectValue: StayAdSearchParams?): String? {
        return objectValue?.let {
            json.encodeToString(it)
        }
    }

    @JvmStatic
    fun toStayAdSearchParams(stringValue: String?): StayAdSearchParams? {
        return when {
            stringValue.isNullOrEmpty() -> null
            else -> json.decodeFromString(stringValue)
        }
    }

    @JvmStatic
    fun fromStayRequestPollMetadata(objectValue: StayPollMetadata?): String? {
        return objectValue?.let {
            json.encodeToString(it)
        }
    }

    @JvmStatic
    fun toStayRequestPollMetadata(stringValue: String?): StayPollMetadata? {
        return when {
            stringValue.isNullOrEmpty() -> null
            else -> json.decodeFromString(stringValue)
        }
    }

    @JvmStatic
    fun fromStayUserSearchParams(objectValue: StayUserSearchParams?): String? {
        return objectValue?.let {
            json.encodeToString(it)
        }
    }

    @JvmStatic
    fun toStayUserSearchParams(stringValue: String?): StayUserSearchParams? {
        return when {
            stringValue.isNullOrEmpty() -> null
            else -> json.decodeFromString(stringValue)
        }
    }

    @JvmStatic
    fun fromStayImageDetails(objectValue: StayImageDetails?): String? {
        return objectValue?.let {
            json.encodeToString(it)
        }
    }

    @JvmStatic
    fun toStayImageDetails(stringValue: String?): StayImageDetails? {
        return when {
            stringValue.isNullOrEmpty() -> null
            else -> json.decodeFromString(stringValue)
        }
    }
}
