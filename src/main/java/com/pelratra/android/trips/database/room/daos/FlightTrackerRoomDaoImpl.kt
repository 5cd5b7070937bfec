/*
 * Stores and queries flight-tracking records in the flightTrackerResponses table by implementing
 * the abstract FlightTrackerDao on top of one RoomDatabase. Single-record writes pass the entity
 * to one of three adapters, which are created with the instance and shared by all calls, and they
 * run on a writable connection inside a transaction. Reads prepare a SELECT and resolve every
 * column index by name once per call. They then step through the rows, copy each column into a new
 * FlightTrackerResponse, and close the statement in a finally block. Composite operations written
 * in the base class are wrapped so that their inner calls share one transaction. A Flow re-runs a
 * row count whenever the table is written.
 */
package com.pelratra.android.trips.database.room.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Silences warnings about unchecked casts, deprecated or soon-removed APIs and redundant type
 * projections across the whole class. It changes nothing at run time, so removing it only brings
 * those warnings back and leaves the queries and adapters as they are.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class FlightTrackerRoomDaoImpl(
  private val db: RoomDatabase,
) : FlightTrackerDao() {
  /**
   * Turns a FlightTrackerResponse into a bound INSERT. One adapter is built with the DAO and
   * reused by every saveFlight call. How an insert that collides with an existing row behaves is
   * decided by the statement this adapter prepares, not by anything in this class.
   */
  private val insertAdapterOfFlightTrackerResponse: EntityInsertAdapter<FlightTrackerResponse> =
      FlightTrackerResponseInsertAdapter()

  /**
   * Issues the DELETE used by deleteFlight. Which row goes away depends on the values the adapter
   * binds from the object it is handed, not on object identity. A copy of a record loaded earlier
   * therefore deletes the same row as the original would.
   */
  private val deleteAdapterOfFlightTrackerResponse: EntityDeleteOrUpdateAdapter<FlightTrackerResponse> =
      FlightTrackerResponseDeleteAdapter()

  /**
   * Issues the UPDATE used by updateFlight. Like the other two adapters it is created once per DAO
   * and shared by every call. The row it changes is chosen from values bound out of the passed
   * object, so that object must still carry the identifying values of the row it should overwrite.
   */
  private val updateAdapterOfFlightTrackerResponse: EntityDeleteOrUpdateAdapter<FlightTrackerResponse> =
      FlightTrackerResponseUpdateAdapter()

  /**
   * The flags ask performSuspending for a writable connection, false meaning not read-only, inside
   * a transaction. The insert either commits in full or, if the adapter throws, is rolled back and
   * the exception reaches the caller of this suspend function. Nothing is returned, so a caller
   * that needs the stored form must read it back with getFlight.
   */
  public override suspend fun saveFlight(flight: FlightTrackerResponse): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapterOfFlightTrackerResponse.insert(_connection, flight)
  }

  /**
   * Applies one update through the shared adapter in a write transaction. The result is Unit, so
   * this call cannot tell the caller how many rows, if any, were changed. A record that was never
   * saved produces no visible error here, and reading back with getFlight is the way to confirm
   * the new state.
   */
  public override suspend fun updateFlight(flight: FlightTrackerResponse): Unit = performSuspending(db, false, true) { _connection ->
    updateAdapterOfFlightTrackerResponse.handle(_connection, flight)
  }

  // The following overrides run the base implementation inside a database transaction.
  public override suspend fun createSaveFlightTransaction(response: FlightTrackerResponse): String = performInTransactionSuspending(db) {
    // The qualified super call runs the body written in FlightTrackerDao. An unqualified call
    // would dispatch back to this override and recurse without end. All DAO work the base body
    // does runs inside the single transaction opened by performInTransactionSuspending, and the
    // String it returns is passed straight through to the caller.
    super@FlightTrackerRoomDaoImpl.createSaveFlightTransaction(response)
  }

  /**
   * Delegates the batch to the base implementation inside one transaction. If any step of that
   * body throws, everything it did in this call is rolled back together with it, and the exception
   * propagates. The returned list is whatever the base body produces and is not copied or filtered
   * here.
   */
  public override suspend fun saveFlightsAndGet(flights: List<FlightTrackerResponse>): List<FlightTrackerResponse> = performInTransactionSuspending(db) {
    super@FlightTrackerRoomDaoImpl.saveFlightsAndGet(flights)
  }

  /**
   * Same wrapping for a single record. Whatever the base body writes and reads happens in one
   * transaction, so no write from another connection can land between those steps. The
   * FlightTrackerResponse it returns is handed back unchanged.
   */
  public override suspend fun saveFlightAndGet(response: FlightTrackerResponse): FlightTrackerResponse = performInTransactionSuspending(db) {
    super@FlightTrackerRoomDaoImpl.saveFlightAndGet(response)
  }

  /**
   * Runs the base batch update in one transaction. A failure partway through therefore undoes
   * every update already made by this call, instead of leaving some of the listed flights changed
   * and others not. The call returns Unit, so only an exception signals that the batch failed.
   */
  public override suspend fun updateFlights(flights: List<FlightTrackerResponse>): Unit = performInTransactionSuspending(db) {
    super@FlightTrackerRoomDaoImpl.updateFlights(flights)
  }

  /**
   * Returns every record whose tripId is NULL. Each call builds new objects from the current rows
   * and nothing is cached on the DAO. Changing a returned item alters nothing in the database
   * until that item is passed to a write method such as updateFlight.
   */
  public override suspend fun getManuallyTrackedFlights(): List<FlightTrackerResponse> {
    // The filter has to be IS NULL. In SQL a comparison such as tripId = NULL is never true, so it
    // would return no rows at all. Together with the IS NOT NULL query in getTripsTrackedFlights,
    // this splits the table so that each row appears in exactly one of the two results.
    val _sql: String = "SELECT * FROM flightTrackerResponses WHERE tripId IS NULL"
    // The flags request a read-only connection with no transaction. The block's final value, the
    // filled list, becomes this function's return value. Since there is no transaction, the read
    // sees the table as committed when the statement runs.
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block releases the prepared statement even when a column lookup or a getter
      // throws. Without it, every failed read would leave a statement open on the connection that
      // performSuspending lent to this block.
      try {
        // Indices are resolved by name once per call, before any row is read, because SELECT *
        // returns columns in table order and that order need not match the order of the reads
        // below. If a column named here is missing from the table, the lookup throws at once
        // instead of silently reading the wrong position.
        val _columnIndexOfEncodedString: Int = getColumnIndexOrThrow(_stmt, "encodedString")
        val _columnIndexOfTripId: Int = getColumnIndexOrThrow(_stmt, "tripId")
        val _columnIndexOfAirlineCode: Int = getColumnIndexOrThrow(_stmt, "airlineCode")
        val _columnIndexOfAirlineDisplayName: Int = getColumnIndexOrThrow(_stmt, "airlineDisplayName")
        val _columnIndexOfFlightNumber: Int = getColumnIndexOrThrow(_stmt, "flightNumber")
        val _columnIndexOfStatusCode: Int = getColumnIndexOrThrow(_stmt, "statusCode")
        val _columnIndexOfDepartureCity: Int = getColumnIndexOrThrow(_stmt, "departureCity")
        val _columnIndexOfDepartureAirportCode: Int = getColumnIndexOrThrow(_stmt, "departureAirportCode")
        val _columnIndexOfDepartureAirportName: Int = getColumnIndexOrThrow(_stmt, "departureAirportName")
        val _columnIndexOfDepartureAirportLatitude: Int = getColumnIndexOrThrow(_stmt, "departureAirportLatitude")
        val _columnIndexOfDepartureAirportLongitude: Int = getColumnIndexOrThrow(_stmt, "departureAirportLongitude")
        val _columnIndexOfDepartureTerminal: Int = getColumnIndexOrThrow(_stmt, "departureTerminal")
        val _columnIndexOfDepartureGate: Int = getColumnIndexOrThrow(_stmt, "departureGate")
        val _columnIndexOfDepartureDelayMinutes: Int = getColumnIndexOrThrow(_stmt, "departureDelayMinutes")
        val _columnIndexOfDepartureGateDelayMinutes: Int = getColumnIndexOrThrow(_stmt, "departureGateDelayMinutes")
        val _columnIndexOfDepartureGateTimeType: Int = getColumnIndexOrThrow(_stmt, "departureGateTimeType")
        val _columnIndexOfDepartureRunwayTime: Int = getColumnIndexOrThrow(_stmt, "departureRunwayTime")
        val _columnIndexOfDepartureRunwayTimeType: Int = getColumnIndexOrThrow(_stmt, "departureRunwayTimeType")
        val _columnIndexOfDepartureRunwayDelayMinutes: Int = getColumnIndexOrThrow(_stmt, "departureRunwayDelayMinutes")
        // Each string passed to the lookup must match the stored column name exactly. If the
        // column is renamed in the table but not in these strings, every read method that lists it
        // fails at this point with an exception rather than returning partial data.
        val _columnIndexOfUpdatedDepatureGateTime: Int = getColumnIndexOrThrow(_stmt, "updatedDepatureGateTime")
        val _columnIndexOfDepartureTimeZoneId: Int = getColumnIndexOrThrow(_stmt, "departureTimeZoneId")
        val _columnIndexOfArrivalCity: Int = getColumnIndexOrThrow(_stmt, "arrivalCity")
        val _columnIndexOfArrivalAirportCode: Int = getColumnIndexOrThrow(_stmt, "arrivalAirportCode")
        val _columnIndexOfArrivalAirportName: Int = getColumnIndexOrThrow(_stmt, "arrivalAirportName")
        val _columnIndexOfArrivalAirportLatitude: Int = getColumnIndexOrThrow(_stmt, "arrivalAirportLatitude")
        val _columnIndexOfArrivalAirportLongitude: Int = getColumnIndexOrThrow(_stmt, "arrivalAirportLongitude")
        val _columnIndexOfArrivalTerminal: Int = getColumnIndexOrThrow(_stmt, "arrivalTerminal")
        val _columnIndexOfArrivalGate: Int = getColumnIndexOrThrow(_stmt, "arrivalGate")
        val _columnIndexOfArrivalDelayMinutes: Int = getColumnIndexOrThrow(_stmt, "arrivalDelayMinutes")
        val _columnIndexOfUpdatedArrivalGateTime: Int = getColumnIndexOrThrow(_stmt, "updatedArrivalGateTime")
        val _columnIndexOfArrivalGateDelayMinutes: Int = getColumnIndexOrThrow(_stmt, "arrivalGateDelayMinutes")
        val _columnIndexOfArrivalGateTimeType: Int = getColumnIndexOrThrow(_stmt, "arrivalGateTimeType")
        val _columnIndexOfArrivalRunwayTime: Int = getColumnIndexOrThrow(_stmt, "arrivalRunwayTime")
        val _columnIndexOfArrivalRunwayTimeType: Int = getColumnIndexOrThrow(_stmt, "arrivalRunwayTimeType")
        val _columnIndexOfArrivalRunwayDelayMinutes: Int = getColumnIndexOrThrow(_stmt, "arrivalRunwayDelayMinutes")
        val _columnIndexOfArrivalTimeZoneId: Int = getColumnIndexOrThrow(_stmt, "arrivalTimeZoneId")
        val _columnIndexOfBaggageClaim: Int = getColumnIndexOrThrow(_stmt, "baggageClaim")
        val _columnIndexOfAirplaneLatitude: Int = getColumnIndexOrThrow(_stmt, "airplaneLatitude")
        val _columnIndexOfAirplaneLongitude: Int = getColumnIndexOrThrow(_stmt, "airplaneLongitude")
        val _columnIndexOfScheduledDepartureGateTime: Int = getColumnIndexOrThrow(_stmt, "scheduledDepartureGateTime")
        val _columnIndexOfScheduledArrivalGateTime: Int = getColumnIndexOrThrow(_stmt, "scheduledArrivalGateTime")
        val _columnIndexOfEstimatedTSAWaitTime: Int = getColumnIndexOrThrow(_stmt, "estimatedTSAWaitTime")
        val _columnIndexOfAirlineLogoURL: Int = getColumnIndexOrThrow(_stmt, "airlineLogoURL")
        val _columnIndexOfAltitude: Int = getColumnIndexOrThrow(_stmt, "altitude")
        val _columnIndexOfSpeed: Int = getColumnIndexOrThrow(_stmt, "speed")
        val _columnIndexOfQueryId: Int = getColumnIndexOrThrow(_stmt, "queryId")
        val _columnIndexOfLocationLastUpdatedTime: Int = getColumnIndexOrThrow(_stmt, "locationLastUpdatedTime")
        val _columnIndexOfResponseTimestamp: Int = getColumnIndexOrThrow(_stmt, "responseTimestamp")
        val _columnIndexOfFlightHistoryId: Int = getColumnIndexOrThrow(_stmt, "flightHistoryId")
        val _columnIndexOfFlightDuration: Int = getColumnIndexOrThrow(_stmt, "flightDuration")
        val _columnIndexOfAircraftTypeName: Int = getColumnIndexOrThrow(_stmt, "aircraftTypeName")
        val _columnIndexOfDivertedCity: Int = getColumnIndexOrThrow(_stmt, "divertedCity")
        val _columnIndexOfDivertedAirport: Int = getColumnIndexOrThrow(_stmt, "divertedAirport")
        val _columnIndexOfDivertedAirportName: Int = getColumnIndexOrThrow(_stmt, "divertedAirportName")
        val _columnIndexOfDivertedAirportCity: Int = getColumnIndexOrThrow(_stmt, "divertedAirportCity")
        val _columnIndexOfDivertedAirportState: Int = getColumnIndexOrThrow(_stmt, "divertedAirportState")
        val _columnIndexOfDivertedAirportCountry: Int = getColumnIndexOrThrow(_stmt, "divertedAirportCountry")
        val _columnIndexOfDivertedAirportLatitude: Int = getColumnIndexOrThrow(_stmt, "divertedAirportLatitude")
        val _columnIndexOfDivertedAirportLongitude: Int = getColumnIndexOrThrow(_stmt, "divertedAirportLongitude")
        val _columnIndexOfDivertedTimezoneID: Int = getColumnIndexOrThrow(_stmt, "divertedTimezoneID")
        val _columnIndexOfDivertedTimezoneOffset: Int = getColumnIndexOrThrow(_stmt, "divertedTimezoneOffset")
        // The list starts empty and grows only inside the loop. A table with no NULL-tripId rows
        // therefore gives an empty list, never null, and callers can iterate the result without a
        // null check.
        val _result: MutableList<FlightTrackerResponse> = mutableListOf()
        // step() advances to the next row and returns false after the last one. Each true result
        // produces exactly one FlightTrackerResponse, so the list length equals the number of rows
        // that matched the WHERE clause; three matching rows give three passes and three items.
        while (_stmt.step()) {
          val _item: FlightTrackerResponse
          // A fresh instance per row keeps the returned items independent of one another. Every
          // field assigned below is overwritten from the current row, so no constructor default
          // survives for those fields.
          _item = FlightTrackerResponse()
          // encodedString is read without a NULL check, unlike the optional columns that follow.
          // The code relies on this column always holding text; getFlight uses the same column as
          // its lookup key.
          _item.encodedString = _stmt.getText(_columnIndexOfEncodedString)
          // Each optional column is tested with isNull before it is read. SQLite's typed getters
          // coerce NULL to a value, 0 for getLong and 0.0 for getDouble, so this check is what
          // keeps "no data" distinct from a real zero in the object.
          if (_stmt.isNull(_columnIndexOfTripId)) {
            _item.tripId = null
          } else {
            _item.tripId = _stmt.getText(_columnIndexOfTripId)
          }
          if (_stmt.isNull(_columnIndexOfAirlineCode)) {
            _item.airlineCode = null
          } else {
            _item.airlineCode = _stmt.getText(_columnIndexOfAirlineCode)
          }
          if (_stmt.isNull(_columnIndexOfAirlineDisplayName)) {
            _item.airlineDisplayName = null
          } else {
            _item.airlineDisplayName = _stmt.getText(_columnIndexOfAirlineDisplayName)
          }
          if (_stmt.isNull(_columnIndexOfFlightNumber)) {
            _item.flightNumber = null
          } else {
            _item.flightNumber = _stmt.getText(_columnIndexOfFlightNumber)
          }
          // Status is kept as the stored text, not mapped to an enum, so any value in the column
          // comes through unchanged; an unrecognized code is not rejected by this read.
          if (_stmt.isNull(_columnIndexOfStatusCode)) {
            _item.statusCode = null
          } else {
            _item.statusCode = _stmt.getText(_columnIndexOfStatusCode)
          }
          if (_stmt.isNull(_columnIndexOfDepartureCity)) {
            _item.departureCity = null
          } else {
            _item.departureCity = _stmt.getText(_columnIndexOfDepartureCity)
          }
          if (_stmt.isNull(_columnIndexOfDepartureAirportCode)) {
            _item.departureAirportCode = null
          } else {
            _item.departureAirportCode = _stmt.getText(_columnIndexOfDepartureAirportCode)
          }
          if (_stmt.isNull(_columnIndexOfDepartureAirportName)) {
            _item.departureAirportName = null
          } else {
            _item.departureAirportName = _stmt.getText(_columnIndexOfDepartureAirportName)
          }
          // The airport coordinates have no NULL check, so a NULL stored here arrives as 0.0
          // through SQLite's coercion. A departure latitude of NULL with a longitude of 51.47
          // would be returned as the pair (0.0, 51.47), and (0.0, 0.0) cannot be told apart from
          // two missing values.
          _item.departureAirportLatitude = _stmt.getDouble(_columnIndexOfDepartureAirportLatitude)
          _item.departureAirportLongitude = _stmt.getDouble(_columnIndexOfDepartureAirportLongitude)
          if (_stmt.isNull(_columnIndexOfDepartureTerminal)) {
            _item.departureTerminal = null
          } else {
            _item.departureTerminal = _stmt.getText(_columnIndexOfDepartureTerminal)
          }
          if (_stmt.isNull(_columnIndexOfDepartureGate)) {
            _item.departureGate = null
          } else {
            _item.departureGate = _stmt.getText(_columnIndexOfDepartureGate)
          }
          // The delay is read as a 64-bit integer and narrowed with toInt, which keeps only the
          // low 32 bits. A stored 4294967301 (2^32 + 5) comes back as 5, and 2147483648 comes back
          // as -2147483648. Like the coordinates it has no NULL check, so a NULL reads as 0.
          _item.departureDelayMinutes = _stmt.getLong(_columnIndexOfDepartureDelayMinutes).toInt()
          if (_stmt.isNull(_columnIndexOfDepartureGateDelayMinutes)) {
            _item.departureGateDelayMinutes = null
          } else {
            // Unlike departureDelayMinutes, this delay is nullable. A NULL value stays null while
            // a stored 0 becomes 0, so callers can tell an unknown delay from a zero one. Non-null
            // values are narrowed with toInt in the same way.
            _item.departureGateDelayMinutes = _stmt.getLong(_columnIndexOfDepartureGateDelayMinutes).toInt()
          }
          if (_stmt.isNull(_columnIndexOfDepartureGateTimeType)) {
            _item.departureGateTimeType = null
          } else {
            _item.departureGateTimeType = _stmt.getText(_columnIndexOfDepartureGateTimeType)
          }
          if (_stmt.isNull(_columnIndexOfDepartureRunwayTime)) {
            _item.departureRunwayTime = null
          } else {
            // Time columns stay Long with no narrowing, so the full 64-bit range stored in the
            // column comes back unchanged. Only the minute counts and other integer fields exposed
            // as Int are cut down to 32 bits.
            _item.departureRunwayTime = _stmt.getLong(_columnIndexOfDepartureRunwayTime)
          }
          if (_stmt.isNull(_columnIndexOfDepartureRunwayTimeType)) {
            _item.departureRunwayTimeType = null
          } else {
            _item.departureRunwayTimeType = _stmt.getText(_columnIndexOfDepartureRunwayTimeType)
          }
          if (_stmt.isNull(_columnIndexOfDepartureRunwayDelayMinutes)) {
            _item.departureRunwayDelayMinutes = null
          } else {
            _item.departureRunwayDelayMinutes = _stmt.getLong(_columnIndexOfDepartureRunwayDelayMinutes).toInt()
          }
          if (_stmt.isNull(_columnIndexOfUpdatedDepatureGateTime)) {
            _item.updatedDepatureGateTime = null
          } else {
            _item.updatedDepatureGateTime = _stmt.getLong(_columnIndexOfUpdatedDepatureGateTime)
          }
          if (_stmt.isNull(_columnIndexOfDepartureTimeZoneId)) {
            _item.departureTimeZoneId = null
          } else {
            // Time-zone identifiers are kept as raw text. No parsing or validation happens on
            // read, so an identifier the rest of the app cannot resolve still loads without error
            // here.
            _item.departureTimeZoneId = _stmt.getText(_columnIndexOfDepartureTimeZoneId)
          }
          if (_stmt.isNull(_columnIndexOfArrivalCity)) {
            _item.arrivalCity = null
          } else {
            _item.arrivalCity = _stmt.getText(_columnIndexOfArrivalCity)
          }
          if (_stmt.isNull(_columnIndexOfArrivalAirportCode)) {
            _item.arrivalAirportCode = null
          } else {
            _item.arrivalAirportCode = _stmt.getText(_columnIndexOfArrivalAirportCode)
          }
          if (_stmt.isNull(_columnIndexOfArrivalAirportName)) {
            _item.arrivalAirportName = null
          } else {
            _item.arrivalAirportName = _stmt.getText(_columnIndexOfArrivalAirportName)
          }
          // The arrival airport coordinates follow the same non-null double read as the departure
          // pair, so a NULL becomes 0.0 here as well.
          _item.arrivalAirportLatitude = _stmt.getDouble(_columnIndexOfArrivalAirportLatitude)
          _item.arrivalAirportLongitude = _stmt.getDouble(_columnIndexOfArrivalAirportLongitude)
          if (_stmt.isNull(_columnIndexOfArrivalTerminal)) {
            _item.arrivalTerminal = null
          } else {
            _item.arrivalTerminal = _stmt.getText(_columnIndexOfArrivalTerminal)
          }
          if (_stmt.isNull(_columnIndexOfArrivalGate)) {
            _item.arrivalGate = null
          } else {
            _item.arrivalGate = _stmt.getText(_columnIndexOfArrivalGate)
          }
          // Narrowed with toInt and read without a NULL check, matching departureDelayMinutes.
          // These two delay fields are the only integers in the row that cannot come back as null.
          _item.arrivalDelayMinutes = _stmt.getLong(_columnIndexOfArrivalDelayMinutes).toInt()
          if (_stmt.isNull(_columnIndexOfUpdatedArrivalGateTime)) {
            _item.updatedArrivalGateTime = null
          } else {
            _item.updatedArrivalGateTime = _stmt.getLong(_columnIndexOfUpdatedArrivalGateTime)
          }
          if (_stmt.isNull(_columnIndexOfArrivalGateDelayMinutes)) {
            _item.arrivalGateDelayMinutes = null
          } else {
            _item.arrivalGateDelayMinutes = _stmt.getLong(_columnIndexOfArrivalGateDelayMinutes).toInt()
          }
          if (_stmt.isNull(_columnIndexOfArrivalGateTimeType)) {
            _item.arrivalGateTimeType = null
          } else {
            _item.arrivalGateTimeType = _stmt.getText(_columnIndexOfArrivalGateTimeType)
          }
          if (_stmt.isNull(_columnIndexOfArrivalRunwayTime)) {
            _item.arrivalRunwayTime = null
          } else {
            _item.arrivalRunwayTime = _stmt.getLong(_columnIndexOfArrivalRunwayTime)
          }
          if (_stmt.isNull(_columnIndexOfArrivalRunwayTimeType)) {
            _item.arrivalRunwayTimeType = null
          } else {
            _item.arrivalRunwayTimeType = _stmt.getText(_columnIndexOfArrivalRunwayTimeType)
          }
          if (_stmt.isNull(_columnIndexOfArrivalRunwayDelayMinutes)) {
            _item.arrivalRunwayDelayMinutes = null
          } else {
            _item.arrivalRunwayDelayMinutes = _stmt.getLong(_columnIndexOfArrivalRunwayDelayMinutes).toInt()
          }
          if (_stmt.isNull(_columnIndexOfArrivalTimeZoneId)) {
            _item.arrivalTimeZoneId = null
          } else {
            _item.arrivalTimeZoneId = _stmt.getText(_columnIndexOfArrivalTimeZoneId)
          }
          if (_stmt.isNull(_columnIndexOfBaggageClaim)) {
            _item.baggageClaim = null
          } else {
            _item.baggageClaim = _stmt.getText(_columnIndexOfBaggageClaim)
          }
          // The aircraft position is nullable, unlike the airport coordinates. A row with no
          // recorded position therefore comes back with a null latitude rather than 0.0, and
          // callers can test for absence directly.
          if (_stmt.isNull(_columnIndexOfAirplaneLatitude)) {
            _item.airplaneLatitude = null
          } else {
            _item.airplaneLatitude = _stmt.getDouble(_columnIndexOfAirplaneLatitude)
          }
          if (_stmt.isNull(_columnIndexOfAirplaneLongitude)) {
            _item.airplaneLongitude = null
          } else {
            _item.airplaneLongitude = _stmt.getDouble(_columnIndexOfAirplaneLongitude)
          }
          if (_stmt.isNull(_columnIndexOfScheduledDepartureGateTime)) {
            _item.scheduledDepartureGateTime = null
          } else {
            _item.scheduledDepartureGateTime = _stmt.getLong(_columnIndexOfScheduledDepartureGateTime)
          }
          if (_stmt.isNull(_columnIndexOfScheduledArrivalGateTime)) {
            _item.scheduledArrivalGateTime = null
          } else {
            _item.scheduledArrivalGateTime = _stmt.getLong(_columnIndexOfScheduledArrivalGateTime)
          }
          if (_stmt.isNull(_columnIndexOfEstimatedTSAWaitTime)) {
            _item.estimatedTSAWaitTime = null
          } else {
            // This wait time is stored and returned as text, not as a number. No arithmetic or
            // narrowing applies to it, and whatever string was saved is what comes back.
            _item.estimatedTSAWaitTime = _stmt.getText(_columnIndexOfEstimatedTSAWaitTime)
          }
          if (_stmt.isNull(_columnIndexOfAirlineLogoURL)) {
            _item.airlineLogoURL = null
          } else {
            _item.airlineLogoURL = _stmt.getText(_columnIndexOfAirlineLogoURL)
          }
          if (_stmt.isNull(_columnIndexOfAltitude)) {
            _item.altitude = null
          } else {
            // Altitude, speed, queryId, flightDuration and the diverted time-zone offset are
            // integers exposed as Int?. Each goes through the null check and then toInt, so a
            // stored 3000000000 would come back as -1294967296.
            _item.altitude = _stmt.getLong(_columnIndexOfAltitude).toInt()
          }
          if (_stmt.isNull(_columnIndexOfSpeed)) {
            _item.speed = null
          } else {
            _item.speed = _stmt.getLong(_columnIndexOfSpeed).toInt()
          }
          if (_stmt.isNull(_columnIndexOfQueryId)) {
            _item.queryId = null
          } else {
            _item.queryId = _stmt.getLong(_columnIndexOfQueryId).toInt()
          }
          if (_stmt.isNull(_columnIndexOfLocationLastUpdatedTime)) {
            _item.locationLastUpdatedTime = null
          } else {
            _item.locationLastUpdatedTime = _stmt.getLong(_columnIndexOfLocationLastUpdatedTime)
          }
          if (_stmt.isNull(_columnIndexOfResponseTimestamp)) {
            _item.responseTimestamp = null
          } else {
            _item.responseTimestamp = _stmt.getLong(_columnIndexOfResponseTimestamp)
          }
          if (_stmt.isNull(_columnIndexOfFlightHistoryId)) {
            _item.flightHistoryId = null
          } else {
            // flightHistoryId is read as text even though it is an id, so leading zeros or
            // non-digit characters in the stored value are kept exactly.
            _item.flightHistoryId = _stmt.getText(_columnIndexOfFlightHistoryId)
          }
          if (_stmt.isNull(_columnIndexOfFlightDuration)) {
            _item.flightDuration = null
          } else {
            _item.flightDuration = _stmt.getLong(_columnIndexOfFlightDuration).toInt()
          }
          if (_stmt.isNull(_columnIndexOfAircraftTypeName)) {
            _item.aircraftTypeName = null
          } else {
            _item.aircraftTypeName = _stmt.getText(_columnIndexOfAircraftTypeName)
          }
          if (_stmt.isNull(_columnIndexOfDivertedCity)) {
            _item.divertedCity = null
          } else {
            _item.divertedCity = _stmt.getText(_columnIndexOfDivertedCity)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirport)) {
            _item.divertedAirport = null
          } else {
            _item.divertedAirport = _stmt.getText(_columnIndexOfDivertedAirport)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirportName)) {
            _item.divertedAirportName = null
          } else {
            _item.divertedAirportName = _stmt.getText(_columnIndexOfDivertedAirportName)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirportCity)) {
            _item.divertedAirportCity = null
          } else {
            _item.divertedAirportCity = _stmt.getText(_columnIndexOfDivertedAirportCity)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirportState)) {
            _item.divertedAirportState = null
          } else {
            _item.divertedAirportState = _stmt.getText(_columnIndexOfDivertedAirportState)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirportCountry)) {
            _item.divertedAirportCountry = null
          } else {
            _item.divertedAirportCountry = _stmt.getText(_columnIndexOfDivertedAirportCountry)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirportLatitude)) {
            _item.divertedAirportLatitude = null
          } else {
            // The diverted airport coordinates are nullable doubles. A flight with no diversion
            // can keep them NULL and get null back, unlike the fixed departure and arrival
            // coordinates.
            _item.divertedAirportLatitude = _stmt.getDouble(_columnIndexOfDivertedAirportLatitude)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirportLongitude)) {
            _item.divertedAirportLongitude = null
          } else {
            _item.divertedAirportLongitude = _stmt.getDouble(_columnIndexOfDivertedAirportLongitude)
          }
          if (_stmt.isNull(_columnIndexOfDivertedTimezoneID)) {
            _item.divertedTimezoneID = null
          } else {
            _item.divertedTimezoneID = _stmt.getText(_columnIndexOfDivertedTimezoneID)
          }
          if (_stmt.isNull(_columnIndexOfDivertedTimezoneOffset)) {
            _item.divertedTimezoneOffset = null
          } else {
            _item.divertedTimezoneOffset = _stmt.getLong(_columnIndexOfDivertedTimezoneOffset).toInt()
          }
          // The item is appended only after every column has been read. A getter that throws
          // midway adds no half-filled object; the exception leaves the loop, and the finally
          // block still closes the statement.
          _result.add(_item)
        }
        // The list is the block's last expression, so performSuspending hands it back as this
        // method's result.
        _result
      } finally {
        // Closing inside the connection block matters because the statement belongs to the lent
        // connection and must not outlive it.
        _stmt.close()
      }
    }
  }

  /**
   * Returns the records attached to any trip, the complement of getManuallyTrackedFlights. With
   * three rows whose tripId values are NULL, "t1" and "t2", this returns the two trip rows, the
   * manual query returns one row, and getAllTrackedFlights returns all three.
   */
  public override suspend fun getTripsTrackedFlights(): List<FlightTrackerResponse> {
    // IS NOT NULL accepts any tripId value at all. This query does not check whether that trip
    // still exists anywhere else in the database.
    val _sql: String = "SELECT * FROM flightTrackerResponses WHERE tripId IS NOT NULL"
    // This is the same read-only, non-transactional access as the other queries. Two successive
    // calls, one to this method and one to the manual query, can therefore see different table
    // states if a write commits between them.
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The index lookups are repeated on every call rather than cached on the DAO. Each call
        // prepares a new statement, and the indices belong to that statement's result columns.
        val _columnIndexOfEncodedString: Int = getColumnIndexOrThrow(_stmt, "encodedString")
        val _columnIndexOfTripId: Int = getColumnIndexOrThrow(_stmt, "tripId")
        val _columnIndexOfAirlineCode: Int = getColumnIndexOrThrow(_stmt, "airlineCode")
        val _columnIndexOfAirlineDisplayName: Int = getColumnIndexOrThrow(_stmt, "airlineDisplayName")
        val _columnIndexOfFlightNumber: Int = getColumnIndexOrThrow(_stmt, "flightNumber")
        val _columnIndexOfStatusCode: Int = getColumnIndexOrThrow(_stmt, "statusCode")
        val _columnIndexOfDepartureCity: Int = getColumnIndexOrThrow(_stmt, "departureCity")
        val _columnIndexOfDepartureAirportCode: Int = getColumnIndexOrThrow(_stmt, "departureAirportCode")
        val _columnIndexOfDepartureAirportName: Int = getColumnIndexOrThrow(_stmt, "departureAirportName")
        val _columnIndexOfDepartureAirportLatitude: Int = getColumnIndexOrThrow(_stmt, "departureAirportLatitude")
        val _columnIndexOfDepartureAirportLongitude: Int = getColumnIndexOrThrow(_stmt, "departureAirportLongitude")
        val _columnIndexOfDepartureTerminal: Int = getColumnIndexOrThrow(_stmt, "departureTerminal")
        val _columnIndexOfDepartureGate: Int = getColumnIndexOrThrow(_stmt, "departureGate")
        val _columnIndexOfDepartureDelayMinutes: Int = getColumnIndexOrThrow(_stmt, "departureDelayMinutes")
        val _columnIndexOfDepartureGateDelayMinutes: Int = getColumnIndexOrThrow(_stmt, "departureGateDelayMinutes")
        val _columnIndexOfDepartureGateTimeType: Int = getColumnIndexOrThrow(_stmt, "departureGateTimeType")
        val _columnIndexOfDepartureRunwayTime: Int = getColumnIndexOrThrow(_stmt, "departureRunwayTime")
        val _columnIndexOfDepartureRunwayTimeType: Int = getColumnIndexOrThrow(_stmt, "departureRunwayTimeType")
        val _columnIndexOfDepartureRunwayDelayMinutes: Int = getColumnIndexOrThrow(_stmt, "departureRunwayDelayMinutes")
        val _columnIndexOfUpdatedDepatureGateTime: Int = getColumnIndexOrThrow(_stmt, "updatedDepatureGateTime")
        val _columnIndexOfDepartureTimeZoneId: Int = getColumnIndexOrThrow(_stmt, "departureTimeZoneId")
        val _columnIndexOfArrivalCity: Int = getColumnIndexOrThrow(_stmt, "arrivalCity")
        val _columnIndexOfArrivalAirportCode: Int = getColumnIndexOrThrow(_stmt, "arrivalAirportCode")
        val _columnIndexOfArrivalAirportName: Int = getColumnIndexOrThrow(_stmt, "arrivalAirportName")
        val _columnIndexOfArrivalAirportLatitude: Int = getColumnIndexOrThrow(_stmt, "arrivalAirportLatitude")
        val _columnIndexOfArrivalAirportLongitude: Int = getColumnIndexOrThrow(_stmt, "arrivalAirportLongitude")
        val _columnIndexOfArrivalTerminal: Int = getColumnIndexOrThrow(_stmt, "arrivalTerminal")
        val _columnIndexOfArrivalGate: Int = getColumnIndexOrThrow(_stmt, "arrivalGate")
        val _columnIndexOfArrivalDelayMinutes: Int = getColumnIndexOrThrow(_stmt, "arrivalDelayMinutes")
        val _columnIndexOfUpdatedArrivalGateTime: Int = getColumnIndexOrThrow(_stmt, "updatedArrivalGateTime")
        val _columnIndexOfArrivalGateDelayMinutes: Int = getColumnIndexOrThrow(_stmt, "arrivalGateDelayMinutes")
        val _columnIndexOfArrivalGateTimeType: Int = getColumnIndexOrThrow(_stmt, "arrivalGateTimeType")
        val _columnIndexOfArrivalRunwayTime: Int = getColumnIndexOrThrow(_stmt, "arrivalRunwayTime")
        val _columnIndexOfArrivalRunwayTimeType: Int = getColumnIndexOrThrow(_stmt, "arrivalRunwayTimeType")
        val _columnIndexOfArrivalRunwayDelayMinutes: Int = getColumnIndexOrThrow(_stmt, "arrivalRunwayDelayMinutes")
        val _columnIndexOfArrivalTimeZoneId: Int = getColumnIndexOrThrow(_stmt, "arrivalTimeZoneId")
        val _columnIndexOfBaggageClaim: Int = getColumnIndexOrThrow(_stmt, "baggageClaim")
        val _columnIndexOfAirplaneLatitude: Int = getColumnIndexOrThrow(_stmt, "airplaneLatitude")
        val _columnIndexOfAirplaneLongitude: Int = getColumnIndexOrThrow(_stmt, "airplaneLongitude")
        val _columnIndexOfScheduledDepartureGateTime: Int = getColumnIndexOrThrow(_stmt, "scheduledDepartureGateTime")
        val _columnIndexOfScheduledArrivalGateTime: Int = getColumnIndexOrThrow(_stmt, "scheduledArrivalGateTime")
        val _columnIndexOfEstimatedTSAWaitTime: Int = getColumnIndexOrThrow(_stmt, "estimatedTSAWaitTime")
        val _columnIndexOfAirlineLogoURL: Int = getColumnIndexOrThrow(_stmt, "airlineLogoURL")
        val _columnIndexOfAltitude: Int = getColumnIndexOrThrow(_stmt, "altitude")
        val _columnIndexOfSpeed: Int = getColumnIndexOrThrow(_stmt, "speed")
        val _columnIndexOfQueryId: Int = getColumnIndexOrThrow(_stmt, "queryId")
        val _columnIndexOfLocationLastUpdatedTime: Int = getColumnIndexOrThrow(_stmt, "locationLastUpdatedTime")
        val _columnIndexOfResponseTimestamp: Int = getColumnIndexOrThrow(_stmt, "responseTimestamp")
        val _columnIndexOfFlightHistoryId: Int = getColumnIndexOrThrow(_stmt, "flightHistoryId")
        val _columnIndexOfFlightDuration: Int = getColumnIndexOrThrow(_stmt, "flightDuration")
        val _columnIndexOfAircraftTypeName: Int = getColumnIndexOrThrow(_stmt, "aircraftTypeName")
        val _columnIndexOfDivertedCity: Int = getColumnIndexOrThrow(_stmt, "divertedCity")
        val _columnIndexOfDivertedAirport: Int = getColumnIndexOrThrow(_stmt, "divertedAirport")
        val _columnIndexOfDivertedAirportName: Int = getColumnIndexOrThrow(_stmt, "divertedAirportName")
        val _columnIndexOfDivertedAirportCity: Int = getColumnIndexOrThrow(_stmt, "divertedAirportCity")
        val _columnIndexOfDivertedAirportState: Int = getColumnIndexOrThrow(_stmt, "divertedAirportState")
        val _columnIndexOfDivertedAirportCountry: Int = getColumnIndexOrThrow(_stmt, "divertedAirportCountry")
        val _columnIndexOfDivertedAirportLatitude: Int = getColumnIndexOrThrow(_stmt, "divertedAirportLatitude")
        val _columnIndexOfDivertedAirportLongitude: Int = getColumnIndexOrThrow(_stmt, "divertedAirportLongitude")
        val _columnIndexOfDivertedTimezoneID: Int = getColumnIndexOrThrow(_stmt, "divertedTimezoneID")
        val _columnIndexOfDivertedTimezoneOffset: Int = getColumnIndexOrThrow(_stmt, "divertedTimezoneOffset")
        // A new list is built per call. The caller owns it and can sort or change it without
        // affecting what other callers receive.
        val _result: MutableList<FlightTrackerResponse> = mutableListOf()
        // Rows arrive in whatever order SQLite scans them, because there is no ORDER BY. Callers
        // that display or compare lists should sort them themselves rather than rely on insertion
        // order.
        while (_stmt.step()) {
          val _item: FlightTrackerResponse
          _item = FlightTrackerResponse()
          _item.encodedString = _stmt.getText(_columnIndexOfEncodedString)
          if (_stmt.isNull(_columnIndexOfTripId)) {
            _item.tripId = null
          } else {
            _item.tripId = _stmt.getText(_columnIndexOfTripId)
          }
          if (_stmt.isNull(_columnIndexOfAirlineCode)) {
            _item.airlineCode = null
          } else {
            _item.airlineCode = _stmt.getText(_columnIndexOfAirlineCode)
          }
          if (_stmt.isNull(_columnIndexOfAirlineDisplayName)) {
            _item.airlineDisplayName = null
          } else {
            _item.airlineDisplayName = _stmt.getText(_columnIndexOfAirlineDisplayName)
          }
          if (_stmt.isNull(_columnIndexOfFlightNumber)) {
            _item.flightNumber = null
          } else {
            _item.flightNumber = _stmt.getText(_columnIndexOfFlightNumber)
          }
          if (_stmt.isNull(_columnIndexOfStatusCode)) {
            _item.statusCode = null
          } else {
            _item.statusCode = _stmt.getText(_columnIndexOfStatusCode)
          }
          if (_stmt.isNull(_columnIndexOfDepartureCity)) {
            _item.departureCity = null
          } else {
            _item.departureCity = _stmt.getText(_columnIndexOfDepartureCity)
          }
          if (_stmt.isNull(_columnIndexOfDepartureAirportCode)) {
            _item.departureAirportCode = null
          } else {
            _item.departureAirportCode = _stmt.getText(_columnIndexOfDepartureAirportCode)
          }
          if (_stmt.isNull(_columnIndexOfDepartureAirportName)) {
            _item.departureAirportName = null
          } else {
            _item.departureAirportName = _stmt.getText(_columnIndexOfDepartureAirportName)
          }
          // A NULL in either airport coordinate of a trip-linked flight becomes 0.0 here, exactly
          // as in the manual query.
          _item.departureAirportLatitude = _stmt.getDouble(_columnIndexOfDepartureAirportLatitude)
          _item.departureAirportLongitude = _stmt.getDouble(_columnIndexOfDepartureAirportLongitude)
          if (_stmt.isNull(_columnIndexOfDepartureTerminal)) {
            _item.departureTerminal = null
          } else {
            _item.departureTerminal = _stmt.getText(_columnIndexOfDepartureTerminal)
          }
          if (_stmt.isNull(_columnIndexOfDepartureGate)) {
            _item.departureGate = null
          } else {
            _item.departureGate = _stmt.getText(_columnIndexOfDepartureGate)
          }
          // Out-of-range stored values wrap when narrowed. For example, -4294967296 (minus 2^32)
          // has all-zero low bits and becomes 0.
          _item.departureDelayMinutes = _stmt.getLong(_columnIndexOfDepartureDelayMinutes).toInt()
          if (_stmt.isNull(_columnIndexOfDepartureGateDelayMinutes)) {
            _item.departureGateDelayMinutes = null
          } else {
            _item.departureGateDelayMinutes = _stmt.getLong(_columnIndexOfDepartureGateDelayMinutes).toInt()
          }
          if (_stmt.isNull(_columnIndexOfDepartureGateTimeType)) {
            _item.departureGateTimeType = null
          } else {
            _item.departureGateTimeType = _stmt.getText(_columnIndexOfDepartureGateTimeType)
          }
          if (_stmt.isNull(_columnIndexOfDepartureRunwayTime)) {
            _item.departureRunwayTime = null
          } else {
            _item.departureRunwayTime = _stmt.getLong(_columnIndexOfDepartureRunwayTime)
          }
          if (_stmt.isNull(_columnIndexOfDepartureRunwayTimeType)) {
            _item.departureRunwayTimeType = null
          } else {
            _item.departureRunwayTimeType = _stmt.getText(_columnIndexOfDepartureRunwayTimeType)
          }
          if (_stmt.isNull(_columnIndexOfDepartureRunwayDelayMinutes)) {
            _item.departureRunwayDelayMinutes = null
          } else {
            _item.departureRunwayDelayMinutes = _stmt.getLong(_columnIndexOfDepartureRunwayDelayMinutes).toInt()
          }
          if (_stmt.isNull(_columnIndexOfUpdatedDepatureGateTime)) {
            _item.updatedDepatureGateTime = null
          } else {
            _item.updatedDepatureGateTime = _stmt.getLong(_columnIndexOfUpdatedDepatureGateTime)
          }
          if (_stmt.isNull(_columnIndexOfDepartureTimeZoneId)) {
            _item.departureTimeZoneId = null
          } else {
            _item.departureTimeZoneId = _stmt.getText(_columnIndexOfDepartureTimeZoneId)
          }
          if (_stmt.isNull(_columnIndexOfArrivalCity)) {
            _item.arrivalCity = null
          } else {
            _item.arrivalCity = _stmt.getText(_columnIndexOfArrivalCity)
          }
          if (_stmt.isNull(_columnIndexOfArrivalAirportCode)) {
            _item.arrivalAirportCode = null
          } else {
            _item.arrivalAirportCode = _stmt.getText(_columnIndexOfArrivalAirportCode)
          }
          if (_stmt.isNull(_columnIndexOfArrivalAirportName)) {
            _item.arrivalAirportName = null
          } else {
            _item.arrivalAirportName = _stmt.getText(_columnIndexOfArrivalAirportName)
          }
          _item.arrivalAirportLatitude = _stmt.getDouble(_columnIndexOfArrivalAirportLatitude)
          _item.arrivalAirportLongitude = _stmt.getDouble(_columnIndexOfArrivalAirportLongitude)
          if (_stmt.isNull(_columnIndexOfArrivalTerminal)) {
            _item.arrivalTerminal = null
          } else {
            _item.arrivalTerminal = _stmt.getText(_columnIndexOfArrivalTerminal)
          }
          if (_stmt.isNull(_columnIndexOfArrivalGate)) {
            _item.arrivalGate = null
          } else {
            _item.arrivalGate = _stmt.getText(_columnIndexOfArrivalGate)
          }
          // Same non-null narrowing as the departure delay of this row. A NULL in the column reads
          // as 0.
          _item.arrivalDelayMinutes = _stmt.getLong(_columnIndexOfArrivalDelayMinutes).toInt()
          if (_stmt.isNull(_columnIndexOfUpdatedArrivalGateTime)) {
            _item.updatedArrivalGateTime = null
          } else {
            _item.updatedArrivalGateTime = _stmt.getLong(_columnIndexOfUpdatedArrivalGateTime)
          }
          if (_stmt.isNull(_columnIndexOfArrivalGateDelayMinutes)) {
            _item.arrivalGateDelayMinutes = null
          } else {
            _item.arrivalGateDelayMinutes = _stmt.getLong(_columnIndexOfArrivalGateDelayMinutes).toInt()
          }
          if (_stmt.isNull(_columnIndexOfArrivalGateTimeType)) {
            _item.arrivalGateTimeType = null
          } else {
            _item.arrivalGateTimeType = _stmt.getText(_columnIndexOfArrivalGateTimeType)
          }
          if (_stmt.isNull(_columnIndexOfArrivalRunwayTime)) {
            _item.arrivalRunwayTime = null
          } else {
            _item.arrivalRunwayTime = _stmt.getLong(_columnIndexOfArrivalRunwayTime)
          }
          if (_stmt.isNull(_columnIndexOfArrivalRunwayTimeType)) {
            _item.arrivalRunwayTimeType = null
          } else {
            _item.arrivalRunwayTimeType = _stmt.getText(_columnIndexOfArrivalRunwayTimeType)
          }
          if (_stmt.isNull(_columnIndexOfArrivalRunwayDelayMinutes)) {
            _item.arrivalRunwayDelayMinutes = null
          } else {
            _item.arrivalRunwayDelayMinutes = _stmt.getLong(_columnIndexOfArrivalRunwayDelayMinutes).toInt()
          }
          if (_stmt.isNull(_columnIndexOfArrivalTimeZoneId)) {
            _item.arrivalTimeZoneId = null
          } else {
            _item.arrivalTimeZoneId = _stmt.getText(_columnIndexOfArrivalTimeZoneId)
          }
          if (_stmt.isNull(_columnIndexOfBaggageClaim)) {
            _item.baggageClaim = null
          } else {
            _item.baggageClaim = _stmt.getText(_columnIndexOfBaggageClaim)
          }
          if (_stmt.isNull(_columnIndexOfAirplaneLatitude)) {
            _item.airplaneLatitude = null
          } else {
            // The aircraft position is read as a nullable double here too, so trip-linked and
            // manual flights present a missing position the same way.
            _item.airplaneLatitude = _stmt.getDouble(_columnIndexOfAirplaneLatitude)
          }
          if (_stmt.isNull(_columnIndexOfAirplaneLongitude)) {
            _item.airplaneLongitude = null
          } else {
            _item.airplaneLongitude = _stmt.getDouble(_columnIndexOfAirplaneLongitude)
          }
          if (_stmt.isNull(_columnIndexOfScheduledDepartureGateTime)) {
            _item.scheduledDepartureGateTime = null
          } else {
            _item.scheduledDepartureGateTime = _stmt.getLong(_columnIndexOfScheduledDepartureGateTime)
          }
          if (_stmt.isNull(_columnIndexOfScheduledArrivalGateTime)) {
            _item.scheduledArrivalGateTime = null
          } else {
            _item.scheduledArrivalGateTime = _stmt.getLong(_columnIndexOfScheduledArrivalGateTime)
          }
          if (_stmt.isNull(_columnIndexOfEstimatedTSAWaitTime)) {
            _item.estimatedTSAWaitTime = null
          } else {
            _item.estimatedTSAWaitTime = _stmt.getText(_columnIndexOfEstimatedTSAWaitTime)
          }
          if (_stmt.isNull(_columnIndexOfAirlineLogoURL)) {
            _item.airlineLogoURL = null
          } else {
            _item.airlineLogoURL = _stmt.getText(_columnIndexOfAirlineLogoURL)
          }
          if (_stmt.isNull(_columnIndexOfAltitude)) {
            _item.altitude = null
          } else {
            _item.altitude = _stmt.getLong(_columnIndexOfAltitude).toInt()
          }
          if (_stmt.isNull(_columnIndexOfSpeed)) {
            _item.speed = null
          } else {
            _item.speed = _stmt.getLong(_columnIndexOfSpeed).toInt()
          }
          if (_stmt.isNull(_columnIndexOfQueryId)) {
            _item.queryId = null
          } else {
            _item.queryId = _stmt.getLong(_columnIndexOfQueryId).toInt()
          }
          if (_stmt.isNull(_columnIndexOfLocationLastUpdatedTime)) {
            _item.locationLastUpdatedTime = null
          } else {
            _item.locationLastUpdatedTime = _stmt.getLong(_columnIndexOfLocationLastUpdatedTime)
          }
          if (_stmt.isNull(_columnIndexOfResponseTimestamp)) {
            _item.responseTimestamp = null
          } else {
            _item.responseTimestamp = _stmt.getLong(_columnIndexOfResponseTimestamp)
          }
          if (_stmt.isNull(_columnIndexOfFlightHistoryId)) {
            _item.flightHistoryId = null
          } else {
            _item.flightHistoryId = _stmt.getText(_columnIndexOfFlightHistoryId)
          }
          if (_stmt.isNull(_columnIndexOfFlightDuration)) {
            _item.flightDuration = null
          } else {
            _item.flightDuration = _stmt.getLong(_columnIndexOfFlightDuration).toInt()
          }
          if (_stmt.isNull(_columnIndexOfAircraftTypeName)) {
            _item.aircraftTypeName = null
          } else {
            _item.aircraftTypeName = _stmt.getText(_columnIndexOfAircraftTypeName)
          }
          if (_stmt.isNull(_columnIndexOfDivertedCity)) {
            _item.divertedCity = null
          } else {
            _item.divertedCity = _stmt.getText(_columnIndexOfDivertedCity)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirport)) {
            _item.divertedAirport = null
          } else {
            _item.divertedAirport = _stmt.getText(_columnIndexOfDivertedAirport)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirportName)) {
            _item.divertedAirportName = null
          } else {
            _item.divertedAirportName = _stmt.getText(_columnIndexOfDivertedAirportName)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirportCity)) {
            _item.divertedAirportCity = null
          } else {
            _item.divertedAirportCity = _stmt.getText(_columnIndexOfDivertedAirportCity)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirportState)) {
            _item.divertedAirportState = null
          } else {
            _item.divertedAirportState = _stmt.getText(_columnIndexOfDivertedAirportState)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirportCountry)) {
            _item.divertedAirportCountry = null
          } else {
            _item.divertedAirportCountry = _stmt.getText(_columnIndexOfDivertedAirportCountry)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirportLatitude)) {
            _item.divertedAirportLatitude = null
          } else {
            _item.divertedAirportLatitude = _stmt.getDouble(_columnIndexOfDivertedAirportLatitude)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirportLongitude)) {
            _item.divertedAirportLongitude = null
          } else {
            _item.divertedAirportLongitude = _stmt.getDouble(_columnIndexOfDivertedAirportLongitude)
          }
          if (_stmt.isNull(_columnIndexOfDivertedTimezoneID)) {
            _item.divertedTimezoneID = null
          } else {
            _item.divertedTimezoneID = _stmt.getText(_columnIndexOfDivertedTimezoneID)
          }
          if (_stmt.isNull(_columnIndexOfDivertedTimezoneOffset)) {
            _item.divertedTimezoneOffset = null
          } else {
            _item.divertedTimezoneOffset = _stmt.getLong(_columnIndexOfDivertedTimezoneOffset).toInt()
          }
          // The list grows by exactly one item per row stepped.
          _result.add(_item)
        }
        _result
      } finally {
        // Released whether the mapping finished or threw, before the connection returns to Room.
        _stmt.close()
      }
    }
  }

  /**
   * Reads the whole table with no filter. Every row is built into an object at once and held in
   * memory, so the cost grows with the number of tracked flights. getTrackedFlightsCount gives the
   * size without building any objects.
   */
  public override suspend fun getAllTrackedFlights(): List<FlightTrackerResponse> {
    // Without WHERE or ORDER BY, the result holds every row, trip-linked or not, in an unspecified
    // order.
    val _sql: String = "SELECT * FROM flightTrackerResponses"
    // Read-only and outside any transaction, like the filtered queries. This method sees only what
    // has been committed when its statement runs.
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // If reading a row throws, the partly built list is dropped, no result is returned, and the
      // statement still closes.
      try {
        val _columnIndexOfEncodedString: Int = getColumnIndexOrThrow(_stmt, "encodedString")
        val _columnIndexOfTripId: Int = getColumnIndexOrThrow(_stmt, "tripId")
        val _columnIndexOfAirlineCode: Int = getColumnIndexOrThrow(_stmt, "airlineCode")
        val _columnIndexOfAirlineDisplayName: Int = getColumnIndexOrThrow(_stmt, "airlineDisplayName")
        val _columnIndexOfFlightNumber: Int = getColumnIndexOrThrow(_stmt, "flightNumber")
        val _columnIndexOfStatusCode: Int = getColumnIndexOrThrow(_stmt, "statusCode")
        val _columnIndexOfDepartureCity: Int = getColumnIndexOrThrow(_stmt, "departureCity")
        val _columnIndexOfDepartureAirportCode: Int = getColumnIndexOrThrow(_stmt, "departureAirportCode")
        val _columnIndexOfDepartureAirportName: Int = getColumnIndexOrThrow(_stmt, "departureAirportName")
        val _columnIndexOfDepartureAirportLatitude: Int = getColumnIndexOrThrow(_stmt, "departureAirportLatitude")
        val _columnIndexOfDepartureAirportLongitude: Int = getColumnIndexOrThrow(_stmt, "departureAirportLongitude")
        val _columnIndexOfDepartureTerminal: Int = getColumnIndexOrThrow(_stmt, "departureTerminal")
        val _columnIndexOfDepartureGate: Int = getColumnIndexOrThrow(_stmt, "departureGate")
        val _columnIndexOfDepartureDelayMinutes: Int = getColumnIndexOrThrow(_stmt, "departureDelayMinutes")
        val _columnIndexOfDepartureGateDelayMinutes: Int = getColumnIndexOrThrow(_stmt, "departureGateDelayMinutes")
        val _columnIndexOfDepartureGateTimeType: Int = getColumnIndexOrThrow(_stmt, "departureGateTimeType")
        val _columnIndexOfDepartureRunwayTime: Int = getColumnIndexOrThrow(_stmt, "departureRunwayTime")
        val _columnIndexOfDepartureRunwayTimeType: Int = getColumnIndexOrThrow(_stmt, "departureRunwayTimeType")
        val _columnIndexOfDepartureRunwayDelayMinutes: Int = getColumnIndexOrThrow(_stmt, "departureRunwayDelayMinutes")
        val _columnIndexOfUpdatedDepatureGateTime: Int = getColumnIndexOrThrow(_stmt, "updatedDepatureGateTime")
        val _columnIndexOfDepartureTimeZoneId: Int = getColumnIndexOrThrow(_stmt, "departureTimeZoneId")
        val _columnIndexOfArrivalCity: Int = getColumnIndexOrThrow(_stmt, "arrivalCity")
        val _columnIndexOfArrivalAirportCode: Int = getColumnIndexOrThrow(_stmt, "arrivalAirportCode")
        val _columnIndexOfArrivalAirportName: Int = getColumnIndexOrThrow(_stmt, "arrivalAirportName")
        val _columnIndexOfArrivalAirportLatitude: Int = getColumnIndexOrThrow(_stmt, "arrivalAirportLatitude")
        val _columnIndexOfArrivalAirportLongitude: Int = getColumnIndexOrThrow(_stmt, "arrivalAirportLongitude")
        val _columnIndexOfArrivalTerminal: Int = getColumnIndexOrThrow(_stmt, "arrivalTerminal")
        val _columnIndexOfArrivalGate: Int = getColumnIndexOrThrow(_stmt, "arrivalGate")
        val _columnIndexOfArrivalDelayMinutes: Int = getColumnIndexOrThrow(_stmt, "arrivalDelayMinutes")
        val _columnIndexOfUpdatedArrivalGateTime: Int = getColumnIndexOrThrow(_stmt, "updatedArrivalGateTime")
        val _columnIndexOfArrivalGateDelayMinutes: Int = getColumnIndexOrThrow(_stmt, "arrivalGateDelayMinutes")
        val _columnIndexOfArrivalGateTimeType: Int = getColumnIndexOrThrow(_stmt, "arrivalGateTimeType")
        val _columnIndexOfArrivalRunwayTime: Int = getColumnIndexOrThrow(_stmt, "arrivalRunwayTime")
        val _columnIndexOfArrivalRunwayTimeType: Int = getColumnIndexOrThrow(_stmt, "arrivalRunwayTimeType")
        val _columnIndexOfArrivalRunwayDelayMinutes: Int = getColumnIndexOrThrow(_stmt, "arrivalRunwayDelayMinutes")
        val _columnIndexOfArrivalTimeZoneId: Int = getColumnIndexOrThrow(_stmt, "arrivalTimeZoneId")
        val _columnIndexOfBaggageClaim: Int = getColumnIndexOrThrow(_stmt, "baggageClaim")
        val _columnIndexOfAirplaneLatitude: Int = getColumnIndexOrThrow(_stmt, "airplaneLatitude")
        val _columnIndexOfAirplaneLongitude: Int = getColumnIndexOrThrow(_stmt, "airplaneLongitude")
        val _columnIndexOfScheduledDepartureGateTime: Int = getColumnIndexOrThrow(_stmt, "scheduledDepartureGateTime")
        val _columnIndexOfScheduledArrivalGateTime: Int = getColumnIndexOrThrow(_stmt, "scheduledArrivalGateTime")
        val _columnIndexOfEstimatedTSAWaitTime: Int = getColumnIndexOrThrow(_stmt, "estimatedTSAWaitTime")
        val _columnIndexOfAirlineLogoURL: Int = getColumnIndexOrThrow(_stmt, "airlineLogoURL")
        val _columnIndexOfAltitude: Int = getColumnIndexOrThrow(_stmt, "altitude")
        val _columnIndexOfSpeed: Int = getColumnIndexOrThrow(_stmt, "speed")
        val _columnIndexOfQueryId: Int = getColumnIndexOrThrow(_stmt, "queryId")
        val _columnIndexOfLocationLastUpdatedTime: Int = getColumnIndexOrThrow(_stmt, "locationLastUpdatedTime")
        val _columnIndexOfResponseTimestamp: Int = getColumnIndexOrThrow(_stmt, "responseTimestamp")
        val _columnIndexOfFlightHistoryId: Int = getColumnIndexOrThrow(_stmt, "flightHistoryId")
        val _columnIndexOfFlightDuration: Int = getColumnIndexOrThrow(_stmt, "flightDuration")
        val _columnIndexOfAircraftTypeName: Int = getColumnIndexOrThrow(_stmt, "aircraftTypeName")
        val _columnIndexOfDivertedCity: Int = getColumnIndexOrThrow(_stmt, "divertedCity")
        val _columnIndexOfDivertedAirport: Int = getColumnIndexOrThrow(_stmt, "divertedAirport")
        val _columnIndexOfDivertedAirportName: Int = getColumnIndexOrThrow(_stmt, "divertedAirportName")
        val _columnIndexOfDivertedAirportCity: Int = getColumnIndexOrThrow(_stmt, "divertedAirportCity")
        val _columnIndexOfDivertedAirportState: Int = getColumnIndexOrThrow(_stmt, "divertedAirportState")
        val _columnIndexOfDivertedAirportCountry: Int = getColumnIndexOrThrow(_stmt, "divertedAirportCountry")
        val _columnIndexOfDivertedAirportLatitude: Int = getColumnIndexOrThrow(_stmt, "divertedAirportLatitude")
        val _columnIndexOfDivertedAirportLongitude: Int = getColumnIndexOrThrow(_stmt, "divertedAirportLongitude")
        val _columnIndexOfDivertedTimezoneID: Int = getColumnIndexOrThrow(_stmt, "divertedTimezoneID")
        val _columnIndexOfDivertedTimezoneOffset: Int = getColumnIndexOrThrow(_stmt, "divertedTimezoneOffset")
        val _result: MutableList<FlightTrackerResponse> = mutableListOf()
        // The loop body is the same mapping used by the four other read methods. A column added to
        // the entity has to be added to every one of these mappings, or objects from a method that
        // lacks it keep that field at its constructor value.
        while (_stmt.step()) {
          val _item: FlightTrackerResponse
          _item = FlightTrackerResponse()
          _item.encodedString = _stmt.getText(_columnIndexOfEncodedString)
          if (_stmt.isNull(_columnIndexOfTripId)) {
            _item.tripId = null
          } else {
            _item.tripId = _stmt.getText(_columnIndexOfTripId)
          }
          if (_stmt.isNull(_columnIndexOfAirlineCode)) {
            _item.airlineCode = null
          } else {
            _item.airlineCode = _stmt.getText(_columnIndexOfAirlineCode)
          }
          if (_stmt.isNull(_columnIndexOfAirlineDisplayName)) {
            _item.airlineDisplayName = null
          } else {
            _item.airlineDisplayName = _stmt.getText(_columnIndexOfAirlineDisplayName)
          }
          if (_stmt.isNull(_columnIndexOfFlightNumber)) {
            _item.flightNumber = null
          } else {
            _item.flightNumber = _stmt.getText(_columnIndexOfFlightNumber)
          }
          if (_stmt.isNull(_columnIndexOfStatusCode)) {
            _item.statusCode = null
          } else {
            _item.statusCode = _stmt.getText(_columnIndexOfStatusCode)
          }
          if (_stmt.isNull(_columnIndexOfDepartureCity)) {
            _item.departureCity = null
          } else {
            _item.departureCity = _stmt.getText(_columnIndexOfDepartureCity)
          }
          if (_stmt.isNull(_columnIndexOfDepartureAirportCode)) {
            _item.departureAirportCode = null
          } else {
            _item.departureAirportCode = _stmt.getText(_columnIndexOfDepartureAirportCode)
          }
          if (_stmt.isNull(_columnIndexOfDepartureAirportName)) {
            _item.departureAirportName = null
          } else {
            _item.departureAirportName = _stmt.getText(_columnIndexOfDepartureAirportName)
          }
          _item.departureAirportLatitude = _stmt.getDouble(_columnIndexOfDepartureAirportLatitude)
          _item.departureAirportLongitude = _stmt.getDouble(_columnIndexOfDepartureAirportLongitude)
          if (_stmt.isNull(_columnIndexOfDepartureTerminal)) {
            _item.departureTerminal = null
          } else {
            _item.departureTerminal = _stmt.getText(_columnIndexOfDepartureTerminal)
          }
          if (_stmt.isNull(_columnIndexOfDepartureGate)) {
            _item.departureGate = null
          } else {
            _item.departureGate = _stmt.getText(_columnIndexOfDepartureGate)
          }
          // Narrowing here behaves as elsewhere: a stored delay of 90 stays 90, while anything
          // beyond 2147483647 wraps.
          _item.departureDelayMinutes = _stmt.getLong(_columnIndexOfDepartureDelayMinutes).toInt()
          if (_stmt.isNull(_columnIndexOfDepartureGateDelayMinutes)) {
            _item.departureGateDelayMinutes = null
          } else {
            _item.departureGateDelayMinutes = _stmt.getLong(_columnIndexOfDepartureGateDelayMinutes).toInt()
          }
          if (_stmt.isNull(_columnIndexOfDepartureGateTimeType)) {
            _item.departureGateTimeType = null
          } else {
            _item.departureGateTimeType = _stmt.getText(_columnIndexOfDepartureGateTimeType)
          }
          if (_stmt.isNull(_columnIndexOfDepartureRunwayTime)) {
            _item.departureRunwayTime = null
          } else {
            _item.departureRunwayTime = _stmt.getLong(_columnIndexOfDepartureRunwayTime)
          }
          if (_stmt.isNull(_columnIndexOfDepartureRunwayTimeType)) {
            _item.departureRunwayTimeType = null
          } else {
            _item.departureRunwayTimeType = _stmt.getText(_columnIndexOfDepartureRunwayTimeType)
          }
          if (_stmt.isNull(_columnIndexOfDepartureRunwayDelayMinutes)) {
            _item.departureRunwayDelayMinutes = null
          } else {
            _item.departureRunwayDelayMinutes = _stmt.getLong(_columnIndexOfDepartureRunwayDelayMinutes).toInt()
          }
          if (_stmt.isNull(_columnIndexOfUpdatedDepatureGateTime)) {
            _item.updatedDepatureGateTime = null
          } else {
            _item.updatedDepatureGateTime = _stmt.getLong(_columnIndexOfUpdatedDepatureGateTime)
          }
          if (_stmt.isNull(_columnIndexOfDepartureTimeZoneId)) {
            _item.departureTimeZoneId = null
          } else {
            _item.departureTimeZoneId = _stmt.getText(_columnIndexOfDepartureTimeZoneId)
          }
          if (_stmt.isNull(_columnIndexOfArrivalCity)) {
            _item.arrivalCity = null
          } else {
            _item.arrivalCity = _stmt.getText(_columnIndexOfArrivalCity)
          }
          if (_stmt.isNull(_columnIndexOfArrivalAirportCode)) {
            _item.arrivalAirportCode = null
          } else {
            _item.arrivalAirportCode = _stmt.getText(_columnIndexOfArrivalAirportCode)
          }
          if (_stmt.isNull(_columnIndexOfArrivalAirportName)) {
            _item.arrivalAirportName = null
          } else {
            _item.arrivalAirportName = _stmt.getText(_columnIndexOfArrivalAirportName)
          }
          _item.arrivalAirportLatitude = _stmt.getDouble(_columnIndexOfArrivalAirportLatitude)
          _item.arrivalAirportLongitude = _stmt.getDouble(_columnIndexOfArrivalAirportLongitude)
          if (_stmt.isNull(_columnIndexOfArrivalTerminal)) {
            _item.arrivalTerminal = null
          } else {
            _item.arrivalTerminal = _stmt.getText(_columnIndexOfArrivalTerminal)
          }
          if (_stmt.isNull(_columnIndexOfArrivalGate)) {
            _item.arrivalGate = null
          } else {
            _item.arrivalGate = _stmt.getText(_columnIndexOfArrivalGate)
          }
          _item.arrivalDelayMinutes = _stmt.getLong(_columnIndexOfArrivalDelayMinutes).toInt()
          if (_stmt.isNull(_columnIndexOfUpdatedArrivalGateTime)) {
            _item.updatedArrivalGateTime = null
          } else {
            _item.updatedArrivalGateTime = _stmt.getLong(_columnIndexOfUpdatedArrivalGateTime)
          }
          if (_stmt.isNull(_columnIndexOfArrivalGateDelayMinutes)) {
            _item.arrivalGateDelayMinutes = null
          } else {
            _item.arrivalGateDelayMinutes = _stmt.getLong(_columnIndexOfArrivalGateDelayMinutes).toInt()
          }
          if (_stmt.isNull(_columnIndexOfArrivalGateTimeType)) {
            _item.arrivalGateTimeType = null
          } else {
            _item.arrivalGateTimeType = _stmt.getText(_columnIndexOfArrivalGateTimeType)
          }
          if (_stmt.isNull(_columnIndexOfArrivalRunwayTime)) {
            _item.arrivalRunwayTime = null
          } else {
            _item.arrivalRunwayTime = _stmt.getLong(_columnIndexOfArrivalRunwayTime)
          }
          if (_stmt.isNull(_columnIndexOfArrivalRunwayTimeType)) {
            _item.arrivalRunwayTimeType = null
          } else {
            _item.arrivalRunwayTimeType = _stmt.getText(_columnIndexOfArrivalRunwayTimeType)
          }
          if (_stmt.isNull(_columnIndexOfArrivalRunwayDelayMinutes)) {
            _item.arrivalRunwayDelayMinutes = null
          } else {
            _item.arrivalRunwayDelayMinutes = _stmt.getLong(_columnIndexOfArrivalRunwayDelayMinutes).toInt()
          }
          if (_stmt.isNull(_columnIndexOfArrivalTimeZoneId)) {
            _item.arrivalTimeZoneId = null
          } else {
            _item.arrivalTimeZoneId = _stmt.getText(_columnIndexOfArrivalTimeZoneId)
          }
          if (_stmt.isNull(_columnIndexOfBaggageClaim)) {
            _item.baggageClaim = null
          } else {
            _item.baggageClaim = _stmt.getText(_columnIndexOfBaggageClaim)
          }
          // A NULL position becomes null and is never replaced by a default coordinate, so callers
          // must handle a flight without a known location.
          if (_stmt.isNull(_columnIndexOfAirplaneLatitude)) {
            _item.airplaneLatitude = null
          } else {
            _item.airplaneLatitude = _stmt.getDouble(_columnIndexOfAirplaneLatitude)
          }
          if (_stmt.isNull(_columnIndexOfAirplaneLongitude)) {
            _item.airplaneLongitude = null
          } else {
            _item.airplaneLongitude = _stmt.getDouble(_columnIndexOfAirplaneLongitude)
          }
          if (_stmt.isNull(_columnIndexOfScheduledDepartureGateTime)) {
            _item.scheduledDepartureGateTime = null
          } else {
            _item.scheduledDepartureGateTime = _stmt.getLong(_columnIndexOfScheduledDepartureGateTime)
          }
          if (_stmt.isNull(_columnIndexOfScheduledArrivalGateTime)) {
            _item.scheduledArrivalGateTime = null
          } else {
            _item.scheduledArrivalGateTime = _stmt.getLong(_columnIndexOfScheduledArrivalGateTime)
          }
          if (_stmt.isNull(_columnIndexOfEstimatedTSAWaitTime)) {
            _item.estimatedTSAWaitTime = null
          } else {
            _item.estimatedTSAWaitTime = _stmt.getText(_columnIndexOfEstimatedTSAWaitTime)
          }
          if (_stmt.isNull(_columnIndexOfAirlineLogoURL)) {
            _item.airlineLogoURL = null
          } else {
            _item.airlineLogoURL = _stmt.getText(_columnIndexOfAirlineLogoURL)
          }
          if (_stmt.isNull(_columnIndexOfAltitude)) {
            _item.altitude = null
          } else {
            _item.altitude = _stmt.getLong(_columnIndexOfAltitude).toInt()
          }
          if (_stmt.isNull(_columnIndexOfSpeed)) {
            _item.speed = null
          } else {
            _item.speed = _stmt.getLong(_columnIndexOfSpeed).toInt()
          }
          if (_stmt.isNull(_columnIndexOfQueryId)) {
            _item.queryId = null
          } else {
            _item.queryId = _stmt.getLong(_columnIndexOfQueryId).toInt()
          }
          if (_stmt.isNull(_columnIndexOfLocationLastUpdatedTime)) {
            _item.locationLastUpdatedTime = null
          } else {
            _item.locationLastUpdatedTime = _stmt.getLong(_columnIndexOfLocationLastUpdatedTime)
          }
          if (_stmt.isNull(_columnIndexOfResponseTimestamp)) {
            _item.responseTimestamp = null
          } else {
            _item.responseTimestamp = _stmt.getLong(_columnIndexOfResponseTimestamp)
          }
          if (_stmt.isNull(_columnIndexOfFlightHistoryId)) {
            _item.flightHistoryId = null
          } else {
            _item.flightHistoryId = _stmt.getText(_columnIndexOfFlightHistoryId)
          }
          if (_stmt.isNull(_columnIndexOfFlightDuration)) {
            _item.flightDuration = null
          } else {
            _item.flightDuration = _stmt.getLong(_columnIndexOfFlightDuration).toInt()
          }
          if (_stmt.isNull(_columnIndexOfAircraftTypeName)) {
            _item.aircraftTypeName = null
          } else {
            _item.aircraftTypeName = _stmt.getText(_columnIndexOfAircraftTypeName)
          }
          if (_stmt.isNull(_columnIndexOfDivertedCity)) {
            _item.divertedCity = null
          } else {
            _item.divertedCity = _stmt.getText(_columnIndexOfDivertedCity)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirport)) {
            _item.divertedAirport = null
          } else {
            _item.divertedAirport = _stmt.getText(_columnIndexOfDivertedAirport)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirportName)) {
            _item.divertedAirportName = null
          } else {
            _item.divertedAirportName = _stmt.getText(_columnIndexOfDivertedAirportName)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirportCity)) {
            _item.divertedAirportCity = null
          } else {
            _item.divertedAirportCity = _stmt.getText(_columnIndexOfDivertedAirportCity)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirportState)) {
            _item.divertedAirportState = null
          } else {
            _item.divertedAirportState = _stmt.getText(_columnIndexOfDivertedAirportState)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirportCountry)) {
            _item.divertedAirportCountry = null
          } else {
            _item.divertedAirportCountry = _stmt.getText(_columnIndexOfDivertedAirportCountry)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirportLatitude)) {
            _item.divertedAirportLatitude = null
          } else {
            _item.divertedAirportLatitude = _stmt.getDouble(_columnIndexOfDivertedAirportLatitude)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirportLongitude)) {
            _item.divertedAirportLongitude = null
          } else {
            _item.divertedAirportLongitude = _stmt.getDouble(_columnIndexOfDivertedAirportLongitude)
          }
          if (_stmt.isNull(_columnIndexOfDivertedTimezoneID)) {
            _item.divertedTimezoneID = null
          } else {
            _item.divertedTimezoneID = _stmt.getText(_columnIndexOfDivertedTimezoneID)
          }
          if (_stmt.isNull(_columnIndexOfDivertedTimezoneOffset)) {
            _item.divertedTimezoneOffset = null
          } else {
            _item.divertedTimezoneOffset = _stmt.getLong(_columnIndexOfDivertedTimezoneOffset).toInt()
          }
          // Each mapped row is appended in the order step() delivers it.
          _result.add(_item)
        }
        _result
      } finally {
        // Closed before the connection is released, on success and on failure alike.
        _stmt.close()
      }
    }
  }

  /**
   * Returns the records whose tripId matches the argument under SQL LIKE rules, not plain
   * equality. The loop can collect several rows, and their order is unspecified.
   */
  public override suspend fun getTripTrackedFlights(tripId: String?): List<FlightTrackerResponse> {
    // LIKE turns the bound value into a pattern. A % or _ in it acts as a wildcard, and ASCII
    // letters compare case-insensitively by default. So "ab_1" also matches a stored "abx1", and
    // "TRIP1" matches "trip1".
    val _sql: String = "SELECT * FROM flightTrackerResponses WHERE tripId LIKE ?"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameter positions start at 1. This is the position of the single ? in the
        // query.
        var _argIndex: Int = 1
        // Passing null binds SQL NULL, and tripId LIKE NULL evaluates to NULL for every row, so
        // the result is empty. Rows without a trip are fetched by getManuallyTrackedFlights
        // instead.
        if (tripId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          // A non-null id is bound as text, so it is compared as a string even when it looks
          // numeric.
          _stmt.bindText(_argIndex, tripId)
        }
        // Binding before the lookups is harmless. The set of result columns depends only on the
        // SQL text, not on the bound value.
        val _columnIndexOfEncodedString: Int = getColumnIndexOrThrow(_stmt, "encodedString")
        val _columnIndexOfTripId: Int = getColumnIndexOrThrow(_stmt, "tripId")
        val _columnIndexOfAirlineCode: Int = getColumnIndexOrThrow(_stmt, "airlineCode")
        val _columnIndexOfAirlineDisplayName: Int = getColumnIndexOrThrow(_stmt, "airlineDisplayName")
        val _columnIndexOfFlightNumber: Int = getColumnIndexOrThrow(_stmt, "flightNumber")
        val _columnIndexOfStatusCode: Int = getColumnIndexOrThrow(_stmt, "statusCode")
        val _columnIndexOfDepartureCity: Int = getColumnIndexOrThrow(_stmt, "departureCity")
        val _columnIndexOfDepartureAirportCode: Int = getColumnIndexOrThrow(_stmt, "departureAirportCode")
        val _columnIndexOfDepartureAirportName: Int = getColumnIndexOrThrow(_stmt, "departureAirportName")
        val _columnIndexOfDepartureAirportLatitude: Int = getColumnIndexOrThrow(_stmt, "departureAirportLatitude")
        val _columnIndexOfDepartureAirportLongitude: Int = getColumnIndexOrThrow(_stmt, "departureAirportLongitude")
        val _columnIndexOfDepartureTerminal: Int = getColumnIndexOrThrow(_stmt, "departureTerminal")
        val _columnIndexOfDepartureGate: Int = getColumnIndexOrThrow(_stmt, "departureGate")
        val _columnIndexOfDepartureDelayMinutes: Int = getColumnIndexOrThrow(_stmt, "departureDelayMinutes")
        val _columnIndexOfDepartureGateDelayMinutes: Int = getColumnIndexOrThrow(_stmt, "departureGateDelayMinutes")
        val _columnIndexOfDepartureGateTimeType: Int = getColumnIndexOrThrow(_stmt, "departureGateTimeType")
        val _columnIndexOfDepartureRunwayTime: Int = getColumnIndexOrThrow(_stmt, "departureRunwayTime")
        val _columnIndexOfDepartureRunwayTimeType: Int = getColumnIndexOrThrow(_stmt, "departureRunwayTimeType")
        val _columnIndexOfDepartureRunwayDelayMinutes: Int = getColumnIndexOrThrow(_stmt, "departureRunwayDelayMinutes")
        val _columnIndexOfUpdatedDepatureGateTime: Int = getColumnIndexOrThrow(_stmt, "updatedDepatureGateTime")
        val _columnIndexOfDepartureTimeZoneId: Int = getColumnIndexOrThrow(_stmt, "departureTimeZoneId")
        val _columnIndexOfArrivalCity: Int = getColumnIndexOrThrow(_stmt, "arrivalCity")
        val _columnIndexOfArrivalAirportCode: Int = getColumnIndexOrThrow(_stmt, "arrivalAirportCode")
        val _columnIndexOfArrivalAirportName: Int = getColumnIndexOrThrow(_stmt, "arrivalAirportName")
        val _columnIndexOfArrivalAirportLatitude: Int = getColumnIndexOrThrow(_stmt, "arrivalAirportLatitude")
        val _columnIndexOfArrivalAirportLongitude: Int = getColumnIndexOrThrow(_stmt, "arrivalAirportLongitude")
        val _columnIndexOfArrivalTerminal: Int = getColumnIndexOrThrow(_stmt, "arrivalTerminal")
        val _columnIndexOfArrivalGate: Int = getColumnIndexOrThrow(_stmt, "arrivalGate")
        val _columnIndexOfArrivalDelayMinutes: Int = getColumnIndexOrThrow(_stmt, "arrivalDelayMinutes")
        val _columnIndexOfUpdatedArrivalGateTime: Int = getColumnIndexOrThrow(_stmt, "updatedArrivalGateTime")
        val _columnIndexOfArrivalGateDelayMinutes: Int = getColumnIndexOrThrow(_stmt, "arrivalGateDelayMinutes")
        val _columnIndexOfArrivalGateTimeType: Int = getColumnIndexOrThrow(_stmt, "arrivalGateTimeType")
        val _columnIndexOfArrivalRunwayTime: Int = getColumnIndexOrThrow(_stmt, "arrivalRunwayTime")
        val _columnIndexOfArrivalRunwayTimeType: Int = getColumnIndexOrThrow(_stmt, "arrivalRunwayTimeType")
        val _columnIndexOfArrivalRunwayDelayMinutes: Int = getColumnIndexOrThrow(_stmt, "arrivalRunwayDelayMinutes")
        val _columnIndexOfArrivalTimeZoneId: Int = getColumnIndexOrThrow(_stmt, "arrivalTimeZoneId")
        val _columnIndexOfBaggageClaim: Int = getColumnIndexOrThrow(_stmt, "baggageClaim")
        val _columnIndexOfAirplaneLatitude: Int = getColumnIndexOrThrow(_stmt, "airplaneLatitude")
        val _columnIndexOfAirplaneLongitude: Int = getColumnIndexOrThrow(_stmt, "airplaneLongitude")
        val _columnIndexOfScheduledDepartureGateTime: Int = getColumnIndexOrThrow(_stmt, "scheduledDepartureGateTime")
        val _columnIndexOfScheduledArrivalGateTime: Int = getColumnIndexOrThrow(_stmt, "scheduledArrivalGateTime")
        val _columnIndexOfEstimatedTSAWaitTime: Int = getColumnIndexOrThrow(_stmt, "estimatedTSAWaitTime")
        val _columnIndexOfAirlineLogoURL: Int = getColumnIndexOrThrow(_stmt, "airlineLogoURL")
        val _columnIndexOfAltitude: Int = getColumnIndexOrThrow(_stmt, "altitude")
        val _columnIndexOfSpeed: Int = getColumnIndexOrThrow(_stmt, "speed")
        val _columnIndexOfQueryId: Int = getColumnIndexOrThrow(_stmt, "queryId")
        val _columnIndexOfLocationLastUpdatedTime: Int = getColumnIndexOrThrow(_stmt, "locationLastUpdatedTime")
        val _columnIndexOfResponseTimestamp: Int = getColumnIndexOrThrow(_stmt, "responseTimestamp")
        val _columnIndexOfFlightHistoryId: Int = getColumnIndexOrThrow(_stmt, "flightHistoryId")
        val _columnIndexOfFlightDuration: Int = getColumnIndexOrThrow(_stmt, "flightDuration")
        val _columnIndexOfAircraftTypeName: Int = getColumnIndexOrThrow(_stmt, "aircraftTypeName")
        val _columnIndexOfDivertedCity: Int = getColumnIndexOrThrow(_stmt, "divertedCity")
        val _columnIndexOfDivertedAirport: Int = getColumnIndexOrThrow(_stmt, "divertedAirport")
        val _columnIndexOfDivertedAirportName: Int = getColumnIndexOrThrow(_stmt, "divertedAirportName")
        val _columnIndexOfDivertedAirportCity: Int = getColumnIndexOrThrow(_stmt, "divertedAirportCity")
        val _columnIndexOfDivertedAirportState: Int = getColumnIndexOrThrow(_stmt, "divertedAirportState")
        val _columnIndexOfDivertedAirportCountry: Int = getColumnIndexOrThrow(_stmt, "divertedAirportCountry")
        val _columnIndexOfDivertedAirportLatitude: Int = getColumnIndexOrThrow(_stmt, "divertedAirportLatitude")
        val _columnIndexOfDivertedAirportLongitude: Int = getColumnIndexOrThrow(_stmt, "divertedAirportLongitude")
        val _columnIndexOfDivertedTimezoneID: Int = getColumnIndexOrThrow(_stmt, "divertedTimezoneID")
        val _columnIndexOfDivertedTimezoneOffset: Int = getColumnIndexOrThrow(_stmt, "divertedTimezoneOffset")
        val _result: MutableList<FlightTrackerResponse> = mutableListOf()
        // Several rows can match, including rows from different trips when the pattern contains
        // wildcards, and each one becomes its own item.
        while (_stmt.step()) {
          val _item: FlightTrackerResponse
          _item = FlightTrackerResponse()
          _item.encodedString = _stmt.getText(_columnIndexOfEncodedString)
          if (_stmt.isNull(_columnIndexOfTripId)) {
            _item.tripId = null
          } else {
            _item.tripId = _stmt.getText(_columnIndexOfTripId)
          }
          if (_stmt.isNull(_columnIndexOfAirlineCode)) {
            _item.airlineCode = null
          } else {
            _item.airlineCode = _stmt.getText(_columnIndexOfAirlineCode)
          }
          if (_stmt.isNull(_columnIndexOfAirlineDisplayName)) {
            _item.airlineDisplayName = null
          } else {
            _item.airlineDisplayName = _stmt.getText(_columnIndexOfAirlineDisplayName)
          }
          if (_stmt.isNull(_columnIndexOfFlightNumber)) {
            _item.flightNumber = null
          } else {
            _item.flightNumber = _stmt.getText(_columnIndexOfFlightNumber)
          }
          if (_stmt.isNull(_columnIndexOfStatusCode)) {
            _item.statusCode = null
          } else {
            _item.statusCode = _stmt.getText(_columnIndexOfStatusCode)
          }
          if (_stmt.isNull(_columnIndexOfDepartureCity)) {
            _item.departureCity = null
          } else {
            _item.departureCity = _stmt.getText(_columnIndexOfDepartureCity)
          }
          if (_stmt.isNull(_columnIndexOfDepartureAirportCode)) {
            _item.departureAirportCode = null
          } else {
            _item.departureAirportCode = _stmt.getText(_columnIndexOfDepartureAirportCode)
          }
          if (_stmt.isNull(_columnIndexOfDepartureAirportName)) {
            _item.departureAirportName = null
          } else {
            _item.departureAirportName = _stmt.getText(_columnIndexOfDepartureAirportName)
          }
          // A trip's flights get the same 0.0-for-NULL treatment of airport coordinates as every
          // other read in this class.
          _item.departureAirportLatitude = _stmt.getDouble(_columnIndexOfDepartureAirportLatitude)
          _item.departureAirportLongitude = _stmt.getDouble(_columnIndexOfDepartureAirportLongitude)
          if (_stmt.isNull(_columnIndexOfDepartureTerminal)) {
            _item.departureTerminal = null
          } else {
            _item.departureTerminal = _stmt.getText(_columnIndexOfDepartureTerminal)
          }
          if (_stmt.isNull(_columnIndexOfDepartureGate)) {
            _item.departureGate = null
          } else {
            _item.departureGate = _stmt.getText(_columnIndexOfDepartureGate)
          }
          // A 32-bit narrowing of the departure delay, with 0 for NULL, as in the other reads.
          _item.departureDelayMinutes = _stmt.getLong(_columnIndexOfDepartureDelayMinutes).toInt()
          if (_stmt.isNull(_columnIndexOfDepartureGateDelayMinutes)) {
            _item.departureGateDelayMinutes = null
          } else {
            _item.departureGateDelayMinutes = _stmt.getLong(_columnIndexOfDepartureGateDelayMinutes).toInt()
          }
          if (_stmt.isNull(_columnIndexOfDepartureGateTimeType)) {
            _item.departureGateTimeType = null
          } else {
            _item.departureGateTimeType = _stmt.getText(_columnIndexOfDepartureGateTimeType)
          }
          if (_stmt.isNull(_columnIndexOfDepartureRunwayTime)) {
            _item.departureRunwayTime = null
          } else {
            _item.departureRunwayTime = _stmt.getLong(_columnIndexOfDepartureRunwayTime)
          }
          if (_stmt.isNull(_columnIndexOfDepartureRunwayTimeType)) {
            _item.departureRunwayTimeType = null
          } else {
            _item.departureRunwayTimeType = _stmt.getText(_columnIndexOfDepartureRunwayTimeType)
          }
          if (_stmt.isNull(_columnIndexOfDepartureRunwayDelayMinutes)) {
            _item.departureRunwayDelayMinutes = null
          } else {
            _item.departureRunwayDelayMinutes = _stmt.getLong(_columnIndexOfDepartureRunwayDelayMinutes).toInt()
          }
          if (_stmt.isNull(_columnIndexOfUpdatedDepatureGateTime)) {
            _item.updatedDepatureGateTime = null
          } else {
            _item.updatedDepatureGateTime = _stmt.getLong(_columnIndexOfUpdatedDepatureGateTime)
          }
          if (_stmt.isNull(_columnIndexOfDepartureTimeZoneId)) {
            _item.departureTimeZoneId = null
          } else {
            _item.departureTimeZoneId = _stmt.getText(_columnIndexOfDepartureTimeZoneId)
          }
          if (_stmt.isNull(_columnIndexOfArrivalCity)) {
            _item.arrivalCity = null
          } else {
            _item.arrivalCity = _stmt.getText(_columnIndexOfArrivalCity)
          }
          if (_stmt.isNull(_columnIndexOfArrivalAirportCode)) {
            _item.arrivalAirportCode = null
          } else {
            _item.arrivalAirportCode = _stmt.getText(_columnIndexOfArrivalAirportCode)
          }
          if (_stmt.isNull(_columnIndexOfArrivalAirportName)) {
            _item.arrivalAirportName = null
          } else {
            _item.arrivalAirportName = _stmt.getText(_columnIndexOfArrivalAirportName)
          }
          _item.arrivalAirportLatitude = _stmt.getDouble(_columnIndexOfArrivalAirportLatitude)
          _item.arrivalAirportLongitude = _stmt.getDouble(_columnIndexOfArrivalAirportLongitude)
          if (_stmt.isNull(_columnIndexOfArrivalTerminal)) {
            _item.arrivalTerminal = null
          } else {
            _item.arrivalTerminal = _stmt.getText(_columnIndexOfArrivalTerminal)
          }
          if (_stmt.isNull(_columnIndexOfArrivalGate)) {
            _item.arrivalGate = null
          } else {
            _item.arrivalGate = _stmt.getText(_columnIndexOfArrivalGate)
          }
          _item.arrivalDelayMinutes = _stmt.getLong(_columnIndexOfArrivalDelayMinutes).toInt()
          if (_stmt.isNull(_columnIndexOfUpdatedArrivalGateTime)) {
            _item.updatedArrivalGateTime = null
          } else {
            _item.updatedArrivalGateTime = _stmt.getLong(_columnIndexOfUpdatedArrivalGateTime)
          }
          if (_stmt.isNull(_columnIndexOfArrivalGateDelayMinutes)) {
            _item.arrivalGateDelayMinutes = null
          } else {
            _item.arrivalGateDelayMinutes = _stmt.getLong(_columnIndexOfArrivalGateDelayMinutes).toInt()
          }
          if (_stmt.isNull(_columnIndexOfArrivalGateTimeType)) {
            _item.arrivalGateTimeType = null
          } else {
            _item.arrivalGateTimeType = _stmt.getText(_columnIndexOfArrivalGateTimeType)
          }
          if (_stmt.isNull(_columnIndexOfArrivalRunwayTime)) {
            _item.arrivalRunwayTime = null
          } else {
            _item.arrivalRunwayTime = _stmt.getLong(_columnIndexOfArrivalRunwayTime)
          }
          if (_stmt.isNull(_columnIndexOfArrivalRunwayTimeType)) {
            _item.arrivalRunwayTimeType = null
          } else {
            _item.arrivalRunwayTimeType = _stmt.getText(_columnIndexOfArrivalRunwayTimeType)
          }
          if (_stmt.isNull(_columnIndexOfArrivalRunwayDelayMinutes)) {
            _item.arrivalRunwayDelayMinutes = null
          } else {
            _item.arrivalRunwayDelayMinutes = _stmt.getLong(_columnIndexOfArrivalRunwayDelayMinutes).toInt()
          }
          if (_stmt.isNull(_columnIndexOfArrivalTimeZoneId)) {
            _item.arrivalTimeZoneId = null
          } else {
            _item.arrivalTimeZoneId = _stmt.getText(_columnIndexOfArrivalTimeZoneId)
          }
          if (_stmt.isNull(_columnIndexOfBaggageClaim)) {
            _item.baggageClaim = null
          } else {
            _item.baggageClaim = _stmt.getText(_columnIndexOfBaggageClaim)
          }
          // The position stays null when absent, matching the unfiltered reads.
          if (_stmt.isNull(_columnIndexOfAirplaneLatitude)) {
            _item.airplaneLatitude = null
          } else {
            _item.airplaneLatitude = _stmt.getDouble(_columnIndexOfAirplaneLatitude)
          }
          if (_stmt.isNull(_columnIndexOfAirplaneLongitude)) {
            _item.airplaneLongitude = null
          } else {
            _item.airplaneLongitude = _stmt.getDouble(_columnIndexOfAirplaneLongitude)
          }
          if (_stmt.isNull(_columnIndexOfScheduledDepartureGateTime)) {
            _item.scheduledDepartureGateTime = null
          } else {
            _item.scheduledDepartureGateTime = _stmt.getLong(_columnIndexOfScheduledDepartureGateTime)
          }
          if (_stmt.isNull(_columnIndexOfScheduledArrivalGateTime)) {
            _item.scheduledArrivalGateTime = null
          } else {
            _item.scheduledArrivalGateTime = _stmt.getLong(_columnIndexOfScheduledArrivalGateTime)
          }
          if (_stmt.isNull(_columnIndexOfEstimatedTSAWaitTime)) {
            _item.estimatedTSAWaitTime = null
          } else {
            _item.estimatedTSAWaitTime = _stmt.getText(_columnIndexOfEstimatedTSAWaitTime)
          }
          if (_stmt.isNull(_columnIndexOfAirlineLogoURL)) {
            _item.airlineLogoURL = null
          } else {
            _item.airlineLogoURL = _stmt.getText(_columnIndexOfAirlineLogoURL)
          }
          if (_stmt.isNull(_columnIndexOfAltitude)) {
            _item.altitude = null
          } else {
            _item.altitude = _stmt.getLong(_columnIndexOfAltitude).toInt()
          }
          if (_stmt.isNull(_columnIndexOfSpeed)) {
            _item.speed = null
          } else {
            _item.speed = _stmt.getLong(_columnIndexOfSpeed).toInt()
          }
          if (_stmt.isNull(_columnIndexOfQueryId)) {
            _item.queryId = null
          } else {
            // queryId is stored as an integer but exposed as Int?, so a value above 2147483647
            // would wrap on the way out.
            _item.queryId = _stmt.getLong(_columnIndexOfQueryId).toInt()
          }
          if (_stmt.isNull(_columnIndexOfLocationLastUpdatedTime)) {
            _item.locationLastUpdatedTime = null
          } else {
            _item.locationLastUpdatedTime = _stmt.getLong(_columnIndexOfLocationLastUpdatedTime)
          }
          if (_stmt.isNull(_columnIndexOfResponseTimestamp)) {
            _item.responseTimestamp = null
          } else {
            _item.responseTimestamp = _stmt.getLong(_columnIndexOfResponseTimestamp)
          }
          if (_stmt.isNull(_columnIndexOfFlightHistoryId)) {
            _item.flightHistoryId = null
          } else {
            _item.flightHistoryId = _stmt.getText(_columnIndexOfFlightHistoryId)
          }
          if (_stmt.isNull(_columnIndexOfFlightDuration)) {
            _item.flightDuration = null
          } else {
            _item.flightDuration = _stmt.getLong(_columnIndexOfFlightDuration).toInt()
          }
          if (_stmt.isNull(_columnIndexOfAircraftTypeName)) {
            _item.aircraftTypeName = null
          } else {
            _item.aircraftTypeName = _stmt.getText(_columnIndexOfAircraftTypeName)
          }
          if (_stmt.isNull(_columnIndexOfDivertedCity)) {
            _item.divertedCity = null
          } else {
            _item.divertedCity = _stmt.getText(_columnIndexOfDivertedCity)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirport)) {
            _item.divertedAirport = null
          } else {
            _item.divertedAirport = _stmt.getText(_columnIndexOfDivertedAirport)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirportName)) {
            _item.divertedAirportName = null
          } else {
            _item.divertedAirportName = _stmt.getText(_columnIndexOfDivertedAirportName)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirportCity)) {
            _item.divertedAirportCity = null
          } else {
            _item.divertedAirportCity = _stmt.getText(_columnIndexOfDivertedAirportCity)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirportState)) {
            _item.divertedAirportState = null
          } else {
            _item.divertedAirportState = _stmt.getText(_columnIndexOfDivertedAirportState)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirportCountry)) {
            _item.divertedAirportCountry = null
          } else {
            _item.divertedAirportCountry = _stmt.getText(_columnIndexOfDivertedAirportCountry)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirportLatitude)) {
            _item.divertedAirportLatitude = null
          } else {
            _item.divertedAirportLatitude = _stmt.getDouble(_columnIndexOfDivertedAirportLatitude)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirportLongitude)) {
            _item.divertedAirportLongitude = null
          } else {
            _item.divertedAirportLongitude = _stmt.getDouble(_columnIndexOfDivertedAirportLongitude)
          }
          if (_stmt.isNull(_columnIndexOfDivertedTimezoneID)) {
            _item.divertedTimezoneID = null
          } else {
            _item.divertedTimezoneID = _stmt.getText(_columnIndexOfDivertedTimezoneID)
          }
          if (_stmt.isNull(_columnIndexOfDivertedTimezoneOffset)) {
            _item.divertedTimezoneOffset = null
          } else {
            _item.divertedTimezoneOffset = _stmt.getLong(_columnIndexOfDivertedTimezoneOffset).toInt()
          }
          _result.add(_item)
        }
        // Returned as is; with a null argument or no match this is the empty list created above.
        _result
      } finally {
        // The statement closes even when the bound pattern matched nothing and the loop never ran.
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one record by encodedString. It returns null when nothing matches instead of
   * throwing, so callers decide how to treat an absent flight.
   */
  public override suspend fun getFlight(id: String): FlightTrackerResponse? {
    // The key is matched with LIKE, so the wildcard and case rules of getTripTrackedFlights apply
    // here too. An id that contains % could match a different record whose key fits the pattern.
    val _sql: String = "SELECT * FROM flightTrackerResponses WHERE encodedString LIKE ?"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // id is a non-null String, so it is bound directly, with no NULL branch as in the trip-id
        // methods.
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfEncodedString: Int = getColumnIndexOrThrow(_stmt, "encodedString")
        val _columnIndexOfTripId: Int = getColumnIndexOrThrow(_stmt, "tripId")
        val _columnIndexOfAirlineCode: Int = getColumnIndexOrThrow(_stmt, "airlineCode")
        val _columnIndexOfAirlineDisplayName: Int = getColumnIndexOrThrow(_stmt, "airlineDisplayName")
        val _columnIndexOfFlightNumber: Int = getColumnIndexOrThrow(_stmt, "flightNumber")
        val _columnIndexOfStatusCode: Int = getColumnIndexOrThrow(_stmt, "statusCode")
        val _columnIndexOfDepartureCity: Int = getColumnIndexOrThrow(_stmt, "departureCity")
        val _columnIndexOfDepartureAirportCode: Int = getColumnIndexOrThrow(_stmt, "departureAirportCode")
        val _columnIndexOfDepartureAirportName: Int = getColumnIndexOrThrow(_stmt, "departureAirportName")
        val _columnIndexOfDepartureAirportLatitude: Int = getColumnIndexOrThrow(_stmt, "departureAirportLatitude")
        val _columnIndexOfDepartureAirportLongitude: Int = getColumnIndexOrThrow(_stmt, "departureAirportLongitude")
        val _columnIndexOfDepartureTerminal: Int = getColumnIndexOrThrow(_stmt, "departureTerminal")
        val _columnIndexOfDepartureGate: Int = getColumnIndexOrThrow(_stmt, "departureGate")
        val _columnIndexOfDepartureDelayMinutes: Int = getColumnIndexOrThrow(_stmt, "departureDelayMinutes")
        val _columnIndexOfDepartureGateDelayMinutes: Int = getColumnIndexOrThrow(_stmt, "departureGateDelayMinutes")
        val _columnIndexOfDepartureGateTimeType: Int = getColumnIndexOrThrow(_stmt, "departureGateTimeType")
        val _columnIndexOfDepartureRunwayTime: Int = getColumnIndexOrThrow(_stmt, "departureRunwayTime")
        val _columnIndexOfDepartureRunwayTimeType: Int = getColumnIndexOrThrow(_stmt, "departureRunwayTimeType")
        val _columnIndexOfDepartureRunwayDelayMinutes: Int = getColumnIndexOrThrow(_stmt, "departureRunwayDelayMinutes")
        val _columnIndexOfUpdatedDepatureGateTime: Int = getColumnIndexOrThrow(_stmt, "updatedDepatureGateTime")
        val _columnIndexOfDepartureTimeZoneId: Int = getColumnIndexOrThrow(_stmt, "departureTimeZoneId")
        val _columnIndexOfArrivalCity: Int = getColumnIndexOrThrow(_stmt, "arrivalCity")
        val _columnIndexOfArrivalAirportCode: Int = getColumnIndexOrThrow(_stmt, "arrivalAirportCode")
        val _columnIndexOfArrivalAirportName: Int = getColumnIndexOrThrow(_stmt, "arrivalAirportName")
        val _columnIndexOfArrivalAirportLatitude: Int = getColumnIndexOrThrow(_stmt, "arrivalAirportLatitude")
        val _columnIndexOfArrivalAirportLongitude: Int = getColumnIndexOrThrow(_stmt, "arrivalAirportLongitude")
        val _columnIndexOfArrivalTerminal: Int = getColumnIndexOrThrow(_stmt, "arrivalTerminal")
        val _columnIndexOfArrivalGate: Int = getColumnIndexOrThrow(_stmt, "arrivalGate")
        val _columnIndexOfArrivalDelayMinutes: Int = getColumnIndexOrThrow(_stmt, "arrivalDelayMinutes")
        val _columnIndexOfUpdatedArrivalGateTime: Int = getColumnIndexOrThrow(_stmt, "updatedArrivalGateTime")
        val _columnIndexOfArrivalGateDelayMinutes: Int = getColumnIndexOrThrow(_stmt, "arrivalGateDelayMinutes")
        val _columnIndexOfArrivalGateTimeType: Int = getColumnIndexOrThrow(_stmt, "arrivalGateTimeType")
        val _columnIndexOfArrivalRunwayTime: Int = getColumnIndexOrThrow(_stmt, "arrivalRunwayTime")
        val _columnIndexOfArrivalRunwayTimeType: Int = getColumnIndexOrThrow(_stmt, "arrivalRunwayTimeType")
        val _columnIndexOfArrivalRunwayDelayMinutes: Int = getColumnIndexOrThrow(_stmt, "arrivalRunwayDelayMinutes")
        val _columnIndexOfArrivalTimeZoneId: Int = getColumnIndexOrThrow(_stmt, "arrivalTimeZoneId")
        val _columnIndexOfBaggageClaim: Int = getColumnIndexOrThrow(_stmt, "baggageClaim")
        val _columnIndexOfAirplaneLatitude: Int = getColumnIndexOrThrow(_stmt, "airplaneLatitude")
        val _columnIndexOfAirplaneLongitude: Int = getColumnIndexOrThrow(_stmt, "airplaneLongitude")
        val _columnIndexOfScheduledDepartureGateTime: Int = getColumnIndexOrThrow(_stmt, "scheduledDepartureGateTime")
        val _columnIndexOfScheduledArrivalGateTime: Int = getColumnIndexOrThrow(_stmt, "scheduledArrivalGateTime")
        val _columnIndexOfEstimatedTSAWaitTime: Int = getColumnIndexOrThrow(_stmt, "estimatedTSAWaitTime")
        val _columnIndexOfAirlineLogoURL: Int = getColumnIndexOrThrow(_stmt, "airlineLogoURL")
        val _columnIndexOfAltitude: Int = getColumnIndexOrThrow(_stmt, "altitude")
        val _columnIndexOfSpeed: Int = getColumnIndexOrThrow(_stmt, "speed")
        val _columnIndexOfQueryId: Int = getColumnIndexOrThrow(_stmt, "queryId")
        val _columnIndexOfLocationLastUpdatedTime: Int = getColumnIndexOrThrow(_stmt, "locationLastUpdatedTime")
        val _columnIndexOfResponseTimestamp: Int = getColumnIndexOrThrow(_stmt, "responseTimestamp")
        val _columnIndexOfFlightHistoryId: Int = getColumnIndexOrThrow(_stmt, "flightHistoryId")
        val _columnIndexOfFlightDuration: Int = getColumnIndexOrThrow(_stmt, "flightDuration")
        val _columnIndexOfAircraftTypeName: Int = getColumnIndexOrThrow(_stmt, "aircraftTypeName")
        val _columnIndexOfDivertedCity: Int = getColumnIndexOrThrow(_stmt, "divertedCity")
        val _columnIndexOfDivertedAirport: Int = getColumnIndexOrThrow(_stmt, "divertedAirport")
        val _columnIndexOfDivertedAirportName: Int = getColumnIndexOrThrow(_stmt, "divertedAirportName")
        val _columnIndexOfDivertedAirportCity: Int = getColumnIndexOrThrow(_stmt, "divertedAirportCity")
        val _columnIndexOfDivertedAirportState: Int = getColumnIndexOrThrow(_stmt, "divertedAirportState")
        val _columnIndexOfDivertedAirportCountry: Int = getColumnIndexOrThrow(_stmt, "divertedAirportCountry")
        val _columnIndexOfDivertedAirportLatitude: Int = getColumnIndexOrThrow(_stmt, "divertedAirportLatitude")
        val _columnIndexOfDivertedAirportLongitude: Int = getColumnIndexOrThrow(_stmt, "divertedAirportLongitude")
        val _columnIndexOfDivertedTimezoneID: Int = getColumnIndexOrThrow(_stmt, "divertedTimezoneID")
        val _columnIndexOfDivertedTimezoneOffset: Int = getColumnIndexOrThrow(_stmt, "divertedTimezoneOffset")
        // Declared without a value and assigned exactly once in each branch, which lets it stay a
        // val. step() is called only once, so if the pattern matches several rows only the first
        // row SQLite returns is mapped and the others are ignored.
        val _result: FlightTrackerResponse?
        if (_stmt.step()) {
          val _tmp: FlightTrackerResponse
          _tmp = FlightTrackerResponse()
          // The key column is copied back into the object, so the returned encodedString is the
          // stored value, which can differ in letter case or via wildcards from the id that was
          // passed in.
          _tmp.encodedString = _stmt.getText(_columnIndexOfEncodedString)
          if (_stmt.isNull(_columnIndexOfTripId)) {
            _tmp.tripId = null
          } else {
            _tmp.tripId = _stmt.getText(_columnIndexOfTripId)
          }
          if (_stmt.isNull(_columnIndexOfAirlineCode)) {
            _tmp.airlineCode = null
          } else {
            _tmp.airlineCode = _stmt.getText(_columnIndexOfAirlineCode)
          }
          if (_stmt.isNull(_columnIndexOfAirlineDisplayName)) {
            _tmp.airlineDisplayName = null
          } else {
            _tmp.airlineDisplayName = _stmt.getText(_columnIndexOfAirlineDisplayName)
          }
          if (_stmt.isNull(_columnIndexOfFlightNumber)) {
            _tmp.flightNumber = null
          } else {
            _tmp.flightNumber = _stmt.getText(_columnIndexOfFlightNumber)
          }
          if (_stmt.isNull(_columnIndexOfStatusCode)) {
            _tmp.statusCode = null
          } else {
            _tmp.statusCode = _stmt.getText(_columnIndexOfStatusCode)
          }
          if (_stmt.isNull(_columnIndexOfDepartureCity)) {
            _tmp.departureCity = null
          } else {
            _tmp.departureCity = _stmt.getText(_columnIndexOfDepartureCity)
          }
          if (_stmt.isNull(_columnIndexOfDepartureAirportCode)) {
            _tmp.departureAirportCode = null
          } else {
            _tmp.departureAirportCode = _stmt.getText(_columnIndexOfDepartureAirportCode)
          }
          if (_stmt.isNull(_columnIndexOfDepartureAirportName)) {
            _tmp.departureAirportName = null
          } else {
            _tmp.departureAirportName = _stmt.getText(_columnIndexOfDepartureAirportName)
          }
          // The airport coordinates are read without NULL checks, as in the list queries, so a
          // single-record lookup gives the same 0.0 values for missing data.
          _tmp.departureAirportLatitude = _stmt.getDouble(_columnIndexOfDepartureAirportLatitude)
          _tmp.departureAirportLongitude = _stmt.getDouble(_columnIndexOfDepartureAirportLongitude)
          if (_stmt.isNull(_columnIndexOfDepartureTerminal)) {
            _tmp.departureTerminal = null
          } else {
            _tmp.departureTerminal = _stmt.getText(_columnIndexOfDepartureTerminal)
          }
          if (_stmt.isNull(_columnIndexOfDepartureGate)) {
            _tmp.departureGate = null
          } else {
            _tmp.departureGate = _stmt.getText(_columnIndexOfDepartureGate)
          }
          _tmp.departureDelayMinutes = _stmt.getLong(_columnIndexOfDepartureDelayMinutes).toInt()
          if (_stmt.isNull(_columnIndexOfDepartureGateDelayMinutes)) {
            _tmp.departureGateDelayMinutes = null
          } else {
            _tmp.departureGateDelayMinutes = _stmt.getLong(_columnIndexOfDepartureGateDelayMinutes).toInt()
          }
          if (_stmt.isNull(_columnIndexOfDepartureGateTimeType)) {
            _tmp.departureGateTimeType = null
          } else {
            _tmp.departureGateTimeType = _stmt.getText(_columnIndexOfDepartureGateTimeType)
          }
          if (_stmt.isNull(_columnIndexOfDepartureRunwayTime)) {
            _tmp.departureRunwayTime = null
          } else {
            _tmp.departureRunwayTime = _stmt.getLong(_columnIndexOfDepartureRunwayTime)
          }
          if (_stmt.isNull(_columnIndexOfDepartureRunwayTimeType)) {
            _tmp.departureRunwayTimeType = null
          } else {
            _tmp.departureRunwayTimeType = _stmt.getText(_columnIndexOfDepartureRunwayTimeType)
          }
          if (_stmt.isNull(_columnIndexOfDepartureRunwayDelayMinutes)) {
            _tmp.departureRunwayDelayMinutes = null
          } else {
            _tmp.departureRunwayDelayMinutes = _stmt.getLong(_columnIndexOfDepartureRunwayDelayMinutes).toInt()
          }
          if (_stmt.isNull(_columnIndexOfUpdatedDepatureGateTime)) {
            _tmp.updatedDepatureGateTime = null
          } else {
            _tmp.updatedDepatureGateTime = _stmt.getLong(_columnIndexOfUpdatedDepatureGateTime)
          }
          if (_stmt.isNull(_columnIndexOfDepartureTimeZoneId)) {
            _tmp.departureTimeZoneId = null
          } else {
            _tmp.departureTimeZoneId = _stmt.getText(_columnIndexOfDepartureTimeZoneId)
          }
          if (_stmt.isNull(_columnIndexOfArrivalCity)) {
            _tmp.arrivalCity = null
          } else {
            _tmp.arrivalCity = _stmt.getText(_columnIndexOfArrivalCity)
          }
          if (_stmt.isNull(_columnIndexOfArrivalAirportCode)) {
            _tmp.arrivalAirportCode = null
          } else {
            _tmp.arrivalAirportCode = _stmt.getText(_columnIndexOfArrivalAirportCode)
          }
          if (_stmt.isNull(_columnIndexOfArrivalAirportName)) {
            _tmp.arrivalAirportName = null
          } else {
            _tmp.arrivalAirportName = _stmt.getText(_columnIndexOfArrivalAirportName)
          }
          _tmp.arrivalAirportLatitude = _stmt.getDouble(_columnIndexOfArrivalAirportLatitude)
          _tmp.arrivalAirportLongitude = _stmt.getDouble(_columnIndexOfArrivalAirportLongitude)
          if (_stmt.isNull(_columnIndexOfArrivalTerminal)) {
            _tmp.arrivalTerminal = null
          } else {
            _tmp.arrivalTerminal = _stmt.getText(_columnIndexOfArrivalTerminal)
          }
          if (_stmt.isNull(_columnIndexOfArrivalGate)) {
            _tmp.arrivalGate = null
          } else {
            _tmp.arrivalGate = _stmt.getText(_columnIndexOfArrivalGate)
          }
          // The arrival delay is narrowed the same way; a stored 45 stays 45.
          _tmp.arrivalDelayMinutes = _stmt.getLong(_columnIndexOfArrivalDelayMinutes).toInt()
          if (_stmt.isNull(_columnIndexOfUpdatedArrivalGateTime)) {
            _tmp.updatedArrivalGateTime = null
          } else {
            _tmp.updatedArrivalGateTime = _stmt.getLong(_columnIndexOfUpdatedArrivalGateTime)
          }
          if (_stmt.isNull(_columnIndexOfArrivalGateDelayMinutes)) {
            _tmp.arrivalGateDelayMinutes = null
          } else {
            _tmp.arrivalGateDelayMinutes = _stmt.getLong(_columnIndexOfArrivalGateDelayMinutes).toInt()
          }
          if (_stmt.isNull(_columnIndexOfArrivalGateTimeType)) {
            _tmp.arrivalGateTimeType = null
          } else {
            _tmp.arrivalGateTimeType = _stmt.getText(_columnIndexOfArrivalGateTimeType)
          }
          if (_stmt.isNull(_columnIndexOfArrivalRunwayTime)) {
            _tmp.arrivalRunwayTime = null
          } else {
            _tmp.arrivalRunwayTime = _stmt.getLong(_columnIndexOfArrivalRunwayTime)
          }
          if (_stmt.isNull(_columnIndexOfArrivalRunwayTimeType)) {
            _tmp.arrivalRunwayTimeType = null
          } else {
            _tmp.arrivalRunwayTimeType = _stmt.getText(_columnIndexOfArrivalRunwayTimeType)
          }
          if (_stmt.isNull(_columnIndexOfArrivalRunwayDelayMinutes)) {
            _tmp.arrivalRunwayDelayMinutes = null
          } else {
            _tmp.arrivalRunwayDelayMinutes = _stmt.getLong(_columnIndexOfArrivalRunwayDelayMinutes).toInt()
          }
          if (_stmt.isNull(_columnIndexOfArrivalTimeZoneId)) {
            _tmp.arrivalTimeZoneId = null
          } else {
            _tmp.arrivalTimeZoneId = _stmt.getText(_columnIndexOfArrivalTimeZoneId)
          }
          if (_stmt.isNull(_columnIndexOfBaggageClaim)) {
            _tmp.baggageClaim = null
          } else {
            _tmp.baggageClaim = _stmt.getText(_columnIndexOfBaggageClaim)
          }
          if (_stmt.isNull(_columnIndexOfAirplaneLatitude)) {
            _tmp.airplaneLatitude = null
          } else {
            // The aircraft position is nullable here as well, so a lookup for a flight without
            // position data yields null coordinates.
            _tmp.airplaneLatitude = _stmt.getDouble(_columnIndexOfAirplaneLatitude)
          }
          if (_stmt.isNull(_columnIndexOfAirplaneLongitude)) {
            _tmp.airplaneLongitude = null
          } else {
            _tmp.airplaneLongitude = _stmt.getDouble(_columnIndexOfAirplaneLongitude)
          }
          if (_stmt.isNull(_columnIndexOfScheduledDepartureGateTime)) {
            _tmp.scheduledDepartureGateTime = null
          } else {
            _tmp.scheduledDepartureGateTime = _stmt.getLong(_columnIndexOfScheduledDepartureGateTime)
          }
          if (_stmt.isNull(_columnIndexOfScheduledArrivalGateTime)) {
            _tmp.scheduledArrivalGateTime = null
          } else {
            _tmp.scheduledArrivalGateTime = _stmt.getLong(_columnIndexOfScheduledArrivalGateTime)
          }
          if (_stmt.isNull(_columnIndexOfEstimatedTSAWaitTime)) {
            _tmp.estimatedTSAWaitTime = null
          } else {
            _tmp.estimatedTSAWaitTime = _stmt.getText(_columnIndexOfEstimatedTSAWaitTime)
          }
          if (_stmt.isNull(_columnIndexOfAirlineLogoURL)) {
            _tmp.airlineLogoURL = null
          } else {
            _tmp.airlineLogoURL = _stmt.getText(_columnIndexOfAirlineLogoURL)
          }
          if (_stmt.isNull(_columnIndexOfAltitude)) {
            _tmp.altitude = null
          } else {
            _tmp.altitude = _stmt.getLong(_columnIndexOfAltitude).toInt()
          }
          if (_stmt.isNull(_columnIndexOfSpeed)) {
            _tmp.speed = null
          } else {
            _tmp.speed = _stmt.getLong(_columnIndexOfSpeed).toInt()
          }
          if (_stmt.isNull(_columnIndexOfQueryId)) {
            _tmp.queryId = null
          } else {
            _tmp.queryId = _stmt.getLong(_columnIndexOfQueryId).toInt()
          }
          if (_stmt.isNull(_columnIndexOfLocationLastUpdatedTime)) {
            _tmp.locationLastUpdatedTime = null
          } else {
            _tmp.locationLastUpdatedTime = _stmt.getLong(_columnIndexOfLocationLastUpdatedTime)
          }
          if (_stmt.isNull(_columnIndexOfResponseTimestamp)) {
            _tmp.responseTimestamp = null
          } else {
            _tmp.responseTimestamp = _stmt.getLong(_columnIndexOfResponseTimestamp)
          }
          if (_stmt.isNull(_columnIndexOfFlightHistoryId)) {
            _tmp.flightHistoryId = null
          } else {
            _tmp.flightHistoryId = _stmt.getText(_columnIndexOfFlightHistoryId)
          }
          if (_stmt.isNull(_columnIndexOfFlightDuration)) {
            _tmp.flightDuration = null
          } else {
            _tmp.flightDuration = _stmt.getLong(_columnIndexOfFlightDuration).toInt()
          }
          if (_stmt.isNull(_columnIndexOfAircraftTypeName)) {
            _tmp.aircraftTypeName = null
          } else {
            _tmp.aircraftTypeName = _stmt.getText(_columnIndexOfAircraftTypeName)
          }
          if (_stmt.isNull(_columnIndexOfDivertedCity)) {
            _tmp.divertedCity = null
          } else {
            _tmp.divertedCity = _stmt.getText(_columnIndexOfDivertedCity)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirport)) {
            _tmp.divertedAirport = null
          } else {
            _tmp.divertedAirport = _stmt.getText(_columnIndexOfDivertedAirport)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirportName)) {
            _tmp.divertedAirportName = null
          } else {
            _tmp.divertedAirportName = _stmt.getText(_columnIndexOfDivertedAirportName)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirportCity)) {
            _tmp.divertedAirportCity = null
          } else {
            _tmp.divertedAirportCity = _stmt.getText(_columnIndexOfDivertedAirportCity)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirportState)) {
            _tmp.divertedAirportState = null
          } else {
            _tmp.divertedAirportState = _stmt.getText(_columnIndexOfDivertedAirportState)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirportCountry)) {
            _tmp.divertedAirportCountry = null
          } else {
            _tmp.divertedAirportCountry = _stmt.getText(_columnIndexOfDivertedAirportCountry)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirportLatitude)) {
            _tmp.divertedAirportLatitude = null
          } else {
            _tmp.divertedAirportLatitude = _stmt.getDouble(_columnIndexOfDivertedAirportLatitude)
          }
          if (_stmt.isNull(_columnIndexOfDivertedAirportLongitude)) {
            _tmp.divertedAirportLongitude = null
          } else {
            _tmp.divertedAirportLongitude = _stmt.getDouble(_columnIndexOfDivertedAirportLongitude)
          }
          if (_stmt.isNull(_columnIndexOfDivertedTimezoneID)) {
            _tmp.divertedTimezoneID = null
          } else {
            _tmp.divertedTimezoneID = _stmt.getText(_columnIndexOfDivertedTimezoneID)
          }
          if (_stmt.isNull(_columnIndexOfDivertedTimezoneOffset)) {
            _tmp.divertedTimezoneOffset = null
          } else {
            // The diverted offset is narrowed with toInt like the other integer fields; a NULL
            // stays null.
            _tmp.divertedTimezoneOffset = _stmt.getLong(_columnIndexOfDivertedTimezoneOffset).toInt()
          }
          // The fully mapped object becomes the result only after every column has been read.
          _result = _tmp
        } else {
          // Reached when step() finds no row. The absent case is reported as null, not as an
          // exception.
          _result = null
        }
        // The nullable result is the block's value and becomes the method's return value.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the record the delete adapter matches for flight, on a writable connection inside a
   * transaction. The call returns Unit whether or not a row was actually removed.
   */
  public override suspend fun deleteFlight(flight: FlightTrackerResponse): Unit = performSuspending(db, false, true) { _connection ->
    deleteAdapterOfFlightTrackerResponse.handle(_connection, flight)
  }

  /**
   * Deletes the records of one trip using the same LIKE matching as getTripTrackedFlights. A
   * wildcard in tripId can therefore remove rows that belong to other trips as well.
   */
  public override suspend fun deleteTripTrackedFlights(tripId: String?): Unit {
    // With null the WHERE clause is NULL for every row and nothing is deleted. Manually tracked
    // rows are not affected by this statement whatever the argument is.
    val _sql: String = "DELETE FROM flightTrackerResponses WHERE tripId LIKE ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (tripId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, tripId)
        }
        // A single step() runs the DELETE. It produces no result rows, so the Boolean it returns
        // is ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the table with one statement inside a write transaction. The table and its schema stay
   * in place, and only the rows are removed.
   */
  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM flightTrackerResponses"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step runs the statement. The Flow from getTrackedFlightsCount watches this table, so
        // it re-queries after the delete commits and reports 0.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every trip-linked row and keeps the manually tracked ones, using the same IS NOT NULL
   * split as getTripsTrackedFlights.
   */
  public override suspend fun deleteTripsTrackedFlights(): Unit {
    val _sql: String = "DELETE FROM flightTrackerResponses WHERE tripId IS NOT NULL"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // With no trip-linked rows present the DELETE simply affects nothing and completes without
        // error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Wraps the base implementation in a transaction and passes its nullable result back unchanged.
   * Whatever that body reads or changes is applied together or not at all.
   */
  public override suspend fun deleteOutdatedFlightTracker(response: FlightTrackerResponse): FlightTrackerResponse? = performInTransactionSuspending(db) {
    super@FlightTrackerRoomDaoImpl.deleteOutdatedFlightTracker(response)
  }

  /**
   * Same transactional wrapping for a lookup keyed by encodedString. Any writes the base body
   * makes are applied atomically together with its reads, and no other writer can change the table
   * between them.
   */
  public override suspend fun getFlightClearingOutdated(encodedString: String): FlightTrackerResponse? = performInTransactionSuspending(db) {
    super@FlightTrackerRoomDaoImpl.getFlightClearingOutdated(encodedString)
  }

  /**
   * Exposes the row count as a Flow that does nothing until it is collected. While collected, the
   * query runs again each time flightTrackerResponses is written. The function is not suspend
   * because it only builds the Flow.
   */
  public override fun getTrackedFlightsCount(): Flow<Int> {
    // COUNT(*) counts rows, including rows whose columns are NULL, so trip-linked and manual
    // records are both included.
    val _sql: String = "SELECT COUNT(*) FROM flightTrackerResponses"
    // false means the query is not wrapped in a transaction. The array lists the only table whose
    // writes trigger a new emission, so a query that read another table would also need that table
    // added here to stay current.
    return createFlow(db, false, arrayOf("flightTrackerResponses"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) without GROUP BY always yields exactly one row, with the value 0 for an empty
        // table. The else branch is a fallback that gives the same 0.
        if (_stmt.step()) {
          val _tmp: Int
          // Index 0 is the single result column. toInt would wrap only beyond 2147483647 rows.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        // Every re-run prepares and closes its own statement, so no statement stays open between
        // emissions.
        _stmt.close()
      }
    })
  }

  /**
   * Holds the converter list Room asks for when setting up this DAO.
   */
  public companion object {
    /**
     * Returns an empty list because every column read above uses a type SQLite stores natively
     * (text, integer or real). No custom type converter has to be supplied for this DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = listOf()
  }
}
