/*
 * Upgrades the stored stay search tables in place. invoke first adds new nullable columns to
 * stay_searches and a metadata column to stay_search_requests, and backfills last_update. It then
 * rebuilds stay_searches: it creates _new_stay_searches, copies the rows into it, drops the old
 * table and renames the copy. The rebuild is what gives last_update its NOT NULL constraint and
 * CURRENT_TIMESTAMP default, which SQLite's ADD COLUMN does not accept.
 */
package com.pelratra.android.search.hotels.data

import androidx.sqlite.db.SupportSQLiteDatabase
import database.callbacks.DatabaseCallback

internal object StaysSearchMigration : DatabaseCallback {
    private val createTempTable: String = """
            CREATE TABLE IF NOT EXISTS `_new_stay_searches` (
                `search_key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `search_id` TEXT,
                `filtered_count` INTEGER,
                `total_count` INTEGER,
                `available_results_count` INTEGER,
                `price_mode` TEXT, `status` TEXT,
                `payload` TEXT NOT NULL,
                `search_start_error` TEXT,
                `last_update` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP
            )
        """.trimIndent()

    /**
     * Copies rows with their search_key values kept. available_results_count and
     * search_start_error are not selected, so they are NULL in the rebuilt table.
     */
    private val insertData: String = """
            INSERT INTO `_new_stay_searches` (
                `search_key`,
                `search_id`,
                `filtered_count`,
                `total_count`,
                `price_mode`,
                `status`,
                `payload`,
                `last_update`
            ) SELECT 
            `search_key`,
            `search_id`,
            `filtered_count`,
            `total_count`,
            `price_mode`,
            `status`,
            `payload`,
            `last_update` FROM `stay_searches`
        """.trimIndent()

    override fun invoke(database: SupportSQLiteDatabase) {
        with (database) {
            execSQL("ALTER TABLE `stay_searches` ADD COLUMN `available_results_count` INTEGER DEFAULT NULL")
            execSQL("ALTER TABLE `stay_searches` ADD COLUMN `search_start_error` TEXT DEFAULT NULL")
            execSQL("ALTER TABLE `stay_searches` ADD COLUMN `last_update` TEXT")
            // Must run before insertData, because a row left with a NULL last_update would break
            // the NOT NULL column of the copy.
            execSQL("UPDATE stay_searches SET last_update = CURRENT_TIMESTAMP")

            execSQL("ALTER TABLE `stay_search_requests` ADD COLUMN `metadata` TEXT DEFAULT NULL")

            execSQL(createTempTable)
            execSQL(insertData)
            execSQL("DROP TABLE `stay_searches`")
            execSQL("ALTER TABLE `_new_stay_searches` RENAME TO `stay_searches`")
        }
    }
}
