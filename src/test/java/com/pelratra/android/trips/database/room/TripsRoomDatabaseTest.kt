/*
 * Checks TripsRoomDatabase on disk under Robolectric in three cases: a receipt round trip, an
 * upgrade from a version 24 file left by an older app, and the copy of tracked flights out of a
 * legacy ORM file. When a test needs an existing file, it writes a plain SQLite file with
 * plainFile and then calls open, which keeps the instance so tearDown can close it. Row counts use
 * raw SQL on the open helper, so they see the tables as stored rather than through a DAO.
 */
package com.pelratra.android.trips.database.room

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.trips.database.FlightTrackerDatabaseHelper
import com.pelratra.android.trips.models.details.bookingReceipt.BookingReceiptWrapper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TripsRoomDatabaseTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Null until open runs, so tearDown closes only what a test opened.
     */
    private var database: TripsRoomDatabase? = null

    @After
    fun tearDown() {
        database?.close()
    }

    private fun open(): TripsRoomDatabase = TripsRoomDatabase.getInstance(context).also { database = it }

    /**
     * COUNT(*) always returns one row, so moveToFirst followed by column 0 gives the count. use
     * closes the cursor, and a missing table makes the query fail.
     */
    private fun count(db: TripsRoomDatabase, table: String): Long =
        db.openHelper.writableDatabase.query("SELECT COUNT(*) FROM `$table`").use { it.moveToFirst(); it.getLong(0) }

    /** Runs the statements on a plain SQLite file at the given version, as an older app left it. */
    private fun plainFile(name: String, version: Int, vararg statements: String) {
        val file = context.getDatabasePath(name)
        // The databases folder may not exist yet in a fresh sandbox, and opening a file in a
        // missing folder fails.
        file.parentFile?.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            statements.forEach { db.execSQL(it) }
            // Set last: version writes SQLite's user_version, which the opening code reads as the
            // file's schema version.
            db.version = version
        }
    }

    @Test
    fun bookingReceiptIsStoredAndReadBack() = runBlocking {
        val dao = open().bookingReceiptRoomDao()!!

        dao.saveBookingReceipt(BookingReceiptWrapper(41, "{\"emails\":2}"))

        assertEquals(BookingReceiptWrapper(41, "{\"emails\":2}"), dao.getBookingsReceipts(41))
        // An event with no saved row reads back as null.
        assertNull(dao.getBookingsReceipts(42))
    }

    @Test
    fun versionTwentyFourFileIsRebuiltAndUpgradedToTwentySeven() = runBlocking {
        plainFile(
            "kayak_room.db", 24,
            "CREATE TABLE trips_summaries_table (encodedTripId TEXT NOT NULL PRIMARY KEY, tripName TEXT)",
            "INSERT INTO trips_summaries_table VALUES ('t-1', 'Lisbon')",
            "CREATE TABLE booking_receipts (eventId INTEGER NOT NULL, metadata TEXT NOT NULL)",
            "INSERT INTO booking_receipts VALUES (7, 'old')",
        )

        val db = open()
        val dao = db.bookingReceiptRoomDao()!!

        assertEquals(27, db.openHelper.writableDatabase.version)
        // Zero rows, so the Lisbon trip from the version 24 file did not survive the upgrade.
        assertEquals(0L, count(db, "trips_summaries_table"))
        // This table is not in the old file, so counting it without an error shows the upgrade
        // created it.
        assertEquals(0L, count(db, "trips_connect_your_inbox_challenge"))
        // The old receipt row for event 7 is gone as well.
        assertNull(dao.getBookingsReceipts(7))
        // After the 26 to 27 step eventId is the key, so a second receipt for one event replaces the first.
        dao.saveBookingReceipt(BookingReceiptWrapper(7, "first"))
        dao.saveBookingReceipt(BookingReceiptWrapper(7, "second"))
        assertEquals("second", dao.getBookingsReceipts(7)?.metadata)
        // Still only one row for event 7 after two saves.
        assertEquals(1L, count(db, "booking_receipts"))
    }

    @Test
    fun legacyTrackedFlightsAreCopiedIntoANewDatabase() = runBlocking {
        plainFile(
            FlightTrackerDatabaseHelper.ORM_LITE_DATABASE_NAME, 8,
            "CREATE TABLE flightTrackerResponses (encodedString TEXT PRIMARY KEY, tripId TEXT, airlineCode TEXT, " +
                "flightNumber TEXT, departureAirportLatitude REAL, departureAirportLongitude REAL, arrivalAirportLatitude REAL, " +
                "arrivalAirportLongitude REAL, departureDelayMinutes INTEGER, arrivalDelayMinutes INTEGER, " +
                "responseTimestamp INTEGER, departureWaitTime_id INTEGER)",
            "INSERT INTO flightTrackerResponses VALUES ('LX-318-ZRH-LHR', NULL, 'LX', '318', 47.46, 8.55, 51.47, -0.45, 5, 0, " +
                "4102444800000, NULL)",
        )

        // Opening the new database brings over the one flight the legacy file held at version 8.
        val flights = open().flightTrackerDao()!!.getManuallyTrackedFlights()

        assertEquals(listOf("LX-318-ZRH-LHR"), flights.map { it.encodedString })
        assertEquals("318", flights.single().flightNumber)
        // The legacy file is deleted once its flights are copied.
        assertFalse(context.getDatabasePath(FlightTrackerDatabaseHelper.ORM_LITE_DATABASE_NAME).exists())
    }
}
