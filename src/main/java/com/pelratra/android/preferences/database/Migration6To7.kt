/*
 * Moves schema 6 to 7 by adding hasCompanyCardAssigned to userProfiles; its DEFAULT false text
 * matches what onValidateSchema expects at version 7.
 */
package com.pelratra.android.preferences.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration6To7 : Migration(6, 7) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "ALTER TABLE `userProfiles` ADD COLUMN `hasCompanyCardAssigned` INTEGER NOT NULL DEFAULT false",
        )
    }
}
