/*
 * Upgrades schema 25 to 26 by creating the inbox challenge table whose columns the challenge DAO
 * and adapters read and bind. Only error_name may be NULL, and id autoincrements.
 */
package com.pelratra.android.trips.database.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class Migration25To26 : Migration(25, 26) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `trips_connect_your_inbox_challenge` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `platform` TEXT NOT NULL, `timeout` INTEGER NOT NULL, `status` TEXT NOT NULL, `error_name` TEXT)"
        )
    }
}
