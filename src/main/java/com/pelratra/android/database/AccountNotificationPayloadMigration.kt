package com.pelratra.android.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The explicit migration from version 5 to version 6 of the app's Room database.
 *
 * This migration changes the 'AccountNotification' table to add a column for the notification payload.
 */
class AccountNotificationPayloadMigration : Migration(
    startVersion = 5,
    endVersion = 6
) {
    override fun migrate(connection: SQLiteConnection) {
        // Existing notifications get a NULL payload. Running this twice fails because SQLite
        // rejects a duplicate column name.
        connection.execSQL("ALTER TABLE `AccountNotification` ADD COLUMN `payload` TEXT DEFAULT NULL")
    }
}
