/*
 * Creates the stay search cache tables in the same shape as the car ones, except that results get
 * their own autoincrement key.
 */
package com.pelratra.android.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration15To16 : Migration(15, 16) {
    override fun migrate(connection: SQLiteConnection) {
        // Because resultId is not the key, two rows with the same resultId can coexist here.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `stay_search_result_ad_cross_ref` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `resultId` TEXT NOT NULL, `isAd` INTEGER NOT NULL, `cyviTixResult` TEXT, `stayAd` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `stay_search_remote_key` (`id` INTEGER NOT NULL, `prevPage` INTEGER, `nextPage` INTEGER, PRIMARY KEY(`id`))")
    }
}
