package com.pelratra.android.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The explicit migration from version 2 to version 3 of the app's Room database.
 *
 * This migration adds a table for reservation feed items.
 */
class CreateReservationFeedMigration : Migration(
    startVersion = 2,
    endVersion = 3
) {
    override fun migrate(connection: SQLiteConnection) {
        // IF NOT EXISTS lets this run without error when the table is already there; Room then
        // checks the resulting schema against the entity.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `reservationFeed` (`id` TEXT NOT NULL, `type` TEXT, `hotel_phone_number` TEXT, `screenInfo` TEXT, `units` TEXT, `pollingFrequencyInSeconds` INTEGER, PRIMARY KEY(`id`))"
        )
    }
}
