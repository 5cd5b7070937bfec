/*
 * Creates a normalized stay search cache. stay_searches holds one row per search with an
 * autoincrement search_key. stay_search_requests stores that search's parameters, and
 * stay_search_items stores its result rows. Both child tables cascade updates and deletes from the
 * parent.
 */
package com.pelratra.android.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration18To19 : Migration(18, 19) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `stay_searches` (`search_key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_id` TEXT, `filtered_count` INTEGER, `total_count` INTEGER, `page_size` INTEGER, `price_mode` TEXT, `status` TEXT, `payload` TEXT NOT NULL)")
        // search_key is both the primary key and the foreign key, so each search has at most one
        // request row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `stay_search_requests` (`search_key` INTEGER NOT NULL, `filter_params` TEXT NOT NULL, `changed_filter_params` TEXT, `sort_params` TEXT, `image_details` TEXT, `ad_search_params` TEXT, `user_search_params` TEXT, PRIMARY KEY(`search_key`), FOREIGN KEY(`search_key`) REFERENCES `stay_searches`(`search_key`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // While foreign keys are enforced, deleting a search also removes its items. Changing its
        // search_key rewrites their search_key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `stay_search_items` (`item_key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_key` INTEGER NOT NULL, `result_id` TEXT NOT NULL, `content` TEXT, FOREIGN KEY(`search_key`) REFERENCES `stay_searches`(`search_key`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Indexing the child key lets cascades and per-search item queries avoid a full scan of
        // the items table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `i_stays_item_search_key` ON `stay_search_items` (`search_key`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `i_stays_item_result_id` ON `stay_search_items` (`result_id`)")
    }
}
