/*
 * Adds the car search cache: results keyed by resultId with an ad flag and two nullable text
 * payloads, plus a remote-key table holding previous and next page numbers.
 */
package com.pelratra.android.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration13To14 : Migration(13, 14) {
    override fun migrate(connection: SQLiteConnection) {
        // IF NOT EXISTS leaves an existing table and its columns untouched.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `car_search_result_ad_cross_ref` (`resultId` TEXT NOT NULL, `isAd` INTEGER NOT NULL, `carSearchResult` TEXT, `carDraleVik` TEXT, PRIMARY KEY(`resultId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `car_search_remote_key` (`id` INTEGER NOT NULL, `prevPage` INTEGER, `nextPage` INTEGER, PRIMARY KEY(`id`))")
    }
}
