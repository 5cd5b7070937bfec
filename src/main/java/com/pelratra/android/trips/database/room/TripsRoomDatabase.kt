/*
 * Defines the trips Room database. A builder opens the named database file with a lifecycle
 * callback and the registered migration chain, and the class provides accessors for each DAO.
 * Callers reach the DAOs through an instance built by getInstance.
 */
package com.pelratra.android.trips.database.room

import migrations.EighteenthTripsMigration
import migrations.EighthTripsMigration
import migrations.EleventhTripsMigration
import migrations.FifteenthTripsMigration
import migrations.FifthTripsMigration
import migrations.FirstTripsMigration
import migrations.FourteenthTripsMigration
import migrations.FourthTripsMigration
import migrations.NineteenthTripsMigration
import migrations.NinthTripsMigration
import migrations.SecondTripsMigration
import migrations.SeventeenthTripsMigration
import migrations.SeventhTripsMigration
import migrations.SixteenthTripsMigration
import migrations.SixthTripsMigration
import migrations.TenthTripsMigration
import migrations.ThirdTripsMigration
import migrations.ThirteenthTripsMigration
import migrations.TripsRoomCallback
import migrations.TwelfthTripsMigration
import migrations.TwentiethTripsMigration
import migrations.TwentyFirstTripsMigration
import migrations.TwentySecondTripsMigration
import migrations.TwentyThirdTripsMigration

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

import com.pelratra.android.trips.database.room.daos.BoardingPassRoomDao
import com.pelratra.android.trips.database.room.daos.BookingReceiptDao
import com.pelratra.android.trips.database.room.daos.ChallengeDao
import com.pelratra.android.trips.database.room.daos.FlightTrackerDao
import com.pelratra.android.trips.database.room.daos.TripDetailsRoomDao
import com.pelratra.android.trips.database.room.daos.TripsSummaryRoomDao

abstract class TripsRoomDatabase : RoomDatabase() {
    companion object {
        /**
         * File name on disk; changing it opens a different, empty database instead of the existing
         * data.
         */
        private const val DATABASE_NAME = "kayak_room.db"

        /**
         * Each call builds a new database object; nothing here caches one. The application context
         * is used so the database does not hold on to an Activity.
         */
        fun getInstance(context: Context): TripsRoomDatabase {
            // Room picks migrations by their start and end versions, not by the order they are
            // added. If no registered path reaches the current version, destructive fallback
            // recreates the schema and stored trips are lost; false means only tables Room manages
            // are dropped.
            return Room.databaseBuilder(
                context.getApplicationContext(),
                TripsRoomDatabase::class.java,
                DATABASE_NAME
            ).addCallback(TripsRoomCallback(context)).fallbackToDestructiveMigration(false).addMigrations(FirstTripsMigration).addMigrations(SecondTripsMigration).addMigrations(ThirdTripsMigration).addMigrations(FourthTripsMigration).addMigrations(FifthTripsMigration).addMigrations(SixthTripsMigration).addMigrations(
                SeventhTripsMigration
            ).addMigrations(EighthTripsMigration).addMigrations(NinthTripsMigration).addMigrations(TenthTripsMigration).addMigrations(EleventhTripsMigration).addMigrations(TwelfthTripsMigration).addMigrations(ThirteenthTripsMigration).addMigrations(FourteenthTripsMigration).addMigrations(FifteenthTripsMigration).addMigrations(
                SixteenthTripsMigration
            ).addMigrations(SeventeenthTripsMigration).addMigrations(EighteenthTripsMigration).addMigrations(NineteenthTripsMigration).addMigrations(TwentiethTripsMigration).addMigrations(TwentyFirstTripsMigration).addMigrations(TwentySecondTripsMigration).addMigrations(TwentyThirdTripsMigration).build()
        }
    }

    /**
     * Abstract accessors whose bodies Room supplies; each hands out the DAO for one group of
     * tables.
     */
    abstract fun tripSummaryRoomDao(): TripsSummaryRoomDao?

    abstract fun tripDetailsRoomDao(): TripDetailsRoomDao?

    abstract fun boardingPassRoomDao(): BoardingPassRoomDao?

    abstract fun bookingReceiptRoomDao(): BookingReceiptDao?

    abstract fun flightTrackerDao(): FlightTrackerDao?

    abstract fun connectYourInboxChallengeDao(): ChallengeDao?
}
