/*
 * Moves schema 3 to 4 by adding a nullable accountName text column to userProfiles, so existing
 * rows read NULL.
 */
package com.pelratra.android.preferences.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration3To4 : Migration(3, 4) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `userProfiles` ADD COLUMN `accountName` TEXT DEFAULT NULL")
    }
}
