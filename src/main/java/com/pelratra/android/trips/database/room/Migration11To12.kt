/*
 * Upgrades schema 11 to 12 by adding a nullable ownerProfilePicUrl TEXT column to
 * trips_summaries_table; existing rows get NULL.
 */
package com.pelratra.android.trips.database.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class Migration11To12 : Migration(11, 12) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `trips_summaries_table` ADD COLUMN `ownerProfilePicUrl` TEXT DEFAULT NULL")
    }
}
