/*
 * Upgrades the schema from version 6 to 7 by creating the reservation table, keyed by id.
 */
package com.pelratra.android.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class CreateReservationTableMigration : Migration(6, 7) {
    override fun migrate(connection: SQLiteConnection) {
        // IF NOT EXISTS makes this a no-op when the table already exists and leaves its columns as
        // they are. Apart from the id key, customerCheckedIn is the only NOT NULL column.
        val createReservationTable =
            "CREATE TABLE IF NOT EXISTS `reservation` (`id` TEXT NOT NULL, `type` TEXT, `uId` TEXT, `checkin` INTEGER, `checkout` INTEGER, `zoneId` TEXT, `hotel` TEXT, `rooms` TEXT, `customerCheckedIn` INTEGER NOT NULL, `checkinOpenAt` INTEGER, `manageYourStay` TEXT, `tripReference` TEXT, `keylessInfo` TEXT, PRIMARY KEY(`id`))"

        connection.execSQL(createReservationTable)
    }
}
