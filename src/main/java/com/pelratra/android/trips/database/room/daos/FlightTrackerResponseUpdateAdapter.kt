/*
 * Writes a FlightTrackerResponse back into its existing row of the flightTrackerResponses table by
 * pairing a fixed UPDATE statement with a binder that fills its 62 placeholders from the entity's
 * properties. Room's base adapter prepares the string from createQuery, hands the statement to
 * bind, then runs it, so the two methods form one contract: the position of each ? must match the
 * index passed to the bind call for it. The row is located by encodedString, which is bound both
 * as the first SET value and as the WHERE value, so the key stays the same while every other
 * column is rewritten. Each nullable property is written as SQL NULL when absent, so a null on the
 * entity clears the stored column rather than keeping the old value.
 */
package com.pelratra.android.trips.database.room.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse

/**
 * The internal constructor limits creation to this module. The class holds no state, so one
 * instance can serve any number of updates as long as each call gets its own bound statement.
 */
class FlightTrackerResponseUpdateAdapter internal constructor() : EntityDeleteOrUpdateAdapter<FlightTrackerResponse>() {
    /**
     * There are 61 SET assignments plus one WHERE placeholder, for 62 parameters in total, and
     * bind fills indexes 1 through 62 in the same order. OR ABORT means a constraint violation
     * stops this statement with an error and undoes its changes, without rolling back earlier
     * statements in the surrounding transaction. If no row has a matching encodedString, the
     * statement changes nothing and raises no error. The column order is not uniform between
     * sides: updatedArrivalGateTime comes before arrivalGateDelayMinutes, but on the departure
     * side the delay column comes first. Adding, removing or reordering a column therefore means
     * renumbering every later bind index.
     */
    override fun createQuery(): String = "UPDATE OR ABORT `flightTrackerResponses` SET `encodedString` = ?,`tripId` = ?,`airlineCode` = ?,`airlineDisplayName` = ?,`flightNumber` = ?,`statusCode` = ?,`departureCity` = ?,`departureAirportCode` = ?,`departureAirportName` = ?,`departureAirportLatitude` = ?,`departureAirportLongitude` = ?,`departureTerminal` = ?,`departureGate` = ?,`departureDelayMinutes` = ?,`departureGateDelayMinutes` = ?,`departureGateTimeType` = ?,`departureRunwayTime` = ?,`departureRunwayTimeType` = ?,`departureRunwayDelayMinutes` = ?,`updatedDepatureGateTime` = ?,`departureTimeZoneId` = ?,`arrivalCity` = ?,`arrivalAirportCode` = ?,`arrivalAirportName` = ?,`arrivalAirportLatitude` = ?,`arrivalAirportLongitude` = ?,`arrivalTerminal` = ?,`arrivalGate` = ?,`arrivalDelayMinutes` = ?,`updatedArrivalGateTime` = ?,`arrivalGateDelayMinutes` = ?,`arrivalGateTimeType` = ?,`arrivalRunwayTime` = ?,`arrivalRunwayTimeType` = ?,`arrivalRunwayDelayMinutes` = ?,`arrivalTimeZoneId` = ?,`baggageClaim` = ?,`airplaneLatitude` = ?,`airplaneLongitude` = ?,`scheduledDepartureGateTime` = ?,`scheduledArrivalGateTime` = ?,`estimatedTSAWaitTime` = ?,`airlineLogoURL` = ?,`altitude` = ?,`speed` = ?,`queryId` = ?,`locationLastUpdatedTime` = ?,`responseTimestamp` = ?,`flightHistoryId` = ?,`flightDuration` = ?,`aircraftTypeName` = ?,`divertedCity` = ?,`divertedAirport` = ?,`divertedAirportName` = ?,`divertedAirportCity` = ?,`divertedAirportState` = ?,`divertedAirportCountry` = ?,`divertedAirportLatitude` = ?,`divertedAirportLongitude` = ?,`divertedTimezoneID` = ?,`divertedTimezoneOffset` = ? WHERE `encodedString` = ?"

    /**
     * Each property gets one bind call at its fixed index, chosen by type. Strings use bindText,
     * Int and Long use bindLong, and Double uses bindDouble. Nullable values are first copied to a
     * local and tested, so a single read decides between bindNull and the typed bind. Index 62
     * repeats index 1 so that the WHERE clause targets the row being rewritten.
     */
    override fun bind(
        statement: SQLiteStatement,
        entity: FlightTrackerResponse
    ) {
        // encodedString is bound without a null check because it is the row key. Setting the key
        // to the same value it is matched on leaves it unchanged.
        statement.bindText(1, entity.encodedString)
        // Example: with tripId null, index 2 gets NULL and the row's tripId column is cleared. A
        // value such as "T1" would be written as text instead. Every nullable block below follows
        // this same pattern.
        val _tmpTripId: String? = entity.tripId
        if (_tmpTripId == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, _tmpTripId)
        }
        val _tmpAirlineCode: String? = entity.airlineCode
        if (_tmpAirlineCode == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, _tmpAirlineCode)
        }
        val _tmpAirlineDisplayName: String? = entity.airlineDisplayName
        if (_tmpAirlineDisplayName == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpAirlineDisplayName)
        }
        val _tmpFlightNumber: String? = entity.flightNumber
        if (_tmpFlightNumber == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpFlightNumber)
        }
        val _tmpStatusCode: String? = entity.statusCode
        if (_tmpStatusCode == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpStatusCode)
        }
        val _tmpDepartureCity: String? = entity.departureCity
        if (_tmpDepartureCity == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, _tmpDepartureCity)
        }
        val _tmpDepartureAirportCode: String? = entity.departureAirportCode
        if (_tmpDepartureAirportCode == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, _tmpDepartureAirportCode)
        }
        val _tmpDepartureAirportName: String? = entity.departureAirportName
        if (_tmpDepartureAirportName == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, _tmpDepartureAirportName)
        }
        // The departure airport coordinates are bound directly with no null branch, so a value is
        // always written at indexes 10 and 11. The arrival coordinates at 25 and 26 work the same
        // way.
        statement.bindDouble(10, entity.departureAirportLatitude)
        statement.bindDouble(11, entity.departureAirportLongitude)
        val _tmpDepartureTerminal: String? = entity.departureTerminal
        if (_tmpDepartureTerminal == null) {
            statement.bindNull(12)
        } else {
            statement.bindText(12, _tmpDepartureTerminal)
        }
        val _tmpDepartureGate: String? = entity.departureGate
        if (_tmpDepartureGate == null) {
            statement.bindNull(13)
        } else {
            statement.bindText(13, _tmpDepartureGate)
        }
        // departureDelayMinutes is a non-null Int widened to Long, which cannot lose precision;
        // for example, 15 is stored as 15. Unlike the gate and runway delays that follow, this
        // column is never set to NULL by this adapter.
        statement.bindLong(14, entity.departureDelayMinutes.toLong())
        // The gate delay is nullable and widened the same way when present. A delay of 0 is still
        // a value and is written as 0, not as NULL.
        val _tmpDepartureGateDelayMinutes: Int? = entity.departureGateDelayMinutes
        if (_tmpDepartureGateDelayMinutes == null) {
            statement.bindNull(15)
        } else {
            statement.bindLong(15, _tmpDepartureGateDelayMinutes.toLong())
        }
        val _tmpDepartureGateTimeType: String? = entity.departureGateTimeType
        if (_tmpDepartureGateTimeType == null) {
            statement.bindNull(16)
        } else {
            statement.bindText(16, _tmpDepartureGateTimeType)
        }
        // Runway and gate times are Long values bound as-is. Whatever unit or epoch the entity
        // uses is stored unchanged, because no conversion happens here.
        val _tmpDepartureRunwayTime: Long? = entity.departureRunwayTime
        if (_tmpDepartureRunwayTime == null) {
            statement.bindNull(17)
        } else {
            statement.bindLong(17, _tmpDepartureRunwayTime)
        }
        val _tmpDepartureRunwayTimeType: String? = entity.departureRunwayTimeType
        if (_tmpDepartureRunwayTimeType == null) {
            statement.bindNull(18)
        } else {
            statement.bindText(18, _tmpDepartureRunwayTimeType)
        }
        val _tmpDepartureRunwayDelayMinutes: Int? = entity.departureRunwayDelayMinutes
        if (_tmpDepartureRunwayDelayMinutes == null) {
            statement.bindNull(19)
        } else {
            statement.bindLong(19, _tmpDepartureRunwayDelayMinutes.toLong())
        }
        // This column fills index 20, after the runway fields, which matches its position in the
        // SET list. The property name is used exactly as the entity and the column spell it.
        val _tmpUpdatedDepatureGateTime: Long? = entity.updatedDepatureGateTime
        if (_tmpUpdatedDepatureGateTime == null) {
            statement.bindNull(20)
        } else {
            statement.bindLong(20, _tmpUpdatedDepatureGateTime)
        }
        val _tmpDepartureTimeZoneId: String? = entity.departureTimeZoneId
        if (_tmpDepartureTimeZoneId == null) {
            statement.bindNull(21)
        } else {
            statement.bindText(21, _tmpDepartureTimeZoneId)
        }
        val _tmpArrivalCity: String? = entity.arrivalCity
        if (_tmpArrivalCity == null) {
            statement.bindNull(22)
        } else {
            statement.bindText(22, _tmpArrivalCity)
        }
        val _tmpArrivalAirportCode: String? = entity.arrivalAirportCode
        if (_tmpArrivalAirportCode == null) {
            statement.bindNull(23)
        } else {
            statement.bindText(23, _tmpArrivalAirportCode)
        }
        val _tmpArrivalAirportName: String? = entity.arrivalAirportName
        if (_tmpArrivalAirportName == null) {
            statement.bindNull(24)
        } else {
            statement.bindText(24, _tmpArrivalAirportName)
        }
        // The non-null arrival coordinates mirror indexes 10 and 11 on the departure side.
        statement.bindDouble(25, entity.arrivalAirportLatitude)
        statement.bindDouble(26, entity.arrivalAirportLongitude)
        val _tmpArrivalTerminal: String? = entity.arrivalTerminal
        if (_tmpArrivalTerminal == null) {
            statement.bindNull(27)
        } else {
            statement.bindText(27, _tmpArrivalTerminal)
        }
        val _tmpArrivalGate: String? = entity.arrivalGate
        if (_tmpArrivalGate == null) {
            statement.bindNull(28)
        } else {
            statement.bindText(28, _tmpArrivalGate)
        }
        // Like its departure counterpart at index 14, arrivalDelayMinutes is non-null and always
        // written as a number.
        statement.bindLong(29, entity.arrivalDelayMinutes.toLong())
        // On the arrival side, updatedArrivalGateTime takes index 30, before the gate delay at 31.
        // This follows the query's column order and is the reverse of the departure fields, where
        // the delay is at 15 and the updated time at 20.
        val _tmpUpdatedArrivalGateTime: Long? = entity.updatedArrivalGateTime
        if (_tmpUpdatedArrivalGateTime == null) {
            statement.bindNull(30)
        } else {
            statement.bindLong(30, _tmpUpdatedArrivalGateTime)
        }
        val _tmpArrivalGateDelayMinutes: Int? = entity.arrivalGateDelayMinutes
        if (_tmpArrivalGateDelayMinutes == null) {
            statement.bindNull(31)
        } else {
            statement.bindLong(31, _tmpArrivalGateDelayMinutes.toLong())
        }
        val _tmpArrivalGateTimeType: String? = entity.arrivalGateTimeType
        if (_tmpArrivalGateTimeType == null) {
            statement.bindNull(32)
        } else {
            statement.bindText(32, _tmpArrivalGateTimeType)
        }
        val _tmpArrivalRunwayTime: Long? = entity.arrivalRunwayTime
        if (_tmpArrivalRunwayTime == null) {
            statement.bindNull(33)
        } else {
            statement.bindLong(33, _tmpArrivalRunwayTime)
        }
        val _tmpArrivalRunwayTimeType: String? = entity.arrivalRunwayTimeType
        if (_tmpArrivalRunwayTimeType == null) {
            statement.bindNull(34)
        } else {
            statement.bindText(34, _tmpArrivalRunwayTimeType)
        }
        val _tmpArrivalRunwayDelayMinutes: Int? = entity.arrivalRunwayDelayMinutes
        if (_tmpArrivalRunwayDelayMinutes == null) {
            statement.bindNull(35)
        } else {
            statement.bindLong(35, _tmpArrivalRunwayDelayMinutes.toLong())
        }
        val _tmpArrivalTimeZoneId: String? = entity.arrivalTimeZoneId
        if (_tmpArrivalTimeZoneId == null) {
            statement.bindNull(36)
        } else {
            statement.bindText(36, _tmpArrivalTimeZoneId)
        }
        val _tmpBaggageClaim: String? = entity.baggageClaim
        if (_tmpBaggageClaim == null) {
            statement.bindNull(37)
        } else {
            statement.bindText(37, _tmpBaggageClaim)
        }
        // The airplane position is nullable, unlike the airport coordinates, so a response without
        // a position clears indexes 38 and 39 instead of writing a default value.
        val _tmpAirplaneLatitude: Double? = entity.airplaneLatitude
        if (_tmpAirplaneLatitude == null) {
            statement.bindNull(38)
        } else {
            statement.bindDouble(38, _tmpAirplaneLatitude)
        }
        val _tmpAirplaneLongitude: Double? = entity.airplaneLongitude
        if (_tmpAirplaneLongitude == null) {
            statement.bindNull(39)
        } else {
            statement.bindDouble(39, _tmpAirplaneLongitude)
        }
        val _tmpScheduledDepartureGateTime: Long? = entity.scheduledDepartureGateTime
        if (_tmpScheduledDepartureGateTime == null) {
            statement.bindNull(40)
        } else {
            statement.bindLong(40, _tmpScheduledDepartureGateTime)
        }
        val _tmpScheduledArrivalGateTime: Long? = entity.scheduledArrivalGateTime
        if (_tmpScheduledArrivalGateTime == null) {
            statement.bindNull(41)
        } else {
            statement.bindLong(41, _tmpScheduledArrivalGateTime)
        }
        // estimatedTSAWaitTime is a String, not a number, so it is stored as text exactly as the
        // entity holds it.
        val _tmpEstimatedTSAWaitTime: String? = entity.estimatedTSAWaitTime
        if (_tmpEstimatedTSAWaitTime == null) {
            statement.bindNull(42)
        } else {
            statement.bindText(42, _tmpEstimatedTSAWaitTime)
        }
        val _tmpAirlineLogoURL: String? = entity.airlineLogoURL
        if (_tmpAirlineLogoURL == null) {
            statement.bindNull(43)
        } else {
            statement.bindText(43, _tmpAirlineLogoURL)
        }
        val _tmpAltitude: Int? = entity.altitude
        if (_tmpAltitude == null) {
            statement.bindNull(44)
        } else {
            statement.bindLong(44, _tmpAltitude.toLong())
        }
        val _tmpSpeed: Int? = entity.speed
        if (_tmpSpeed == null) {
            statement.bindNull(45)
        } else {
            statement.bindLong(45, _tmpSpeed.toLong())
        }
        // queryId, altitude and speed are nullable Ints, each written through toLong. An absent
        // value becomes NULL rather than 0.
        val _tmpQueryId: Int? = entity.queryId
        if (_tmpQueryId == null) {
            statement.bindNull(46)
        } else {
            statement.bindLong(46, _tmpQueryId.toLong())
        }
        val _tmpLocationLastUpdatedTime: Long? = entity.locationLastUpdatedTime
        if (_tmpLocationLastUpdatedTime == null) {
            statement.bindNull(47)
        } else {
            statement.bindLong(47, _tmpLocationLastUpdatedTime)
        }
        // responseTimestamp is overwritten on every update, so the stored value always reflects
        // the entity passed in, whether it is newer or older than what the row held.
        val _tmpResponseTimestamp: Long? = entity.responseTimestamp
        if (_tmpResponseTimestamp == null) {
            statement.bindNull(48)
        } else {
            statement.bindLong(48, _tmpResponseTimestamp)
        }
        val _tmpFlightHistoryId: String? = entity.flightHistoryId
        if (_tmpFlightHistoryId == null) {
            statement.bindNull(49)
        } else {
            statement.bindText(49, _tmpFlightHistoryId)
        }
        val _tmpFlightDuration: Int? = entity.flightDuration
        if (_tmpFlightDuration == null) {
            statement.bindNull(50)
        } else {
            statement.bindLong(50, _tmpFlightDuration.toLong())
        }
        val _tmpAircraftTypeName: String? = entity.aircraftTypeName
        if (_tmpAircraftTypeName == null) {
            statement.bindNull(51)
        } else {
            statement.bindText(51, _tmpAircraftTypeName)
        }
        val _tmpDivertedCity: String? = entity.divertedCity
        if (_tmpDivertedCity == null) {
            statement.bindNull(52)
        } else {
            statement.bindText(52, _tmpDivertedCity)
        }
        val _tmpDivertedAirport: String? = entity.divertedAirport
        if (_tmpDivertedAirport == null) {
            statement.bindNull(53)
        } else {
            statement.bindText(53, _tmpDivertedAirport)
        }
        val _tmpDivertedAirportName: String? = entity.divertedAirportName
        if (_tmpDivertedAirportName == null) {
            statement.bindNull(54)
        } else {
            statement.bindText(54, _tmpDivertedAirportName)
        }
        val _tmpDivertedAirportCity: String? = entity.divertedAirportCity
        if (_tmpDivertedAirportCity == null) {
            statement.bindNull(55)
        } else {
            statement.bindText(55, _tmpDivertedAirportCity)
        }
        val _tmpDivertedAirportState: String? = entity.divertedAirportState
        if (_tmpDivertedAirportState == null) {
            statement.bindNull(56)
        } else {
            statement.bindText(56, _tmpDivertedAirportState)
        }
        val _tmpDivertedAirportCountry: String? = entity.divertedAirportCountry
        if (_tmpDivertedAirportCountry == null) {
            statement.bindNull(57)
        } else {
            statement.bindText(57, _tmpDivertedAirportCountry)
        }
        // The diverted-airport coordinates are nullable Doubles, so a flight with no diversion
        // writes NULL to indexes 58 and 59.
        val _tmpDivertedAirportLatitude: Double? = entity.divertedAirportLatitude
        if (_tmpDivertedAirportLatitude == null) {
            statement.bindNull(58)
        } else {
            statement.bindDouble(58, _tmpDivertedAirportLatitude)
        }
        val _tmpDivertedAirportLongitude: Double? = entity.divertedAirportLongitude
        if (_tmpDivertedAirportLongitude == null) {
            statement.bindNull(59)
        } else {
            statement.bindDouble(59, _tmpDivertedAirportLongitude)
        }
        val _tmpDivertedTimezoneID: String? = entity.divertedTimezoneID
        if (_tmpDivertedTimezoneID == null) {
            statement.bindNull(60)
        } else {
            statement.bindText(60, _tmpDivertedTimezoneID)
        }
        // The timezone offset is a nullable Int widened to Long for index 61, which is the last
        // SET value before the WHERE placeholder.
        val _tmpDivertedTimezoneOffset: Int? = entity.divertedTimezoneOffset
        if (_tmpDivertedTimezoneOffset == null) {
            statement.bindNull(61)
        } else {
            statement.bindLong(61, _tmpDivertedTimezoneOffset.toLong())
        }
        // Index 62 is the WHERE placeholder. Binding the same encodedString used at index 1 limits
        // the update to the row whose key equals this entity's key.
        statement.bindText(62, entity.encodedString)
    }
}
