/*
 * Moves schema 4 to 5 by adding hasPasskey to userProfiles; the default fills existing rows, as a
 * NOT NULL column requires.
 */
package com.pelratra.android.preferences.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration4To5 : Migration(4, 5) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `userProfiles` ADD COLUMN `hasPasskey` INTEGER NOT NULL DEFAULT false")
    }
}
