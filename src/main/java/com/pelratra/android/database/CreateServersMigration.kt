package com.pelratra.android.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The explicit migration from version 4 to version 5 of the app's Room database.
 *
 * This migration adds a table for servers.
 */
class CreateServersMigration : Migration(
    startVersion = 4,
    endVersion = 5
) {
    override fun migrate(connection: SQLiteConnection) {
        // Column names, types and NOT NULL flags must match the servers entity exactly, or Room's
        // schema check after the migration fails. IF NOT EXISTS skips an existing table.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `servers` (`id` INTEGER NOT NULL, `country_code` TEXT NOT NULL, `language_code` TEXT, `name` TEXT, `personal_host` TEXT NOT NULL, `business_host` TEXT, `enterprise_business_host` TEXT, `production` INTEGER NOT NULL, `custom` INTEGER NOT NULL, `business` INTEGER NOT NULL, `enterprise` INTEGER NOT NULL, `environment` TEXT, `company_id` TEXT, PRIMARY KEY(`id`))"
        )
    }
}
