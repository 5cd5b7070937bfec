/*
 * Moves a version-2 database to version 3 by dropping the currency table, then calls the empty
 * spec's post-migrate hook, which does nothing.
 */
package com.pelratra.android.preferences.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration2To3 : Migration(2, 3) {

    private val callback: AutoMigrationSpec = EmptyAutoMigrationSpec()

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE `currency`")
        callback.onPostMigrate(connection)
    }
}
