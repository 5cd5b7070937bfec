package com.pelratra.android.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The explicit migration from version 3 to version 4 of the app's Room database.
 *
 * This migration changes the 'AccountNotification' table to add a column for the notification type.
 */
class AccountNotificationTypeMigration : Migration(
    startVersion = 3,
    endVersion = 4
) {
    override fun migrate(connection: SQLiteConnection) {
        // Existing rows get NULL. Unlike CREATE TABLE IF NOT EXISTS, SQLite fails this statement
        // if the column already exists.
        connection.execSQL("ALTER TABLE `AccountNotification` ADD COLUMN `notificationType` TEXT DEFAULT NULL")
    }
}
