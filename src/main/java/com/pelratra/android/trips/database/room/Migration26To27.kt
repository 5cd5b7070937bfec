/*
 * Upgrades schema 26 to 27 by rebuilding booking_receipts with eventId as primary key, copying
 * each row's eventId and metadata.
 */
package com.pelratra.android.trips.database.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class Migration26To27 : Migration(26, 27) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_booking_receipts` (`eventId` INTEGER NOT NULL, `metadata` TEXT NOT NULL, PRIMARY KEY(`eventId`))"
        )
        // Rows are copied before the old table is dropped, and any column other than eventId and
        // metadata is not carried over.
        connection.execSQL(
            "INSERT INTO `_new_booking_receipts` (`eventId`,`metadata`) SELECT `eventId`,`metadata` FROM `booking_receipts`"
        )
        connection.execSQL("DROP TABLE `booking_receipts`")
        connection.execSQL("ALTER TABLE `_new_booking_receipts` RENAME TO `booking_receipts`")
    }
}
