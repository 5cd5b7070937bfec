/*
 * Upgrades the schema from version 7 to 8 by adding a nullable confirmation_code text column to
 * reservationFeed, which leaves existing rows at NULL.
 */
package com.pelratra.android.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class AddConfirmationCodeMigration : Migration(7, 8) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "ALTER TABLE `reservationFeed` ADD COLUMN `confirmation_code` TEXT DEFAULT NULL"
        )
    }
}
