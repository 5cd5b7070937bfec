/*
 * Defines the concrete Room database for trips data. It creates, drops, validates and tracks
 * changes to fifteen SQLite tables, and hands out one object per DAO type. Room works through the
 * delegate from createOpenDelegate: on a new file it builds the schema, on every open it turns on
 * foreign keys and starts change tracking, and on an existing file it compares each table read
 * from SQLite with the layout written out in code. Each DAO is built lazily with this database as
 * its only constructor argument. The same fifteen table names appear in createAllTables,
 * dropAllTables, onValidateSchema, the invalidation tracker and clearAllTables.
 */
package com.pelratra.android.trips.database.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.pelratra.android.trips.database.room.daos.BoardingPassRoomDao
import com.pelratra.android.trips.database.room.daos.BoardingPassRoomDaoImpl
import com.pelratra.android.trips.database.room.daos.BookingReceiptDao
import com.pelratra.android.trips.database.room.daos.BookingReceiptRoomDao
import com.pelratra.android.trips.database.room.daos.ChallengeDao
import com.pelratra.android.trips.database.room.daos.ConnectYourInboxChallengeDaoImpl_Impl
import com.pelratra.android.trips.database.room.daos.FlightTrackerDao
import com.pelratra.android.trips.database.room.daos.FlightTrackerRoomDaoImpl
import com.pelratra.android.trips.database.room.daos.TripDetailsRoomDao
import com.pelratra.android.trips.database.room.daos.TripDetailsRoomDaoImpl
import com.pelratra.android.trips.database.room.daos.TripsSummaryRoomDao
import com.pelratra.android.trips.database.room.daos.TripSummaryRoomDao_Impl
import kotlin.reflect.KClass

/**
 * Silences unchecked-cast and deprecation warnings for the whole class. The class extends
 * TripsRoomDatabase and overrides its schema delegate, its migration list, its change tracker, its
 * converter map and its DAO accessors.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
class TripsRoomDatabase_Impl() : TripsRoomDatabase() {
    /**
     * Each DAO field is a Kotlin lazy, and a lazy synchronizes its first evaluation by default.
     * The DAO is therefore built once, on the first accessor call, even when several threads ask
     * at the same moment, and every later call returns that same instance. Construction passes
     * this database to the DAO.
     */
    private val _flightTrackerRoomDao: Lazy<FlightTrackerDao> = lazy {
        FlightTrackerRoomDaoImpl(this@TripsRoomDatabase_Impl)
    }

    private val _tripSummaryRoomDao: Lazy<TripsSummaryRoomDao> = lazy {
        TripSummaryRoomDao_Impl(this@TripsRoomDatabase_Impl)
    }

    private val _tripDetailsRoomDao: Lazy<TripDetailsRoomDao> = lazy {
        TripDetailsRoomDaoImpl(this@TripsRoomDatabase_Impl)
    }

    private val _boardingPassRoomDao: Lazy<BoardingPassRoomDao> = lazy {
        BoardingPassRoomDaoImpl(this@TripsRoomDatabase_Impl)
    }

    /**
     * The field is typed as BookingReceiptDao but holds a BookingReceiptRoomDao, and
     * bookingReceiptRoomDao returns it under the BookingReceiptDao type.
     */
    private val _bookingReceiptsRoomDao: Lazy<BookingReceiptDao> = lazy {
        BookingReceiptRoomDao(this@TripsRoomDatabase_Impl)
    }

    /**
     * The ChallengeDao here is a ConnectYourInboxChallengeDaoImpl_Impl, built on the first call to
     * connectYourInboxChallengeDao.
     */
    private val _connectYourInboxChallengeDaoImpl: Lazy<ChallengeDao> = lazy {
        ConnectYourInboxChallengeDaoImpl_Impl(this@TripsRoomDatabase_Impl)
    }

    /**
     * Returns the migrations Room may apply by itself. Each call builds a new list of three new
     * Migration objects. Room picks among them by each Migration's own start and end version, not
     * by its place in the list.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val migrations: MutableList<Migration> = mutableListOf()
        migrations.add(Migration11To12())
        migrations.add(Migration25To26())
        migrations.add(Migration26To27())
        return migrations
    }

    /**
     * Builds the object Room drives while opening the file. It calls createAllTables for a new
     * database, onPreMigrate and onPostMigrate around migrations, onValidateSchema to check the
     * tables, and onOpen on every open. A new delegate is created on each call.
     */
    protected override fun createOpenDelegate(): RoomOpenDelegate {
        // 27 is passed as the schema version, the first string as the identity hash and the second
        // as the legacy identity hash. The first string must stay identical to the one that
        // createAllTables writes into room_master_table.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(27,
                "891d23ada13e8edbab2c717e02fba8e5", "bd09e6006fc7d2b35452dbf788160ca0") {
            // Runs on a database that has no tables yet. Every statement uses IF NOT EXISTS, so
            // running it again over existing tables leaves those tables and their rows untouched.
            // Each parent table is created before any table whose foreign key points at it.
            public override fun createAllTables(connection: SQLiteConnection) {
                // Flight tracker rows are keyed by encodedString, a non-null TEXT primary key, so
                // no two rows share an encodedString. Besides the key, only the departure and
                // arrival airport latitude and longitude and the two delay-minute columns are NOT
                // NULL. Every other column may hold null.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `flightTrackerResponses` (`encodedString` TEXT NOT NULL, `tripId` TEXT, `airlineCode` TEXT, `airlineDisplayName` TEXT, `flightNumber` TEXT, `statusCode` TEXT, `departureCity` TEXT, `departureAirportCode` TEXT, `departureAirportName` TEXT, `departureAirportLatitude` REAL NOT NULL, `departureAirportLongitude` REAL NOT NULL, `departureTerminal` TEXT, `departureGate` TEXT, `departureDelayMinutes` INTEGER NOT NULL, `departureGateDelayMinutes` INTEGER, `departureGateTimeType` TEXT, `departureRunwayTime` INTEGER, `departureRunwayTimeType` TEXT, `departureRunwayDelayMinutes` INTEGER, `updatedDepatureGateTime` INTEGER, `departureTimeZoneId` TEXT, `arrivalCity` TEXT, `arrivalAirportCode` TEXT, `arrivalAirportName` TEXT, `arrivalAirportLatitude` REAL NOT NULL, `arrivalAirportLongitude` REAL NOT NULL, `arrivalTerminal` TEXT, `arrivalGate` TEXT, `arrivalDelayMinutes` INTEGER NOT NULL, `updatedArrivalGateTime` INTEGER, `arrivalGateDelayMinutes` INTEGER, `arrivalGateTimeType` TEXT, `arrivalRunwayTime` INTEGER, `arrivalRunwayTimeType` TEXT, `arrivalRunwayDelayMinutes` INTEGER, `arrivalTimeZoneId` TEXT, `baggageClaim` TEXT, `airplaneLatitude` REAL, `airplaneLongitude` REAL, `scheduledDepartureGateTime` INTEGER, `scheduledArrivalGateTime` INTEGER, `estimatedTSAWaitTime` TEXT, `airlineLogoURL` TEXT, `altitude` INTEGER, `speed` INTEGER, `queryId` INTEGER, `locationLastUpdatedTime` INTEGER, `responseTimestamp` INTEGER, `flightHistoryId` TEXT, `flightDuration` INTEGER, `aircraftTypeName` TEXT, `divertedCity` TEXT, `divertedAirport` TEXT, `divertedAirportName` TEXT, `divertedAirportCity` TEXT, `divertedAirportState` TEXT, `divertedAirportCountry` TEXT, `divertedAirportLatitude` REAL, `divertedAirportLongitude` REAL, `divertedTimezoneID` TEXT, `divertedTimezoneOffset` INTEGER, PRIMARY KEY(`encodedString`))")
                // Trip summaries are keyed by encodedTripId, and fullTripId is a separate nullable
                // column with no uniqueness rule. No foreign key ties this table to
                // trips_details_table, although both are keyed by encodedTripId. A summary and a
                // detail row with the same id are therefore stored and deleted independently.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `trips_summaries_table` (`fullTripId` TEXT, `encodedTripId` TEXT NOT NULL, `tripHash` TEXT, `modificationTimestamp` INTEGER NOT NULL, `ctid` TEXT, `destinationId` TEXT, `destinationName` TEXT, `tripName` TEXT, `startTimestamp` INTEGER NOT NULL, `endTimestamp` INTEGER NOT NULL, `editor` INTEGER NOT NULL, `owner` INTEGER NOT NULL, `encodedOwnerUid` TEXT, `sharedName` TEXT, `sharingString` TEXT, `shareUrl` TEXT, `majorTypes` TEXT, `upcoming` INTEGER NOT NULL, `destinationImageUrl` TEXT, `destinationImagePath` TEXT, `ownerProfilePicUrl` TEXT, `business` INTEGER NOT NULL, `cartItemCount` INTEGER NOT NULL, `approvalSummary` TEXT, `localizedWarningMessage` TEXT, `wishlist` INTEGER NOT NULL, `destinationLat` REAL, `destinationLon` REAL, PRIMARY KEY(`encodedTripId`))")
                // trips_details_table is the parent of five tables. trips_shares_table,
                // trips_days_table, trips_events_details_table, trips_notes_table and
                // trips_details_display_messages_table all reference its encodedTripId with ON
                // UPDATE CASCADE and ON DELETE CASCADE.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `trips_details_table` (`encodedTripId` TEXT NOT NULL, `fullTripId` TEXT, `tripName` TEXT, `destination` TEXT, `destinationId` TEXT, `destinationImageUrl` TEXT, `destinationLat` REAL, `destinationLon` REAL, `notes` TEXT, `shareUrl` TEXT, `upcoming` INTEGER NOT NULL, `startTimestamp` INTEGER NOT NULL, `endTimestamp` INTEGER NOT NULL, `modificationTimestamp` INTEGER NOT NULL, `focusTripEventId` INTEGER NOT NULL, `focusLegnum` INTEGER NOT NULL, `focusSegnum` INTEGER NOT NULL, `permissions` TEXT, `userNotificationPreferences` TEXT, `publicAccess` INTEGER NOT NULL, `isBusiness` INTEGER NOT NULL, `cartCheckoutPath` TEXT, PRIMARY KEY(`encodedTripId`))")
                // Each share row gets an AUTOINCREMENT id, which SQLite never hands out twice even
                // after deletes: with rows 1 to 5 stored and row 5 deleted, the next insert gets
                // 6. tripDetailsId is nullable, and a share whose tripDetailsId is null is not
                // checked against trips_details_table. Otherwise, deleting the trip deletes its
                // shares, and changing the trip's encodedTripId rewrites tripDetailsId here.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `trips_shares_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripDetailsId` TEXT, `editor` INTEGER NOT NULL, `accountConfirmed` INTEGER NOT NULL, `owner` INTEGER NOT NULL, `currentUser` INTEGER NOT NULL, `displayName` TEXT, `encodedUid` TEXT, `emailAddress` TEXT, `avatarUrl` TEXT, FOREIGN KEY(`tripDetailsId`) REFERENCES `trips_details_table`(`encodedTripId`) ON UPDATE CASCADE ON DELETE CASCADE )")
                // Indexing the child column lets a cascade or a lookup by trip find the matching
                // shares without scanning the whole table. The index name must match the Index
                // listed for this table in onValidateSchema.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_shares_table_tripDetailsId` ON `trips_shares_table` (`tripDetailsId`)")
                // Days use a TEXT id as their primary key, not an autoincrement id, and belong to
                // a trip through tripDetailsId. Deleting a trip removes its days, and the foreign
                // key on the fragments table then removes those days' fragments. One delete on
                // trips_details_table thus clears two levels.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `trips_days_table` (`id` TEXT NOT NULL, `tripDetailsId` TEXT, `dateTimestamp` INTEGER NOT NULL, `cityName` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`tripDetailsId`) REFERENCES `trips_details_table`(`encodedTripId`) ON UPDATE CASCADE ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_days_table_tripDetailsId` ON `trips_days_table` (`tripDetailsId`)")
                // Event fragments belong to a day, not directly to a trip: tripDayId references
                // trips_days_table.id. A fragment whose tripDayId is null is not removed when any
                // trip or day is deleted.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `trips_events_fragments_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripEventId` INTEGER NOT NULL, `tripDayId` TEXT, `legnum` INTEGER NOT NULL, `segnum` INTEGER NOT NULL, `timeZoneId` TEXT, `fragmentTimestamp` INTEGER NOT NULL, `searchTimestamp` INTEGER NOT NULL, `type` TEXT, `subtype` TEXT, `savedGroupEventIds` TEXT, FOREIGN KEY(`tripDayId`) REFERENCES `trips_days_table`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_events_fragments_table_tripDayId` ON `trips_events_fragments_table` (`tripDayId`)")
                // Unlike shares and days, this table declares tripDetailsId NOT NULL. While
                // foreign keys are on, every event-details row must therefore point at an existing
                // trip, and an insert that names a missing trip fails with a constraint error.
                // tripEventId is TEXT here but INTEGER in trips_events_fragments_table.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `trips_events_details_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripDetailsId` TEXT NOT NULL, `eventDetailsJson` TEXT NOT NULL, `tripEventId` TEXT NOT NULL, FOREIGN KEY(`tripDetailsId`) REFERENCES `trips_details_table`(`encodedTripId`) ON UPDATE CASCADE ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_events_details_table_tripDetailsId` ON `trips_events_details_table` (`tripDetailsId`)")
                // Boarding passes are keyed by encodedId and head a two-level chain: segments
                // reference a pass, and trip data rows reference a segment.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `boarding_pass` (`encodedId` TEXT NOT NULL, `creationDateTime` INTEGER NOT NULL, `imageData` TEXT, `mimeType` TEXT, `originalImage` INTEGER NOT NULL, `originalBarcodeFormat` TEXT, `actualBarcodeFormat` TEXT, `firstName` TEXT, `lastName` TEXT, PRIMARY KEY(`encodedId`))")
                // Deleting a boarding_pass row deletes its segments, and through the foreign key
                // on boarding_pass_trip_data, their trip data rows as well. Segment ids are
                // AUTOINCREMENT integers, and boarding_pass_trip_data stores them in
                // boardingPassSegmentId.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `boarding_pass_segment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `confirmationNumber` TEXT, `departureCityName` TEXT, `departureAirportCode` TEXT, `departureTimezoneId` TEXT, `arrivalCityName` TEXT, `arrivalAirportCode` TEXT, `airlineCode` TEXT, `airlineName` TEXT, `flightNumber` TEXT, `dateOfFlight` TEXT, `dateOfFlightTimestamp` INTEGER, `seatNumber` TEXT, `tsaPrecheck` INTEGER NOT NULL, `cabinClassName` TEXT, `boardingPassId` TEXT, `flightStatusId` TEXT, FOREIGN KEY(`boardingPassId`) REFERENCES `boarding_pass`(`encodedId`) ON UPDATE CASCADE ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_boarding_pass_segment_boardingPassId` ON `boarding_pass_segment` (`boardingPassId`)")
                // boardingPassSegmentId is NOT NULL, so while foreign keys are on, each trip data
                // row must reference a segment id that exists.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `boarding_pass_trip_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `departureTimestamp` INTEGER NOT NULL, `departureTimezoneId` TEXT, `boardingPassSegmentId` INTEGER NOT NULL, FOREIGN KEY(`boardingPassSegmentId`) REFERENCES `boarding_pass_segment`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_boarding_pass_trip_data_boardingPassSegmentId` ON `boarding_pass_trip_data` (`boardingPassSegmentId`)")
                // eventId is an INTEGER primary key without the AUTOINCREMENT keyword. The table
                // has no foreign key to any trip table, so deleting a trip does not cascade into
                // receipts.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `booking_receipts` (`eventId` INTEGER NOT NULL, `metadata` TEXT NOT NULL, PRIMARY KEY(`eventId`))")
                // Notes use a TEXT id and a NOT NULL tripDetailsId. Each note must belong to an
                // existing trip and is deleted along with it.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `trips_notes_table` (`id` TEXT NOT NULL, `tripDetailsId` TEXT NOT NULL, `noteJson` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`tripDetailsId`) REFERENCES `trips_details_table`(`encodedTripId`) ON UPDATE CASCADE ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_notes_table_tripDetailsId` ON `trips_notes_table` (`tripDetailsId`)")
                // Here the id column comes after the four text columns. Column order in the CREATE
                // statement does not affect validation, which matches columns by name.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `trips_details_display_messages_table` (`localizedHeaderText` TEXT, `localizedText` TEXT, `localizedLinkText` TEXT, `linkUrl` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripDetailsId` TEXT, FOREIGN KEY(`tripDetailsId`) REFERENCES `trips_details_table`(`encodedTripId`) ON UPDATE CASCADE ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_trips_details_display_messages_table_tripDetailsId` ON `trips_details_display_messages_table` (`tripDetailsId`)")
                // Has the same four message columns and id as the per-trip table, but no
                // tripDetailsId and no foreign key, so these rows are tied to no trip and survive
                // trip deletes.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `trips_general_display_messages_table` (`localizedHeaderText` TEXT, `localizedText` TEXT, `localizedLinkText` TEXT, `linkUrl` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                // Challenge rows need a platform, a timeout and a status, while error_name may be
                // null. The column name error_name must be spelled the same way in
                // onValidateSchema.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `trips_connect_your_inbox_challenge` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `platform` TEXT NOT NULL, `timeout` INTEGER NOT NULL, `status` TEXT NOT NULL, `error_name` TEXT)")
                // room_master_table holds the identity hash that Room checks on later opens. It
                // appears in none of dropAllTables, the invalidation tracker or clearAllTables.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on the fixed id 42 keeps a single row for that id and
                // overwrites any hash stored there earlier. The string must equal the identity
                // hash passed to RoomOpenDelegate above.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '891d23ada13e8edbab2c717e02fba8e5')")
            }

            // Drops the fifteen tables that createAllTables creates and leaves room_master_table
            // in place. IF EXISTS lets it run without error on a database where some of the tables
            // are missing.
            public override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `flightTrackerResponses`")
                connection.execSQL("DROP TABLE IF EXISTS `trips_summaries_table`")
                connection.execSQL("DROP TABLE IF EXISTS `trips_details_table`")
                connection.execSQL("DROP TABLE IF EXISTS `trips_shares_table`")
                connection.execSQL("DROP TABLE IF EXISTS `trips_days_table`")
                connection.execSQL("DROP TABLE IF EXISTS `trips_events_fragments_table`")
                connection.execSQL("DROP TABLE IF EXISTS `trips_events_details_table`")
                connection.execSQL("DROP TABLE IF EXISTS `boarding_pass`")
                connection.execSQL("DROP TABLE IF EXISTS `boarding_pass_segment`")
                connection.execSQL("DROP TABLE IF EXISTS `boarding_pass_trip_data`")
                connection.execSQL("DROP TABLE IF EXISTS `booking_receipts`")
                connection.execSQL("DROP TABLE IF EXISTS `trips_notes_table`")
                connection.execSQL("DROP TABLE IF EXISTS `trips_details_display_messages_table`")
                connection.execSQL("DROP TABLE IF EXISTS `trips_general_display_messages_table`")
                connection.execSQL("DROP TABLE IF EXISTS `trips_connect_your_inbox_challenge`")
            }

            // Nothing extra is done after creation, because createAllTables has already stored the
            // identity hash.
            public override fun onCreate(connection: SQLiteConnection) {
            }

            // Runs each time the database is opened.
            public override fun onOpen(connection: SQLiteConnection) {
                connection.execSQL("PRAGMA foreign_keys = ON")
                // Sets up the invalidation tracker on this connection, so that writes to the
                // fifteen tables registered in createInvalidationTracker can be reported to
                // observers.
                internalInitInvalidationTracker(connection)
            }

            // Runs before migration steps change the tables, and removes full-text-search sync
            // triggers from the connection first.
            public override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            // Nothing is done after migrations here; the schema check happens in onValidateSchema.
            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Writes out the expected layout of each table in code, reads the actual layout with
            // TableInfo.read and compares the two, one table at a time, in the order the tables
            // are created. The first mismatch returns a failing result that names that table and
            // prints both layouts, and the remaining tables are not checked. Success is returned
            // only when all fifteen tables match.
            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // The expected columns go into a map keyed by column name, so the order of the put
                // calls does not matter to the comparison.
                val _columnsFlightTrackerResponses: MutableMap<String, Column> = mutableMapOf()
                // The Column arguments are the name, the declared type, the not-null flag, the
                // position in the primary key, the default value and a trailing 1 that every
                // column here shares. The key position is 1 for the single key column and 0 for
                // all other columns, and no column has a default value.
                _columnsFlightTrackerResponses.put("encodedString", Column("encodedString",
                    "TEXT", true, 1, null, 1))
                _columnsFlightTrackerResponses.put("tripId", Column("tripId", "TEXT",
                    false, 0, null, 1))
                _columnsFlightTrackerResponses.put("airlineCode", Column("airlineCode",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("airlineDisplayName", Column("airlineDisplayName",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("flightNumber", Column("flightNumber",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("statusCode", Column("statusCode",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("departureCity", Column("departureCity",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("departureAirportCode", Column("departureAirportCode",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("departureAirportName", Column("departureAirportName",
                    "TEXT", false, 0, null, 1))
                // REAL with the not-null flag true matches departureAirportLatitude REAL NOT NULL
                // in the CREATE statement. Changing the flag in only one of the two places makes
                // the comparison fail for a database built from the other.
                _columnsFlightTrackerResponses.put("departureAirportLatitude", Column("departureAirportLatitude",
                    "REAL", true, 0, null, 1))
                _columnsFlightTrackerResponses.put("departureAirportLongitude", Column("departureAirportLongitude",
                    "REAL", true, 0, null, 1))
                _columnsFlightTrackerResponses.put("departureTerminal", Column("departureTerminal",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("departureGate", Column("departureGate",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("departureDelayMinutes", Column("departureDelayMinutes",
                    "INTEGER", true, 0, null, 1))
                _columnsFlightTrackerResponses.put("departureGateDelayMinutes", Column("departureGateDelayMinutes",
                    "INTEGER", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("departureGateTimeType", Column("departureGateTimeType",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("departureRunwayTime", Column("departureRunwayTime",
                    "INTEGER", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("departureRunwayTimeType", Column("departureRunwayTimeType",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("departureRunwayDelayMinutes", Column("departureRunwayDelayMinutes",
                    "INTEGER", false, 0, null, 1))
                // The map key and the column name updatedDepatureGateTime must be spelled exactly
                // as in the CREATE statement, because columns are matched by name.
                _columnsFlightTrackerResponses.put("updatedDepatureGateTime", Column("updatedDepatureGateTime",
                    "INTEGER", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("departureTimeZoneId", Column("departureTimeZoneId",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("arrivalCity", Column("arrivalCity",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("arrivalAirportCode", Column("arrivalAirportCode",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("arrivalAirportName", Column("arrivalAirportName",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("arrivalAirportLatitude", Column("arrivalAirportLatitude",
                    "REAL", true, 0, null, 1))
                _columnsFlightTrackerResponses.put("arrivalAirportLongitude", Column("arrivalAirportLongitude",
                    "REAL", true, 0, null, 1))
                _columnsFlightTrackerResponses.put("arrivalTerminal", Column("arrivalTerminal",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("arrivalGate", Column("arrivalGate",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("arrivalDelayMinutes", Column("arrivalDelayMinutes",
                    "INTEGER", true, 0, null, 1))
                _columnsFlightTrackerResponses.put("updatedArrivalGateTime", Column("updatedArrivalGateTime",
                    "INTEGER", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("arrivalGateDelayMinutes", Column("arrivalGateDelayMinutes",
                    "INTEGER", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("arrivalGateTimeType", Column("arrivalGateTimeType",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("arrivalRunwayTime", Column("arrivalRunwayTime",
                    "INTEGER", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("arrivalRunwayTimeType", Column("arrivalRunwayTimeType",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("arrivalRunwayDelayMinutes", Column("arrivalRunwayDelayMinutes",
                    "INTEGER", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("arrivalTimeZoneId", Column("arrivalTimeZoneId",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("baggageClaim", Column("baggageClaim",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("airplaneLatitude", Column("airplaneLatitude",
                    "REAL", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("airplaneLongitude", Column("airplaneLongitude",
                    "REAL", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("scheduledDepartureGateTime", Column("scheduledDepartureGateTime",
                    "INTEGER", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("scheduledArrivalGateTime", Column("scheduledArrivalGateTime",
                    "INTEGER", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("estimatedTSAWaitTime", Column("estimatedTSAWaitTime",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("airlineLogoURL", Column("airlineLogoURL",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("altitude", Column("altitude",
                    "INTEGER", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("speed", Column("speed", "INTEGER",
                    false, 0, null, 1))
                _columnsFlightTrackerResponses.put("queryId", Column("queryId",
                    "INTEGER", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("locationLastUpdatedTime", Column("locationLastUpdatedTime",
                    "INTEGER", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("responseTimestamp", Column("responseTimestamp",
                    "INTEGER", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("flightHistoryId", Column("flightHistoryId",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("flightDuration", Column("flightDuration",
                    "INTEGER", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("aircraftTypeName", Column("aircraftTypeName",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("divertedCity", Column("divertedCity",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("divertedAirport", Column("divertedAirport",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("divertedAirportName", Column("divertedAirportName",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("divertedAirportCity", Column("divertedAirportCity",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("divertedAirportState", Column("divertedAirportState",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("divertedAirportCountry", Column("divertedAirportCountry",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("divertedAirportLatitude", Column("divertedAirportLatitude",
                    "REAL", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("divertedAirportLongitude", Column("divertedAirportLongitude",
                    "REAL", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("divertedTimezoneID", Column("divertedTimezoneID",
                    "TEXT", false, 0, null, 1))
                _columnsFlightTrackerResponses.put("divertedTimezoneOffset", Column("divertedTimezoneOffset",
                    "INTEGER", false, 0, null, 1))
                // flightTrackerResponses declares no foreign keys and no indices, so both expected
                // sets stay empty.
                val _foreignKeysFlightTrackerResponses: MutableSet<ForeignKey> = mutableSetOf()
                val _indicesFlightTrackerResponses: MutableSet<Index> = mutableSetOf()
                // The expected TableInfo is made of four parts: the table name, the column map,
                // the foreign keys and the indices.
                val _expectedFlightTrackerResponses: TableInfo = TableInfo("flightTrackerResponses",
                    _columnsFlightTrackerResponses, _foreignKeysFlightTrackerResponses, _indicesFlightTrackerResponses)
                // TableInfo.read asks the live connection for the same four parts of the table as
                // it exists on disk.
                val _infoFlightTrackerResponses: TableInfo = TableInfo.read(connection, "flightTrackerResponses")
                // A difference in any column's type, not-null flag or key position fails here, and
                // so does a difference in the foreign key set or the index set. For example, a
                // flightTrackerResponses table that lacks divertedTimezoneOffset reads as 60
                // columns against the 61 expected, and the check stops at this table.
                if (_expectedFlightTrackerResponses != _infoFlightTrackerResponses) {
                    // The message names the table and, in parentheses, the model class it maps. It
                    // then prints both layouts under Expected and Found so that the differing
                    // column, key or index can be spotted. Room treats the false result as a
                    // failed open.
                    return RoomOpenDelegate.ValidationResult(false, "flightTrackerResponses(com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse).\n"
                            + " Expected:\n" + _expectedFlightTrackerResponses + "\n" + " Found:\n" + _infoFlightTrackerResponses)
                }
                // Trip summaries are checked second. encodedTripId is the only column at key
                // position 1, which matches PRIMARY KEY(encodedTripId).
                val _columnsTripsSummariesTable: MutableMap<String, Column> = mutableMapOf()
                _columnsTripsSummariesTable.put("fullTripId", Column("fullTripId",
                    "TEXT", false, 0, null, 1))
                _columnsTripsSummariesTable.put("encodedTripId", Column("encodedTripId",
                    "TEXT", true, 1, null, 1))
                _columnsTripsSummariesTable.put("tripHash", Column("tripHash", "TEXT",
                    false, 0, null, 1))
                _columnsTripsSummariesTable.put("modificationTimestamp", Column("modificationTimestamp",
                    "INTEGER", true, 0, null, 1))
                _columnsTripsSummariesTable.put("ctid", Column("ctid", "TEXT", false,
                    0, null, 1))
                _columnsTripsSummariesTable.put("destinationId", Column("destinationId",
                    "TEXT", false, 0, null, 1))
                _columnsTripsSummariesTable.put("destinationName", Column("destinationName",
                    "TEXT", false, 0, null, 1))
                _columnsTripsSummariesTable.put("tripName", Column("tripName", "TEXT",
                    false, 0, null, 1))
                _columnsTripsSummariesTable.put("startTimestamp", Column("startTimestamp",
                    "INTEGER", true, 0, null, 1))
                _columnsTripsSummariesTable.put("endTimestamp", Column("endTimestamp",
                    "INTEGER", true, 0, null, 1))
                _columnsTripsSummariesTable.put("editor", Column("editor", "INTEGER",
                    true, 0, null, 1))
                _columnsTripsSummariesTable.put("owner", Column("owner", "INTEGER",
                    true, 0, null, 1))
                _columnsTripsSummariesTable.put("encodedOwnerUid", Column("encodedOwnerUid",
                    "TEXT", false, 0, null, 1))
                _columnsTripsSummariesTable.put("sharedName", Column("sharedName",
                    "TEXT", false, 0, null, 1))
                _columnsTripsSummariesTable.put("sharingString", Column("sharingString",
                    "TEXT", false, 0, null, 1))
                _columnsTripsSummariesTable.put("shareUrl", Column("shareUrl", "TEXT",
                    false, 0, null, 1))
                _columnsTripsSummariesTable.put("majorTypes", Column("majorTypes",
                    "TEXT", false, 0, null, 1))
                _columnsTripsSummariesTable.put("upcoming", Column("upcoming", "INTEGER",
                    true, 0, null, 1))
                _columnsTripsSummariesTable.put("destinationImageUrl", Column("destinationImageUrl",
                    "TEXT", false, 0, null, 1))
                _columnsTripsSummariesTable.put("destinationImagePath", Column("destinationImagePath",
                    "TEXT", false, 0, null, 1))
                _columnsTripsSummariesTable.put("ownerProfilePicUrl", Column("ownerProfilePicUrl",
                    "TEXT", false, 0, null, 1))
                _columnsTripsSummariesTable.put("business", Column("business", "INTEGER",
                    true, 0, null, 1))
                _columnsTripsSummariesTable.put("cartItemCount", Column("cartItemCount",
                    "INTEGER", true, 0, null, 1))
                _columnsTripsSummariesTable.put("approvalSummary", Column("approvalSummary",
                    "TEXT", false, 0, null, 1))
                _columnsTripsSummariesTable.put("localizedWarningMessage", Column("localizedWarningMessage",
                    "TEXT", false, 0, null, 1))
                _columnsTripsSummariesTable.put("wishlist", Column("wishlist", "INTEGER",
                    true, 0, null, 1))
                _columnsTripsSummariesTable.put("destinationLat", Column("destinationLat",
                    "REAL", false, 0, null, 1))
                _columnsTripsSummariesTable.put("destinationLon", Column("destinationLon",
                    "REAL", false, 0, null, 1))
                val _foreignKeysTripsSummariesTable: MutableSet<ForeignKey> = mutableSetOf()
                val _indicesTripsSummariesTable: MutableSet<Index> = mutableSetOf()
                val _expectedTripsSummariesTable: TableInfo = TableInfo("trips_summaries_table",
                    _columnsTripsSummariesTable, _foreignKeysTripsSummariesTable, _indicesTripsSummariesTable)
                val _infoTripsSummariesTable: TableInfo = TableInfo.read(connection, "trips_summaries_table")
                if (_expectedTripsSummariesTable != _infoTripsSummariesTable) {
                    return RoomOpenDelegate.ValidationResult(false, "trips_summaries_table(com.pelratra.android.trips.models.summaries.TripSummary).\n"
                            + " Expected:\n" + _expectedTripsSummariesTable + "\n" + " Found:\n" + _infoTripsSummariesTable)
                }
                // trips_details_table is checked with empty foreign key and index sets. Its links
                // to other tables are checked from the child side, in each child table's own
                // foreign key set.
                val _columnsTripsDetailsTable: MutableMap<String, Column> = mutableMapOf()
                _columnsTripsDetailsTable.put("encodedTripId", Column("encodedTripId",
                    "TEXT", true, 1, null, 1))
                _columnsTripsDetailsTable.put("fullTripId", Column("fullTripId", "TEXT",
                    false, 0, null, 1))
                _columnsTripsDetailsTable.put("tripName", Column("tripName", "TEXT",
                    false, 0, null, 1))
                _columnsTripsDetailsTable.put("destination", Column("destination",
                    "TEXT", false, 0, null, 1))
                _columnsTripsDetailsTable.put("destinationId", Column("destinationId",
                    "TEXT", false, 0, null, 1))
                _columnsTripsDetailsTable.put("destinationImageUrl", Column("destinationImageUrl",
                    "TEXT", false, 0, null, 1))
                _columnsTripsDetailsTable.put("destinationLat", Column("destinationLat",
                    "REAL", false, 0, null, 1))
                _columnsTripsDetailsTable.put("destinationLon", Column("destinationLon",
                    "REAL", false, 0, null, 1))
                _columnsTripsDetailsTable.put("notes", Column("notes", "TEXT", false,
                    0, null, 1))
                _columnsTripsDetailsTable.put("shareUrl", Column("shareUrl", "TEXT",
                    false, 0, null, 1))
                _columnsTripsDetailsTable.put("upcoming", Column("upcoming", "INTEGER",
                    true, 0, null, 1))
                _columnsTripsDetailsTable.put("startTimestamp", Column("startTimestamp",
                    "INTEGER", true, 0, null, 1))
                _columnsTripsDetailsTable.put("endTimestamp", Column("endTimestamp",
                    "INTEGER", true, 0, null, 1))
                _columnsTripsDetailsTable.put("modificationTimestamp", Column("modificationTimestamp",
                    "INTEGER", true, 0, null, 1))
                _columnsTripsDetailsTable.put("focusTripEventId", Column("focusTripEventId",
                    "INTEGER", true, 0, null, 1))
                _columnsTripsDetailsTable.put("focusLegnum", Column("focusLegnum",
                    "INTEGER", true, 0, null, 1))
                _columnsTripsDetailsTable.put("focusSegnum", Column("focusSegnum",
                    "INTEGER", true, 0, null, 1))
                _columnsTripsDetailsTable.put("permissions", Column("permissions",
                    "TEXT", false, 0, null, 1))
                _columnsTripsDetailsTable.put("userNotificationPreferences", Column("userNotificationPreferences",
                    "TEXT", false, 0, null, 1))
                _columnsTripsDetailsTable.put("publicAccess", Column("publicAccess",
                    "INTEGER", true, 0, null, 1))
                _columnsTripsDetailsTable.put("isBusiness", Column("isBusiness", "INTEGER",
                    true, 0, null, 1))
                _columnsTripsDetailsTable.put("cartCheckoutPath", Column("cartCheckoutPath",
                    "TEXT", false, 0, null, 1))
                val _foreignKeysTripsDetailsTable: MutableSet<ForeignKey> = mutableSetOf()
                val _indicesTripsDetailsTable: MutableSet<Index> = mutableSetOf()
                val _expectedTripsDetailsTable: TableInfo = TableInfo("trips_details_table",
                    _columnsTripsDetailsTable, _foreignKeysTripsDetailsTable, _indicesTripsDetailsTable)
                val _infoTripsDetailsTable: TableInfo = TableInfo.read(connection, "trips_details_table")
                if (_expectedTripsDetailsTable != _infoTripsDetailsTable) {
                    return RoomOpenDelegate.ValidationResult(false, "trips_details_table(com.pelratra.android.trips.models.details.TripDetails).\n"
                            + " Expected:\n" + _expectedTripsDetailsTable + "\n" + " Found:\n" + _infoTripsDetailsTable)
                }
                // From this table on, the expected layout also holds foreign keys and indices, and
                // these must match what SQLite reports for the table as exactly as the columns do.
                val _columnsTripsSharesTable: MutableMap<String, Column> = mutableMapOf()
                // id is INTEGER, not null and at key position 1. The Column value has no field for
                // AUTOINCREMENT.
                _columnsTripsSharesTable.put("id", Column("id", "INTEGER", true, 1, null, 1))
                _columnsTripsSharesTable.put("tripDetailsId", Column("tripDetailsId",
                    "TEXT", false, 0, null, 1))
                _columnsTripsSharesTable.put("editor", Column("editor", "INTEGER",
                    true, 0, null, 1))
                _columnsTripsSharesTable.put("accountConfirmed", Column("accountConfirmed",
                    "INTEGER", true, 0, null, 1))
                _columnsTripsSharesTable.put("owner", Column("owner", "INTEGER", true,
                    0, null, 1))
                _columnsTripsSharesTable.put("currentUser", Column("currentUser",
                    "INTEGER", true, 0, null, 1))
                _columnsTripsSharesTable.put("displayName", Column("displayName",
                    "TEXT", false, 0, null, 1))
                _columnsTripsSharesTable.put("encodedUid", Column("encodedUid",
                    "TEXT", false, 0, null, 1))
                _columnsTripsSharesTable.put("emailAddress", Column("emailAddress",
                    "TEXT", false, 0, null, 1))
                _columnsTripsSharesTable.put("avatarUrl", Column("avatarUrl", "TEXT",
                    false, 0, null, 1))
                val _foreignKeysTripsSharesTable: MutableSet<ForeignKey> = mutableSetOf()
                // The ForeignKey arguments are the parent table, the ON DELETE action, the ON
                // UPDATE action, the child columns and the parent columns. Child and parent
                // columns pair up by position, so tripDetailsId here maps to encodedTripId in
                // trips_details_table.
                _foreignKeysTripsSharesTable.add(ForeignKey("trips_details_table", "CASCADE",
                    "CASCADE", listOf("tripDetailsId"), listOf("encodedTripId")))
                val _indicesTripsSharesTable: MutableSet<Index> = mutableSetOf()
                // The Index arguments are the index name, the unique flag, the indexed columns and
                // their sort orders. The unique flag is false because the CREATE INDEX statement
                // is not UNIQUE.
                _indicesTripsSharesTable.add(Index("index_trips_shares_table_tripDetailsId", false,
                    listOf("tripDetailsId"), listOf("ASC")))
                val _expectedTripsSharesTable: TableInfo = TableInfo("trips_shares_table",
                    _columnsTripsSharesTable, _foreignKeysTripsSharesTable, _indicesTripsSharesTable)
                // Reads trips_shares_table together with the foreign key and the index that SQLite
                // reports for it.
                val _infoTripsSharesTable: TableInfo = TableInfo.read(connection, "trips_shares_table")
                if (_expectedTripsSharesTable != _infoTripsSharesTable) {
                    return RoomOpenDelegate.ValidationResult(false, "trips_shares_table(com.pelratra.android.trips.models.details.TripShare).\n"
                            + " Expected:\n" + _expectedTripsSharesTable + "\n" + " Found:\n" + _infoTripsSharesTable)
                }
                // For days, the TEXT id is the key, and the foreign key and index on tripDetailsId
                // must match the CREATE TABLE and CREATE INDEX statements for trips_days_table.
                val _columnsTripsDaysTable: MutableMap<String, Column> = mutableMapOf()
                _columnsTripsDaysTable.put("id", Column("id", "TEXT", true, 1, null,
                    1))
                _columnsTripsDaysTable.put("tripDetailsId", Column("tripDetailsId",
                    "TEXT", false, 0, null, 1))
                _columnsTripsDaysTable.put("dateTimestamp", Column("dateTimestamp",
                    "INTEGER", true, 0, null, 1))
                _columnsTripsDaysTable.put("cityName", Column("cityName", "TEXT", false,
                    0, null, 1))
                // This is the second of the five foreign keys that reference
                // trips_details_table.encodedTripId. It uses the same CASCADE actions as the
                // shares table.
                val _foreignKeysTripsDaysTable: MutableSet<ForeignKey> = mutableSetOf()
                _foreignKeysTripsDaysTable.add(ForeignKey("trips_details_table", "CASCADE",
                    "CASCADE", listOf("tripDetailsId"), listOf("encodedTripId")))
                val _indicesTripsDaysTable: MutableSet<Index> = mutableSetOf()
                _indicesTripsDaysTable.add(Index("index_trips_days_table_tripDetailsId", false,
                    listOf("tripDetailsId"), listOf("ASC")))
                val _expectedTripsDaysTable: TableInfo = TableInfo("trips_days_table",
                    _columnsTripsDaysTable, _foreignKeysTripsDaysTable, _indicesTripsDaysTable)
                val _infoTripsDaysTable: TableInfo = TableInfo.read(connection, "trips_days_table")
                if (_expectedTripsDaysTable != _infoTripsDaysTable) {
                    return RoomOpenDelegate.ValidationResult(false, "trips_days_table(com.pelratra.android.trips.models.details.TripDay).\n"
                            + " Expected:\n" + _expectedTripsDaysTable + "\n" + " Found:\n" + _infoTripsDaysTable)
                }
                // Fragments are checked after days, the table they reference.
                val _columnsTripsEventsFragmentsTable: MutableMap<String, Column> = mutableMapOf()
                _columnsTripsEventsFragmentsTable.put("id", Column("id", "INTEGER",
                    true, 1, null, 1))
                _columnsTripsEventsFragmentsTable.put("tripEventId", Column("tripEventId",
                    "INTEGER", true, 0, null, 1))
                _columnsTripsEventsFragmentsTable.put("tripDayId", Column("tripDayId",
                    "TEXT", false, 0, null, 1))
                _columnsTripsEventsFragmentsTable.put("legnum", Column("legnum",
                    "INTEGER", true, 0, null, 1))
                _columnsTripsEventsFragmentsTable.put("segnum", Column("segnum",
                    "INTEGER", true, 0, null, 1))
                _columnsTripsEventsFragmentsTable.put("timeZoneId", Column("timeZoneId",
                    "TEXT", false, 0, null, 1))
                _columnsTripsEventsFragmentsTable.put("fragmentTimestamp", Column("fragmentTimestamp",
                    "INTEGER", true, 0, null, 1))
                _columnsTripsEventsFragmentsTable.put("searchTimestamp", Column("searchTimestamp",
                    "INTEGER", true, 0, null, 1))
                _columnsTripsEventsFragmentsTable.put("type", Column("type", "TEXT",
                    false, 0, null, 1))
                _columnsTripsEventsFragmentsTable.put("subtype", Column("subtype",
                    "TEXT", false, 0, null, 1))
                _columnsTripsEventsFragmentsTable.put("savedGroupEventIds", Column("savedGroupEventIds",
                    "TEXT", false, 0, null, 1))
                val _foreignKeysTripsEventsFragmentsTable: MutableSet<ForeignKey> = mutableSetOf()
                // The only foreign key that points at trips_days_table. It pairs tripDayId with
                // the day's id.
                _foreignKeysTripsEventsFragmentsTable.add(ForeignKey("trips_days_table", "CASCADE",
                    "CASCADE", listOf("tripDayId"), listOf("id")))
                val _indicesTripsEventsFragmentsTable: MutableSet<Index> = mutableSetOf()
                _indicesTripsEventsFragmentsTable.add(Index("index_trips_events_fragments_table_tripDayId",
                    false, listOf("tripDayId"), listOf("ASC")))
                val _expectedTripsEventsFragmentsTable: TableInfo = TableInfo("trips_events_fragments_table",
                    _columnsTripsEventsFragmentsTable, _foreignKeysTripsEventsFragmentsTable,
                    _indicesTripsEventsFragmentsTable)
                val _infoTripsEventsFragmentsTable: TableInfo = TableInfo.read(connection,
                    "trips_events_fragments_table")
                if (_expectedTripsEventsFragmentsTable != _infoTripsEventsFragmentsTable) {
                    return RoomOpenDelegate.ValidationResult(false, "trips_events_fragments_table(com.pelratra.android.trips.models.details.events.EventFragment).\n"
                            + " Expected:\n" + _expectedTripsEventsFragmentsTable + "\n" + " Found:\n"
                            + _infoTripsEventsFragmentsTable)
                }
                // For event details, all four columns are expected to be not null, including
                // tripDetailsId, the foreign key column.
                val _columnsTripsEventsDetailsTable: MutableMap<String, Column> = mutableMapOf()
                _columnsTripsEventsDetailsTable.put("id", Column("id", "INTEGER",
                    true, 1, null, 1))
                _columnsTripsEventsDetailsTable.put("tripDetailsId", Column("tripDetailsId",
                    "TEXT", true, 0, null, 1))
                _columnsTripsEventsDetailsTable.put("eventDetailsJson", Column("eventDetailsJson",
                    "TEXT", true, 0, null, 1))
                _columnsTripsEventsDetailsTable.put("tripEventId", Column("tripEventId",
                    "TEXT", true, 0, null, 1))
                val _foreignKeysTripsEventsDetailsTable: MutableSet<ForeignKey> = mutableSetOf()
                _foreignKeysTripsEventsDetailsTable.add(ForeignKey("trips_details_table", "CASCADE",
                    "CASCADE", listOf("tripDetailsId"), listOf("encodedTripId")))
                val _indicesTripsEventsDetailsTable: MutableSet<Index> = mutableSetOf()
                _indicesTripsEventsDetailsTable.add(Index("index_trips_events_details_table_tripDetailsId",
                    false, listOf("tripDetailsId"), listOf("ASC")))
                val _expectedTripsEventsDetailsTable: TableInfo = TableInfo("trips_events_details_table",
                    _columnsTripsEventsDetailsTable, _foreignKeysTripsEventsDetailsTable,
                    _indicesTripsEventsDetailsTable)
                val _infoTripsEventsDetailsTable: TableInfo = TableInfo.read(connection,
                    "trips_events_details_table")
                if (_expectedTripsEventsDetailsTable != _infoTripsEventsDetailsTable) {
                    return RoomOpenDelegate.ValidationResult(false, "trips_events_details_table(com.pelratra.android.trips.database.entities.EventDetailsHolder).\n"
                            + " Expected:\n" + _expectedTripsEventsDetailsTable + "\n" + " Found:\n" +
                            _infoTripsEventsDetailsTable)
                }
                // boarding_pass has no foreign keys of its own. The foreign key from its segments
                // is checked with boarding_pass_segment.
                val _columnsBoardingPass: MutableMap<String, Column> = mutableMapOf()
                _columnsBoardingPass.put("encodedId", Column("encodedId", "TEXT",
                    true, 1, null, 1))
                _columnsBoardingPass.put("creationDateTime", Column("creationDateTime",
                    "INTEGER", true, 0, null, 1))
                _columnsBoardingPass.put("imageData", Column("imageData", "TEXT",
                    false, 0, null, 1))
                _columnsBoardingPass.put("mimeType", Column("mimeType", "TEXT", false,
                    0, null, 1))
                _columnsBoardingPass.put("originalImage", Column("originalImage",
                    "INTEGER", true, 0, null, 1))
                _columnsBoardingPass.put("originalBarcodeFormat", Column("originalBarcodeFormat",
                    "TEXT", false, 0, null, 1))
                _columnsBoardingPass.put("actualBarcodeFormat", Column("actualBarcodeFormat",
                    "TEXT", false, 0, null, 1))
                _columnsBoardingPass.put("firstName", Column("firstName", "TEXT",
                    false, 0, null, 1))
                _columnsBoardingPass.put("lastName", Column("lastName", "TEXT", false,
                    0, null, 1))
                val _foreignKeysBoardingPass: MutableSet<ForeignKey> = mutableSetOf()
                val _indicesBoardingPass: MutableSet<Index> = mutableSetOf()
                val _expectedBoardingPass: TableInfo = TableInfo("boarding_pass",
                    _columnsBoardingPass, _foreignKeysBoardingPass, _indicesBoardingPass)
                val _infoBoardingPass: TableInfo = TableInfo.read(connection, "boarding_pass")
                if (_expectedBoardingPass != _infoBoardingPass) {
                    return RoomOpenDelegate.ValidationResult(false, "boarding_pass(com.pelratra.android.trips.models.boardingpass.BoardingPass).\n"
                            + " Expected:\n" + _expectedBoardingPass + "\n" + " Found:\n" + _infoBoardingPass)
                }
                // Segments have seventeen columns. Only id and tsaPrecheck are expected to be not
                // null, and dateOfFlight is TEXT while dateOfFlightTimestamp is a nullable
                // INTEGER.
                val _columnsBoardingPassSegment: MutableMap<String, Column> = mutableMapOf()
                _columnsBoardingPassSegment.put("id", Column("id", "INTEGER", true,
                    1, null, 1))
                _columnsBoardingPassSegment.put("confirmationNumber", Column("confirmationNumber",
                    "TEXT", false, 0, null, 1))
                _columnsBoardingPassSegment.put("departureCityName", Column("departureCityName",
                    "TEXT", false, 0, null, 1))
                _columnsBoardingPassSegment.put("departureAirportCode", Column("departureAirportCode",
                    "TEXT", false, 0, null, 1))
                _columnsBoardingPassSegment.put("departureTimezoneId", Column("departureTimezoneId",
                    "TEXT", false, 0, null, 1))
                _columnsBoardingPassSegment.put("arrivalCityName", Column("arrivalCityName",
                    "TEXT", false, 0, null, 1))
                _columnsBoardingPassSegment.put("arrivalAirportCode", Column("arrivalAirportCode",
                    "TEXT", false, 0, null, 1))
                _columnsBoardingPassSegment.put("airlineCode", Column("airlineCode",
                    "TEXT", false, 0, null, 1))
                _columnsBoardingPassSegment.put("airlineName", Column("airlineName",
                    "TEXT", false, 0, null, 1))
                _columnsBoardingPassSegment.put("flightNumber", Column("flightNumber",
                    "TEXT", false, 0, null, 1))
                _columnsBoardingPassSegment.put("dateOfFlight", Column("dateOfFlight",
                    "TEXT", false, 0, null, 1))
                _columnsBoardingPassSegment.put("dateOfFlightTimestamp", Column("dateOfFlightTimestamp",
                    "INTEGER", false, 0, null, 1))
                _columnsBoardingPassSegment.put("seatNumber", Column("seatNumber",
                    "TEXT", false, 0, null, 1))
                _columnsBoardingPassSegment.put("tsaPrecheck", Column("tsaPrecheck",
                    "INTEGER", true, 0, null, 1))
                _columnsBoardingPassSegment.put("cabinClassName", Column("cabinClassName",
                    "TEXT", false, 0, null, 1))
                _columnsBoardingPassSegment.put("boardingPassId", Column("boardingPassId",
                    "TEXT", false, 0, null, 1))
                _columnsBoardingPassSegment.put("flightStatusId", Column("flightStatusId",
                    "TEXT", false, 0, null, 1))
                val _foreignKeysBoardingPassSegment: MutableSet<ForeignKey> = mutableSetOf()
                // Pairs boardingPassId with boarding_pass.encodedId and cascades both deletes and
                // key changes.
                _foreignKeysBoardingPassSegment.add(ForeignKey("boarding_pass", "CASCADE", "CASCADE",
                    listOf("boardingPassId"), listOf("encodedId")))
                val _indicesBoardingPassSegment: MutableSet<Index> = mutableSetOf()
                _indicesBoardingPassSegment.add(Index("index_boarding_pass_segment_boardingPassId",
                    false, listOf("boardingPassId"), listOf("ASC")))
                val _expectedBoardingPassSegment: TableInfo = TableInfo("boarding_pass_segment",
                    _columnsBoardingPassSegment, _foreignKeysBoardingPassSegment, _indicesBoardingPassSegment)
                val _infoBoardingPassSegment: TableInfo = TableInfo.read(connection, "boarding_pass_segment")
                if (_expectedBoardingPassSegment != _infoBoardingPassSegment) {
                    return RoomOpenDelegate.ValidationResult(false, "boarding_pass_segment(com.pelratra.android.trips.models.boardingpass.BoardingPassSegment).\n"
                            + " Expected:\n" + _expectedBoardingPassSegment + "\n" + " Found:\n" +
                            _infoBoardingPassSegment)
                }
                // boarding_pass_trip_data is the bottom of the boarding-pass chain and is checked
                // last of the three tables in it.
                val _columnsBoardingPassTripData: MutableMap<String, Column> = mutableMapOf()
                _columnsBoardingPassTripData.put("id", Column("id", "INTEGER", true,
                    1, null, 1))
                _columnsBoardingPassTripData.put("departureTimestamp", Column("departureTimestamp",
                    "INTEGER", true, 0, null, 1))
                _columnsBoardingPassTripData.put("departureTimezoneId", Column("departureTimezoneId",
                    "TEXT", false, 0, null, 1))
                // The not-null flag matches boardingPassSegmentId INTEGER NOT NULL, the column
                // used by the foreign key below.
                _columnsBoardingPassTripData.put("boardingPassSegmentId", Column("boardingPassSegmentId",
                    "INTEGER", true, 0, null, 1))
                val _foreignKeysBoardingPassTripData: MutableSet<ForeignKey> = mutableSetOf()
                // References the INTEGER id of boarding_pass_segment, which is the only link from
                // this table to a boarding pass.
                _foreignKeysBoardingPassTripData.add(ForeignKey("boarding_pass_segment", "CASCADE",
                    "CASCADE", listOf("boardingPassSegmentId"),
                    listOf("id")))
                val _indicesBoardingPassTripData: MutableSet<Index> = mutableSetOf()
                _indicesBoardingPassTripData.add(Index("index_boarding_pass_trip_data_boardingPassSegmentId",
                    false, listOf("boardingPassSegmentId"),
                    listOf("ASC")))
                val _expectedBoardingPassTripData: TableInfo = TableInfo("boarding_pass_trip_data",
                    _columnsBoardingPassTripData, _foreignKeysBoardingPassTripData, _indicesBoardingPassTripData)
                val _infoBoardingPassTripData: TableInfo = TableInfo.read(connection, "boarding_pass_trip_data")
                if (_expectedBoardingPassTripData != _infoBoardingPassTripData) {
                    return RoomOpenDelegate.ValidationResult(false, "boarding_pass_trip_data(com.pelratra.android.trips.models.boardingpass.BoardingPassTripData).\n"
                            + " Expected:\n" + _expectedBoardingPassTripData + "\n" + " Found:\n" +
                            _infoBoardingPassTripData)
                }
                // booking_receipts expects two not-null columns and empty foreign key and index
                // sets.
                val _columnsBookingReceipts: MutableMap<String, Column> = mutableMapOf()
                _columnsBookingReceipts.put("eventId", Column("eventId", "INTEGER",
                    true, 1, null, 1))
                _columnsBookingReceipts.put("metadata", Column("metadata", "TEXT",
                    true, 0, null, 1))
                val _foreignKeysBookingReceipts: MutableSet<ForeignKey> = mutableSetOf()
                val _indicesBookingReceipts: MutableSet<Index> = mutableSetOf()
                val _expectedBookingReceipts: TableInfo = TableInfo("booking_receipts",
                    _columnsBookingReceipts, _foreignKeysBookingReceipts, _indicesBookingReceipts)
                val _infoBookingReceipts: TableInfo = TableInfo.read(connection, "booking_receipts")
                if (_expectedBookingReceipts != _infoBookingReceipts) {
                    return RoomOpenDelegate.ValidationResult(false, "booking_receipts(com.pelratra.android.trips.models.details.bookingReceipt.BookingReceiptWrapper).\n"
                            + " Expected:\n" + _expectedBookingReceipts + "\n" + " Found:\n" +
                            _infoBookingReceipts)
                }
                // Notes expect all three columns to be not null, with a cascading foreign key from
                // tripDetailsId.
                val _columnsTripsNotesTable: MutableMap<String, Column> = mutableMapOf()
                _columnsTripsNotesTable.put("id", Column("id", "TEXT", true, 1, null,
                    1))
                _columnsTripsNotesTable.put("tripDetailsId", Column("tripDetailsId",
                    "TEXT", true, 0, null, 1))
                _columnsTripsNotesTable.put("noteJson", Column("noteJson", "TEXT",
                    true, 0, null, 1))
                val _foreignKeysTripsNotesTable: MutableSet<ForeignKey> = mutableSetOf()
                _foreignKeysTripsNotesTable.add(ForeignKey("trips_details_table", "CASCADE",
                    "CASCADE", listOf("tripDetailsId"), listOf("encodedTripId")))
                val _indicesTripsNotesTable: MutableSet<Index> = mutableSetOf()
                _indicesTripsNotesTable.add(Index("index_trips_notes_table_tripDetailsId", false,
                    listOf("tripDetailsId"), listOf("ASC")))
                val _expectedTripsNotesTable: TableInfo = TableInfo("trips_notes_table",
                    _columnsTripsNotesTable, _foreignKeysTripsNotesTable, _indicesTripsNotesTable)
                val _infoTripsNotesTable: TableInfo = TableInfo.read(connection, "trips_notes_table")
                if (_expectedTripsNotesTable != _infoTripsNotesTable) {
                    return RoomOpenDelegate.ValidationResult(false, "trips_notes_table(com.pelratra.android.trips.database.entities.TripNotesHolder).\n"
                            + " Expected:\n" + _expectedTripsNotesTable + "\n" + " Found:\n" + _infoTripsNotesTable)
                }
                // For per-trip display messages, the nullable tripDetailsId carries the foreign
                // key to trips_details_table.
                val _columnsTripsDetailsDisplayMessagesTable: MutableMap<String, Column> = mutableMapOf()
                _columnsTripsDetailsDisplayMessagesTable.put("localizedHeaderText", Column("localizedHeaderText",
                    "TEXT", false, 0, null, 1))
                _columnsTripsDetailsDisplayMessagesTable.put("localizedText", Column("localizedText",
                    "TEXT", false, 0, null, 1))
                _columnsTripsDetailsDisplayMessagesTable.put("localizedLinkText", Column("localizedLinkText",
                    "TEXT", false, 0, null, 1))
                _columnsTripsDetailsDisplayMessagesTable.put("linkUrl", Column("linkUrl",
                    "TEXT", false, 0, null, 1))
                // id has key position 1 even though it is put fifth, after the four text columns.
                _columnsTripsDetailsDisplayMessagesTable.put("id", Column("id", "INTEGER",
                    true, 1, null, 1))
                _columnsTripsDetailsDisplayMessagesTable.put("tripDetailsId", Column("tripDetailsId",
                    "TEXT", false, 0, null, 1))
                val _foreignKeysTripsDetailsDisplayMessagesTable: MutableSet<ForeignKey> = mutableSetOf()
                _foreignKeysTripsDetailsDisplayMessagesTable.add(ForeignKey("trips_details_table",
                    "CASCADE", "CASCADE", listOf("tripDetailsId"),
                    listOf("encodedTripId")))
                val _indicesTripsDetailsDisplayMessagesTable: MutableSet<Index> = mutableSetOf()
                _indicesTripsDetailsDisplayMessagesTable.add(Index("index_trips_details_display_messages_table_tripDetailsId",
                    false, listOf("tripDetailsId"), listOf("ASC")))
                val _expectedTripsDetailsDisplayMessagesTable: TableInfo = TableInfo("trips_details_display_messages_table",
                    _columnsTripsDetailsDisplayMessagesTable, _foreignKeysTripsDetailsDisplayMessagesTable,
                    _indicesTripsDetailsDisplayMessagesTable)
                val _infoTripsDetailsDisplayMessagesTable: TableInfo = TableInfo.read(connection,
                    "trips_details_display_messages_table")
                if (_expectedTripsDetailsDisplayMessagesTable != _infoTripsDetailsDisplayMessagesTable) {
                    return RoomOpenDelegate.ValidationResult(false, "trips_details_display_messages_table(com.pelratra.android.trips.models.summaries.TripDisplayMessage).\n"
                            + " Expected:\n" + _expectedTripsDetailsDisplayMessagesTable + "\n" + " Found:\n"
                            + _infoTripsDetailsDisplayMessagesTable)
                }
                // General display messages expect empty foreign key and index sets, because this
                // table has no trip link.
                val _columnsTripsGeneralDisplayMessagesTable: MutableMap<String, Column> = mutableMapOf()
                _columnsTripsGeneralDisplayMessagesTable.put("localizedHeaderText", Column("localizedHeaderText",
                    "TEXT", false, 0, null, 1))
                _columnsTripsGeneralDisplayMessagesTable.put("localizedText", Column("localizedText",
                    "TEXT", false, 0, null, 1))
                _columnsTripsGeneralDisplayMessagesTable.put("localizedLinkText",
                    Column("localizedLinkText", "TEXT", false, 0, null,
                    1))
                _columnsTripsGeneralDisplayMessagesTable.put("linkUrl", Column("linkUrl",
                    "TEXT", false, 0, null, 1))
                _columnsTripsGeneralDisplayMessagesTable.put("id", Column("id", "INTEGER",
                    true, 1, null, 1))
                val _foreignKeysTripsGeneralDisplayMessagesTable: MutableSet<ForeignKey> = mutableSetOf()
                val _indicesTripsGeneralDisplayMessagesTable: MutableSet<Index> = mutableSetOf()
                val _expectedTripsGeneralDisplayMessagesTable: TableInfo = TableInfo("trips_general_display_messages_table",
                    _columnsTripsGeneralDisplayMessagesTable, _foreignKeysTripsGeneralDisplayMessagesTable,
                    _indicesTripsGeneralDisplayMessagesTable)
                val _infoTripsGeneralDisplayMessagesTable: TableInfo = TableInfo.read(connection,
                    "trips_general_display_messages_table")
                if (_expectedTripsGeneralDisplayMessagesTable != _infoTripsGeneralDisplayMessagesTable) {
                    return RoomOpenDelegate.ValidationResult(false, "trips_general_display_messages_table(com.pelratra.android.trips.models.summaries.TripsGeneralDisplayMessage).\n"
                            + " Expected:\n" + _expectedTripsGeneralDisplayMessagesTable + "\n" + " Found:\n"
                            + _infoTripsGeneralDisplayMessagesTable)
                }
                // The challenge table is the last one checked. Reaching it means the fourteen
                // tables before it all matched.
                val _columnsTripsConnectYourInboxChallenge: MutableMap<String, Column> = mutableMapOf()
                _columnsTripsConnectYourInboxChallenge.put("id", Column("id", "INTEGER",
                    true, 1, null, 1))
                _columnsTripsConnectYourInboxChallenge.put("platform", Column("platform",
                    "TEXT", true, 0, null, 1))
                _columnsTripsConnectYourInboxChallenge.put("timeout", Column("timeout",
                    "INTEGER", true, 0, null, 1))
                _columnsTripsConnectYourInboxChallenge.put("status", Column("status",
                    "TEXT", true, 0, null, 1))
                // error_name is the only nullable column in this table.
                _columnsTripsConnectYourInboxChallenge.put("error_name", Column("error_name",
                    "TEXT", false, 0, null, 1))
                val _foreignKeysTripsConnectYourInboxChallenge: MutableSet<ForeignKey> = mutableSetOf()
                val _indicesTripsConnectYourInboxChallenge: MutableSet<Index> = mutableSetOf()
                val _expectedTripsConnectYourInboxChallenge: TableInfo = TableInfo("trips_connect_your_inbox_challenge",
                    _columnsTripsConnectYourInboxChallenge, _foreignKeysTripsConnectYourInboxChallenge,
                    _indicesTripsConnectYourInboxChallenge)
                val _infoTripsConnectYourInboxChallenge: TableInfo = TableInfo.read(connection,
                    "trips_connect_your_inbox_challenge")
                if (_expectedTripsConnectYourInboxChallenge != _infoTripsConnectYourInboxChallenge) {
                    return RoomOpenDelegate.ValidationResult(false, "trips_connect_your_inbox_challenge(com.pelratra.android.trips.models.emailsync.ConnectYourInboxChallenge).\n"
                            + " Expected:\n" + _expectedTripsConnectYourInboxChallenge + "\n" + " Found:\n"
                            + _infoTripsConnectYourInboxChallenge)
                }
                // Reached only when every table matched. A true result with no message lets the
                // open continue.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    /**
     * Registers the fifteen tables with an InvalidationTracker, so that observers can be told when
     * writes change them. The shadow-table map is empty because the schema creates no full-text
     * tables, and the view map is empty because it creates no views.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "flightTrackerResponses",
            "trips_summaries_table", "trips_details_table", "trips_shares_table", "trips_days_table",
            "trips_events_fragments_table", "trips_events_details_table", "boarding_pass",
            "boarding_pass_segment", "boarding_pass_trip_data", "booking_receipts", "trips_notes_table",
            "trips_details_display_messages_table", "trips_general_display_messages_table",
            "trips_connect_your_inbox_challenge")
    }

    /**
     * Deletes every row from the fifteen tables while keeping the tables themselves and
     * room_master_table. The true flag tells performClear that the schema has foreign keys, and
     * eight of these tables declare one.
     */
    public override fun clearAllTables() {
        super.performClear(true, "flightTrackerResponses", "trips_summaries_table",
            "trips_details_table", "trips_shares_table", "trips_days_table",
            "trips_events_fragments_table", "trips_events_details_table", "boarding_pass",
            "boarding_pass_segment", "boarding_pass_trip_data", "booking_receipts", "trips_notes_table",
            "trips_details_display_messages_table", "trips_general_display_messages_table",
            "trips_connect_your_inbox_challenge")
    }

    /**
     * Maps each DAO interface to the converter classes that its implementation lists in its
     * companion. All six DAO types have an entry.
     */
    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        // FlightTrackerDao maps to the converter list of FlightTrackerRoomDaoImpl, the same class
        // that the lazy field builds.
        _typeConvertersMap.put(FlightTrackerDao::class, FlightTrackerRoomDaoImpl.Companion.getRequiredConverters())
        _typeConvertersMap.put(TripsSummaryRoomDao::class,
            TripSummaryRoomDao_Impl.requiredConverters)
        _typeConvertersMap.put(TripDetailsRoomDao::class,
            TripDetailsRoomDaoImpl.Companion.getRequiredConverters())
        _typeConvertersMap.put(BoardingPassRoomDao::class,
            BoardingPassRoomDaoImpl.Companion.getRequiredConverters())
        _typeConvertersMap.put(BookingReceiptDao::class,
            BookingReceiptRoomDao.Companion.getRequiredConverters())
        _typeConvertersMap.put(ChallengeDao::class,
            ConnectYourInboxChallengeDaoImpl_Impl.requiredConverters)
        return _typeConvertersMap
    }

    /**
     * No auto-migration spec classes are required, so Room gets an empty set.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    /**
     * Each accessor returns its lazily built DAO. The first call constructs it, and later calls
     * return the same object.
     */
    public override fun flightTrackerDao(): FlightTrackerDao = _flightTrackerRoomDao.value

    public override fun tripSummaryRoomDao(): TripsSummaryRoomDao = _tripSummaryRoomDao.value

    public override fun tripDetailsRoomDao(): TripDetailsRoomDao = _tripDetailsRoomDao.value

    public override fun boardingPassRoomDao(): BoardingPassRoomDao = _boardingPassRoomDao.value

    public override fun bookingReceiptRoomDao(): BookingReceiptDao = _bookingReceiptsRoomDao.value

    public override fun connectYourInboxChallengeDao(): ChallengeDao =
            _connectYourInboxChallengeDaoImpl.value
}
