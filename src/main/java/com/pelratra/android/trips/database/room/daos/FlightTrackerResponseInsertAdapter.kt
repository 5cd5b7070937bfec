/*
 * Writes a FlightTrackerResponse into the flightTrackerResponses table through Room's insert
 * adapter: createQuery supplies an INSERT OR REPLACE naming 61 columns, and bind fills the
 * positional parameters from one entity before the statement runs. Bind and the column list are
 * linked only by position, so parameter N always targets the Nth column name in the query string.
 * Each parameter from 1 to 61 gets exactly one bind call, with either the entity's value or SQL
 * NULL. Because of the REPLACE conflict clause, a response whose key collides with a stored row
 * overwrites that row instead of failing.
 */
package com.pelratra.android.trips.database.room.daos

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityInsertAdapter
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse

/**
 * Holds no fields of its own, so all per-row data comes from the entity passed to bind.
 */
public class FlightTrackerResponseInsertAdapter : EntityInsertAdapter<FlightTrackerResponse>() {
  /**
   * Indices are 1-based, following SQLite parameter numbering. Moving or adding a column in
   * createQuery without renumbering every later bind shifts values into the wrong columns. For
   * example, binding tripId at 3 would store it under airlineCode.
   */
  protected override fun bind(statement: SQLiteStatement, entity: FlightTrackerResponse) {
    // encodedString is bound without a null check because its type is non-null. The delete adapter
    // matches on the same column, so a row stored here can be removed by passing an entity with an
    // equal encodedString.
    statement.bindText(1, entity.encodedString)
    // Each nullable property is copied into a local first, so the null check and the bind see the
    // same value and Kotlin can smart-cast it. A null becomes SQL NULL, not an empty string.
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
    // Airport coordinates are non-null Doubles bound directly, so parameters 10 and 11 always
    // receive a number and never NULL.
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
    // Converted with toLong because SQLiteStatement binds integers through bindLong. A delay of 15
    // is stored as 15, and this column can never be NULL.
    statement.bindLong(14, entity.departureDelayMinutes.toLong())
    // Unlike departureDelayMinutes, the gate delay is nullable, so an unknown gate delay is stored
    // as NULL while the overall delay always has a value.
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
    // Time values are already Long and go to bindLong unchanged. No unit or time-zone conversion
    // happens here, so the column holds exactly what the entity carries.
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
    // Parameter 20 targets the column named updatedDepatureGateTime in createQuery. The bind
    // index, not the property name, decides the column, so renaming the property or the column
    // alone does not move the value.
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
    // Arrival coordinates mirror the departure ones: they are non-null and bound directly at 25
    // and 26.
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
    statement.bindLong(29, entity.arrivalDelayMinutes.toLong())
    // The arrival columns are ordered differently from the departure ones. Updated gate time comes
    // at 30, before gate delay at 31, while on the departure side gate delay is 15 and updated
    // gate time is 20. Copying the departure block to edit the arrival one would therefore
    // misplace values.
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
    // Unlike airport coordinates, the airplane position is nullable. Latitude and longitude are
    // checked independently, so nothing here requires both to be set or both to be null.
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
    // estimatedTSAWaitTime is stored as text, not as a number, so whatever format the entity holds
    // is kept verbatim.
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
    // altitude and speed are nullable Ints widened to Long. A null stays NULL and is kept distinct
    // from a reading of 0.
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
    // responseTimestamp is bound as a plain Long. It is not compared with locationLastUpdatedTime
    // or with the current time, so this adapter does no staleness check of its own.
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
    // Parameters 52 through 61 hold the diverted-flight details and are all nullable. An entity
    // with none of these fields set stores NULL in all ten columns.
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
    // Unlike the departure and arrival airport coordinates, the diverted airport coordinates are
    // nullable and may be NULL.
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
    // divertedTimezoneOffset is parameter 61, matching the last name in the column list. A new
    // column must be appended in both places, with its index continuing at 62.
    val _tmpDivertedTimezoneOffset: Int? = entity.divertedTimezoneOffset
    if (_tmpDivertedTimezoneOffset == null) {
      statement.bindNull(61)
    } else {
      statement.bindLong(61, _tmpDivertedTimezoneOffset.toLong())
    }
  }

  /**
   * OR REPLACE resolves a key conflict by deleting the existing row and inserting this one. Every
   * stored column is rewritten from the new entity, including the ones it leaves NULL, so writing
   * a partially filled response erases earlier non-null values.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `flightTrackerResponses` (`encodedString`,`tripId`,`airlineCode`,`airlineDisplayName`,`flightNumber`,`statusCode`,`departureCity`,`departureAirportCode`,`departureAirportName`,`departureAirportLatitude`,`departureAirportLongitude`,`departureTerminal`,`departureGate`,`departureDelayMinutes`,`departureGateDelayMinutes`,`departureGateTimeType`,`departureRunwayTime`,`departureRunwayTimeType`,`departureRunwayDelayMinutes`,`updatedDepatureGateTime`,`departureTimeZoneId`,`arrivalCity`,`arrivalAirportCode`,`arrivalAirportName`,`arrivalAirportLatitude`,`arrivalAirportLongitude`,`arrivalTerminal`,`arrivalGate`,`arrivalDelayMinutes`,`updatedArrivalGateTime`,`arrivalGateDelayMinutes`,`arrivalGateTimeType`,`arrivalRunwayTime`,`arrivalRunwayTimeType`,`arrivalRunwayDelayMinutes`,`arrivalTimeZoneId`,`baggageClaim`,`airplaneLatitude`,`airplaneLongitude`,`scheduledDepartureGateTime`,`scheduledArrivalGateTime`,`estimatedTSAWaitTime`,`airlineLogoURL`,`altitude`,`speed`,`queryId`,`locationLastUpdatedTime`,`responseTimestamp`,`flightHistoryId`,`flightDuration`,`aircraftTypeName`,`divertedCity`,`divertedAirport`,`divertedAirportName`,`divertedAirportCity`,`divertedAirportState`,`divertedAirportCountry`,`divertedAirportLatitude`,`divertedAirportLongitude`,`divertedTimezoneID`,`divertedTimezoneOffset`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
}
