/*
 * Holds one flight's live status from the flight tracker service, both as a Room entity and as a
 * Parcelable. Raw fields keep times as epoch milliseconds alongside zone id strings, and the
 * derived properties turn them into ZonedDateTime through zoned, which falls back to UTC for a
 * missing or unparseable zone id. generateEncodedString builds the primary key from the airline,
 * the flight number, the departure airport and the scheduled departure date. The status, delay,
 * cache and progress checks read the same fields. The parcel constructor and writeToParcel must
 * list every field in one shared order.
 */
package com.pelratra.android.trips.models.flightTracker

import app.trips.display.TimezoneIndependentTimes
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * One flight's status as the flight tracker service reports it, and as the trips database keeps it
 * (table flightTrackerResponses, keyed by encodedString). Times are epoch milliseconds; each is
 * shown in the zone of its airport.
 */
@Entity(tableName = "flightTrackerResponses")
class FlightTrackerResponse() : Parcelable {

    /**
     * The primary key; it stays empty until generateEncodedString fills it.
     */
    @PrimaryKey
    var encodedString: String = ""
    var tripId: String? = null
    var airlineCode: String? = null
    var airlineDisplayName: String? = null
    var flightNumber: String? = null
    var statusCode: String? = null
    var departureCity: String? = null
    @JvmField
    var departureAirportCode: String? = null
    var departureAirportName: String? = null
    var departureAirportLatitude: Double = 0.0
    var departureAirportLongitude: Double = 0.0
    var departureTerminal: String? = null
    var departureGate: String? = null
    /**
     * Signed minutes: positive is late, negative is early, and 0 is on time, as the isDeparture...
     * checks read it.
     */
    @JvmField
    var departureDelayMinutes: Int = 0
    /**
     * Null when not reported; every check treats null as 0.
     */
    @JvmField
    var departureGateDelayMinutes: Int? = null
    var departureGateTimeType: String? = null
    var departureRunwayTime: Long? = null
    var departureRunwayTimeType: String? = null
    var departureRunwayDelayMinutes: Int? = null
    /**
     * Epoch millis of the revised gate departure; when null, updatedDepartureGateDateTime uses the
     * scheduled time.
     */
    var updatedDepatureGateTime: Long? = null
    /**
     * A zone id such as "America/New_York"; zoned treats a null id or one ZoneId cannot parse as
     * UTC.
     */
    @JvmField
    var departureTimeZoneId: String? = null
    var arrivalCity: String? = null
    @JvmField
    var arrivalAirportCode: String? = null
    var arrivalAirportName: String? = null
    var arrivalAirportLatitude: Double = 0.0
    var arrivalAirportLongitude: Double = 0.0
    var arrivalTerminal: String? = null
    var arrivalGate: String? = null
    @JvmField
    var arrivalDelayMinutes: Int = 0
    var updatedArrivalGateTime: Long? = null
    @JvmField
    var arrivalGateDelayMinutes: Int? = null
    var arrivalGateTimeType: String? = null
    var arrivalRunwayTime: Long? = null
    var arrivalRunwayTimeType: String? = null
    var arrivalRunwayDelayMinutes: Int? = null
    @JvmField
    var arrivalTimeZoneId: String? = null
    var baggageClaim: String? = null
    var airplaneLatitude: Double? = null
    var airplaneLongitude: Double? = null
    var scheduledDepartureGateTime: Long? = null
    var scheduledArrivalGateTime: Long? = null
    var estimatedTSAWaitTime: String? = null
    var airlineLogoURL: String? = null
    var altitude: Int? = null
    var speed: Int? = null
    var queryId: Int? = null
    /**
     * Epoch millis of the last known airplane position; when null, isExtrapolateFlightLocation
     * returns true.
     */
    var locationLastUpdatedTime: Long? = null
    /**
     * Epoch millis when the service produced this status; null marks a status that was never
     * fetched.
     */
    var responseTimestamp: Long? = null
    var flightHistoryId: String? = null
    var flightDuration: Int? = null
    var aircraftTypeName: String? = null
    var divertedCity: String? = null
    var divertedAirport: String? = null
    var divertedAirportName: String? = null
    var divertedAirportCity: String? = null
    var divertedAirportState: String? = null
    var divertedAirportCountry: String? = null
    var divertedAirportLatitude: Double? = null
    var divertedAirportLongitude: Double? = null
    var divertedTimezoneID: String? = null
    var divertedTimezoneOffset: Int? = null

    // These fields are read directly from Java as well as through their getters.
    fun getDepartureGateDelayMinutes(): Int? = departureGateDelayMinutes
    fun getArrivalGateDelayMinutes(): Int? = arrivalGateDelayMinutes
    fun getDepartureDelayMinutes(): Int = departureDelayMinutes
    fun getArrivalDelayMinutes(): Int = arrivalDelayMinutes
    fun getArrivalTimeZoneId(): String? = arrivalTimeZoneId
    fun getDepartureTimeZoneId(): String? = departureTimeZoneId
    fun getDepartureAirportCode(): String? = departureAirportCode
    fun getArrivalAirportCode(): String? = arrivalAirportCode

    /** The status the service reports, from its status code; an unknown code is UNKNOWN. */
    val statusType: FlightStatus
        get() = FlightStatus.fromCode(statusCode)

    /**
     * A missing scheduled time reads as epoch 0, which shows as 1970-01-01 at UTC or 1969-12-31 in
     * a zone west of it.
     */
    val scheduledDepartureGateDateTime: ZonedDateTime
        get() = zoned(scheduledDepartureGateTime ?: 0L, departureTimeZoneId)

    val scheduledArrivalGateDateTime: ZonedDateTime
        get() = zoned(scheduledArrivalGateTime ?: 0L, arrivalTimeZoneId)

    /**
     * Taken in the departure airport's zone, so a 23:30 departure in New York keeps its own date
     * even though it is already the next day at UTC.
     */
    val scheduledDepartureGateLocalDate: LocalDate
        get() = scheduledDepartureGateDateTime.toLocalDate()

    val scheduledArrivalGateLocalDate: LocalDate
        get() = scheduledArrivalGateDateTime.toLocalDate()

    /** The updated gate times fall back to the scheduled ones when the service sent none. */
    val updatedDepartureGateDateTime: ZonedDateTime
        get() = zoned(updatedDepatureGateTime ?: scheduledDepartureGateTime ?: 0L, departureTimeZoneId)

    /**
     * Same fallback chain as the departure: the updated arrival, else the scheduled arrival, else
     * epoch 0.
     */
    val updatedArrivalGateDateTime: ZonedDateTime
        get() = zoned(updatedArrivalGateTime ?: scheduledArrivalGateTime ?: 0L, arrivalTimeZoneId)

    /**
     * Null when no runway time was sent, unlike the gate date-times, which are never null.
     */
    val departureRunwayDateTime: ZonedDateTime?
        get() = departureRunwayTime?.let { zoned(it, departureTimeZoneId) }

    val arrivalRunwayDateTime: ZonedDateTime?
        get() = arrivalRunwayTime?.let { zoned(it, arrivalTimeZoneId) }

    /** When the service produced this status; a status never fetched counts as fetched at epoch 0. */
    val updated: ZonedDateTime
        get() = zoned(responseTimestamp ?: 0L, null)

    /** The scheduled departure date at the departure airport, in the service's date format. */
    val departureDateServerFormatted: String
        get() = scheduledDepartureGateLocalDate.format(TimezoneIndependentTimes.getServerDateFormat())

    /**
     * Builds the key this flight is stored and found under, airline-flight number-departure
     * airport-local departure date (the form trips give their tracked segments), keeps it in
     * encodedString and returns it.
     */
    fun generateEncodedString(): String {
        // A null part is written as "null"; the date comes from departureDateServerFormatted, so
        // the key depends on scheduledDepartureGateTime and departureTimeZoneId.
        encodedString = "$airlineCode-$flightNumber-$departureAirportCode-$departureDateServerFormatted"
        return encodedString
    }

    /** A status older than CACHE_LIFE_MINUTES (or never fetched) is to be fetched again. */
    fun cacheHasExpired(): Boolean {
        // A status with no fetch time has never been fetched, so it counts as expired at once.
        val fetched = responseTimestamp ?: return true
        // Five minutes is 300_000 ms: a status fetched 299 s ago is fresh, one fetched 301 s ago
        // has expired, and exactly 300_000 ms is still fresh because the comparison is strict.
        return System.currentTimeMillis() - fetched > CACHE_LIFE_MINUTES * 60_000L
    }

    /**
     * True only for CANCELED; an unrecognized code maps to UNKNOWN and gives false.
     */
    fun isCanceled(): Boolean = statusType.isCanceled()

    /**
     * For example, 12 means 12 minutes late, -5 means 5 minutes early, and 0 means neither.
     */
    fun isDepartureDelayed(): Boolean = departureDelayMinutes > 0
    fun isDepartureEarly(): Boolean = departureDelayMinutes < 0
    fun isArrivalDelayed(): Boolean = arrivalDelayMinutes > 0
    fun isArrivalEarly(): Boolean = arrivalDelayMinutes < 0

    /**
     * A null gate delay counts as 0, so the flight is then neither delayed nor early at the gate.
     */
    fun isDepartureGateDelayed(): Boolean = (departureGateDelayMinutes ?: 0) > 0
    fun isDepartureGateEarly(): Boolean = (departureGateDelayMinutes ?: 0) < 0
    fun isArrivalGateDelayed(): Boolean = (arrivalGateDelayMinutes ?: 0) > 0
    fun isArrivalGateEarly(): Boolean = (arrivalGateDelayMinutes ?: 0) < 0

    /**
     * True for late and early alike; only 0 or null gives false.
     */
    fun hasDepartureGateDelay(): Boolean = (departureGateDelayMinutes ?: 0) != 0
    fun hasArrivalGateDelay(): Boolean = (arrivalGateDelayMinutes ?: 0) != 0
    fun hasDepartureRunwayDelay(): Boolean = (departureRunwayDelayMinutes ?: 0) != 0
    fun hasArrivalRunwayDelay(): Boolean = (arrivalRunwayDelayMinutes ?: 0) != 0

    /**
     * A null duration and one of 0 or less both count as missing.
     */
    fun hasFlightDuration(): Boolean = (flightDuration ?: 0) > 0

    /** A scheduled flight whose departure is over a day away has no live status yet. */
    fun isFlightScheduledInactive(): Boolean =
        statusType == FlightStatus.SCHEDULED &&
            ChronoUnit.HOURS.between(ZonedDateTime.now(), updatedDepartureGateDateTime) > INACTIVE_HOURS_BEFORE_DEPARTURE

    /** Gate times that are still only scheduled or estimated are not measured times. */
    fun departureTimeInaccurate(): Boolean = !isMeasured(departureGateTimeType)
    /**
     * TimeType.from maps null or unknown types to SCHEDULED, so those also count as inaccurate.
     */
    fun arrivalTimeInaccurate(): Boolean = !isMeasured(arrivalGateTimeType)

    /**
     * True when either gate time is estimated; null or unknown types map to SCHEDULED and do not
     * count.
     */
    fun flightStatusIsEstimated(): Boolean =
        TimeType.from(departureGateTimeType) == TimeType.ESTIMATED || TimeType.from(arrivalGateTimeType) == TimeType.ESTIMATED

    /** A countdown shows only while the flight is yet to land; a canceled, landed or diverted flight has none. */
    fun showCountdown(): Boolean = statusType == FlightStatus.SCHEDULED || statusType == FlightStatus.ACTIVE

    /** A flight that has not landed, been cancelled or diverted yet: scheduled or in the air. */
    val isActiveOrScheduled: Boolean
        get() = statusType == FlightStatus.SCHEDULED || statusType == FlightStatus.ACTIVE

    /** The airplane position is extrapolated when the last known position is older than the status. */
    fun isExtrapolateFlightLocation(): Boolean {
        // With no known position at all, the location is extrapolated.
        val located = locationLastUpdatedTime ?: return true
        // Without a response time, the position's own time stands in, which makes the difference 0
        // and means no extrapolation; a position 11 minutes older than the status exceeds the
        // 10-minute limit and is extrapolated.
        return (responseTimestamp ?: located) - located > EXTRAPOLATE_AFTER_MINUTES * 60_000L
    }

    /** Share of the gate-to-gate time that has passed, 0 to 100. */
    fun getFlightProgressPercent(): Int =
        progress(updatedDepartureGateDateTime.toInstant().toEpochMilli(), updatedArrivalGateDateTime.toInstant().toEpochMilli(), System.currentTimeMillis())

    /** Share of the time from the last known position to arrival that has passed, 0 to 100. */
    fun getProgressPercentFromLastKnownLocation(): Int =
        progress(locationLastUpdatedTime ?: updatedDepartureGateDateTime.toInstant().toEpochMilli(),
            updatedArrivalGateDateTime.toInstant().toEpochMilli(), System.currentTimeMillis())

    /**
     * Integer percentage of elapsed time, clamped to 0..100; for example, start 0, end 7_200_000
     * and now 1_800_000 give 25.
     */
    private fun progress(start: Long, end: Long, now: Long): Int = when {
        // At or before the start, no time has passed.
        now <= start -> 0
        // Past the end counts as complete; an end at or before the start also gives 100, which
        // keeps the division below from dividing by zero or turning negative.
        now >= end || end <= start -> 100
        else -> ((now - start) * 100 / (end - start)).toInt()
    }

    /**
     * Only ACTUAL counts as measured; null or unknown codes map to SCHEDULED.
     */
    private fun isMeasured(timeType: String?): Boolean = TimeType.from(timeType) == TimeType.ACTUAL

    enum class FlightStatus(private val code: String) {
        /**
         * Each constant carries the service's status code; "NO" is the only two-letter code.
         */
        SCHEDULED("S"), ACTIVE("A"), LANDED("L"), CANCELED("C"), UNKNOWN("U"), REDIRECTED("R"), DIVERTED("D"), NOT_OPERATIONAL("NO");

        fun isCanceled(): Boolean = this == CANCELED
        fun isDiverted(): Boolean = this == DIVERTED
        fun isLanded(): Boolean = this == LANDED

        companion object {
            /**
             * Matches the code or the constant name, ignoring case, so "L", "l" and "landed" all
             * give LANDED; null or any other string gives UNKNOWN.
             */
            @JvmStatic
            fun fromCode(code: String?): FlightStatus =
                entries.firstOrNull { it.code.equals(code, ignoreCase = true) || it.name.equals(code, ignoreCase = true) } ?: UNKNOWN
        }
    }

    /** How a reported time was obtained: from the schedule, estimated, or measured. */
    enum class TimeType(private val code: String) {
        /**
         * Codes match as in FlightStatus, but an unmatched or null code falls back to SCHEDULED,
         * since there is no unknown constant here.
         */
        SCHEDULED("S"), ESTIMATED("E"), ACTUAL("A");

        companion object {
            @JvmStatic
            fun from(code: String?): TimeType =
                entries.firstOrNull { it.code.equals(code, ignoreCase = true) || it.name.equals(code, ignoreCase = true) } ?: SCHEDULED
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Nullable numbers use
     * readValue because writeValue records a written null, which readInt or readLong could not.
     * orEmpty keeps the key non-null.
     */
    private constructor(parcel: Parcel) : this() {
        encodedString = parcel.readString().orEmpty()
        tripId = parcel.readString()
        airlineCode = parcel.readString()
        airlineDisplayName = parcel.readString()
        flightNumber = parcel.readString()
        statusCode = parcel.readString()
        departureCity = parcel.readString()
        departureAirportCode = parcel.readString()
        departureAirportName = parcel.readString()
        departureAirportLatitude = parcel.readDouble()
        departureAirportLongitude = parcel.readDouble()
        departureTerminal = parcel.readString()
        departureGate = parcel.readString()
        departureDelayMinutes = parcel.readInt()
        // The cast back to Int? matches the boxed Integer that writeValue stored.
        departureGateDelayMinutes = parcel.readValue(Int::class.java.classLoader) as Int?
        departureGateTimeType = parcel.readString()
        departureRunwayTime = parcel.readValue(Long::class.java.classLoader) as Long?
        departureRunwayTimeType = parcel.readString()
        departureRunwayDelayMinutes = parcel.readValue(Int::class.java.classLoader) as Int?
        updatedDepatureGateTime = parcel.readValue(Long::class.java.classLoader) as Long?
        departureTimeZoneId = parcel.readString()
        arrivalCity = parcel.readString()
        arrivalAirportCode = parcel.readString()
        arrivalAirportName = parcel.readString()
        arrivalAirportLatitude = parcel.readDouble()
        arrivalAirportLongitude = parcel.readDouble()
        arrivalTerminal = parcel.readString()
        arrivalGate = parcel.readString()
        arrivalDelayMinutes = parcel.readInt()
        updatedArrivalGateTime = parcel.readValue(Long::class.java.classLoader) as Long?
        arrivalGateDelayMinutes = parcel.readValue(Int::class.java.classLoader) as Int?
        arrivalGateTimeType = parcel.readString()
        arrivalRunwayTime = parcel.readValue(Long::class.java.classLoader) as Long?
        arrivalRunwayTimeType = parcel.readString()
        arrivalRunwayDelayMinutes = parcel.readValue(Int::class.java.classLoader) as Int?
        arrivalTimeZoneId = parcel.readString()
        baggageClaim = parcel.readString()
        airplaneLatitude = parcel.readValue(Double::class.java.classLoader) as Double?
        airplaneLongitude = parcel.readValue(Double::class.java.classLoader) as Double?
        scheduledDepartureGateTime = parcel.readValue(Long::class.java.classLoader) as Long?
        scheduledArrivalGateTime = parcel.readValue(Long::class.java.classLoader) as Long?
        estimatedTSAWaitTime = parcel.readString()
        airlineLogoURL = parcel.readString()
        altitude = parcel.readValue(Int::class.java.classLoader) as Int?
        speed = parcel.readValue(Int::class.java.classLoader) as Int?
        queryId = parcel.readValue(Int::class.java.classLoader) as Int?
        locationLastUpdatedTime = parcel.readValue(Long::class.java.classLoader) as Long?
        responseTimestamp = parcel.readValue(Long::class.java.classLoader) as Long?
        flightHistoryId = parcel.readString()
        flightDuration = parcel.readValue(Int::class.java.classLoader) as Int?
        aircraftTypeName = parcel.readString()
        divertedCity = parcel.readString()
        divertedAirport = parcel.readString()
        divertedAirportName = parcel.readString()
        divertedAirportCity = parcel.readString()
        divertedAirportState = parcel.readString()
        divertedAirportCountry = parcel.readString()
        divertedAirportLatitude = parcel.readValue(Double::class.java.classLoader) as Double?
        divertedAirportLongitude = parcel.readValue(Double::class.java.classLoader) as Double?
        divertedTimezoneID = parcel.readString()
        divertedTimezoneOffset = parcel.readValue(Int::class.java.classLoader) as Int?
    }

    /** Writes every field in the order the parcel constructor reads them. */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Each read in the parcel constructor has a write here in the same position; a new field
        // must go in at the same spot in both places.
        writeString(encodedString); writeString(tripId); writeString(airlineCode); writeString(airlineDisplayName)
        writeString(flightNumber); writeString(statusCode); writeString(departureCity); writeString(departureAirportCode)
        writeString(departureAirportName); writeDouble(departureAirportLatitude); writeDouble(departureAirportLongitude)
        writeString(departureTerminal); writeString(departureGate); writeInt(departureDelayMinutes)
        writeValue(departureGateDelayMinutes); writeString(departureGateTimeType); writeValue(departureRunwayTime)
        writeString(departureRunwayTimeType); writeValue(departureRunwayDelayMinutes); writeValue(updatedDepatureGateTime)
        writeString(departureTimeZoneId); writeString(arrivalCity); writeString(arrivalAirportCode); writeString(arrivalAirportName)
        writeDouble(arrivalAirportLatitude); writeDouble(arrivalAirportLongitude); writeString(arrivalTerminal); writeString(arrivalGate)
        // On the arrival side updatedArrivalGateTime comes before arrivalGateDelayMinutes, unlike
        // the departure side, and the constructor reads them in this same order.
        writeInt(arrivalDelayMinutes); writeValue(updatedArrivalGateTime); writeValue(arrivalGateDelayMinutes)
        writeString(arrivalGateTimeType); writeValue(arrivalRunwayTime); writeString(arrivalRunwayTimeType)
        writeValue(arrivalRunwayDelayMinutes); writeString(arrivalTimeZoneId); writeString(baggageClaim)
        writeValue(airplaneLatitude); writeValue(airplaneLongitude); writeValue(scheduledDepartureGateTime)
        writeValue(scheduledArrivalGateTime); writeString(estimatedTSAWaitTime); writeString(airlineLogoURL)
        writeValue(altitude); writeValue(speed); writeValue(queryId); writeValue(locationLastUpdatedTime)
        writeValue(responseTimestamp); writeString(flightHistoryId); writeValue(flightDuration); writeString(aircraftTypeName)
        writeString(divertedCity); writeString(divertedAirport); writeString(divertedAirportName); writeString(divertedAirportCity)
        writeString(divertedAirportState); writeString(divertedAirportCountry); writeValue(divertedAirportLatitude)
        writeValue(divertedAirportLongitude); writeString(divertedTimezoneID); writeValue(divertedTimezoneOffset)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * How many minutes a fetched status stays fresh in cacheHasExpired.
         */
        private const val CACHE_LIFE_MINUTES = 5L
        /**
         * HOURS.between truncates to whole hours, so a scheduled flight 24 h 59 min before its
         * updated departure counts as 24 and stays active, while one 25 hours ahead is inactive.
         */
        private const val INACTIVE_HOURS_BEFORE_DEPARTURE = 24L
        /**
         * How many minutes the last position may lag the status time before it is extrapolated.
         */
        private const val EXTRAPOLATE_AFTER_MINUTES = 10L

        private fun zoned(epochMillis: Long, zoneId: String?): ZonedDateTime {
            // A null id, or one that ZoneId.of rejects, ends in UTC, so a bad zone string shows
            // times at UTC instead of throwing.
            val zone = zoneId?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: ZoneOffset.UTC
            return Instant.ofEpochMilli(epochMillis).atZone(zone)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<FlightTrackerResponse> = object : Parcelable.Creator<FlightTrackerResponse> {
            override fun createFromParcel(source: Parcel): FlightTrackerResponse = FlightTrackerResponse(source)
            override fun newArray(size: Int): Array<FlightTrackerResponse?> = arrayOfNulls(size)
        }
    }
}
