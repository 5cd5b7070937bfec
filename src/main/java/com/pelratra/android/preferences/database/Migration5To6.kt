/*
 * Moves schema 5 to 6 by adding hasPasswordSet to userProfiles; the default fills existing rows,
 * as NOT NULL requires.
 */
package com.pelratra.android.preferences.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration5To6 : Migration(5, 6) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `userProfiles` ADD COLUMN `hasPasswordSet` INTEGER NOT NULL DEFAULT false")
    }
}
