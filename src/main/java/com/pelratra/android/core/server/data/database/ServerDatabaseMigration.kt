/*
 * Rebuilds the server storage schema when invoked. It makes sure server_configs exists, moves the
 * current servers table aside, creates servers with the current column set and defaults, then
 * drops the moved table.
 */
package com.pelratra.android.core.server.data.database

import androidx.sqlite.db.SupportSQLiteDatabase
import database.callbacks.DatabaseCallback

internal object ServerDatabaseMigration : DatabaseCallback {

    private val createServerConfigsTable =
        """
            CREATE TABLE IF NOT EXISTS `server_configs` (
                `id` INTEGER NOT NULL,
                `loading` INTEGER NOT NULL DEFAULT 0,
                `server_config` TEXT NOT NULL,
                PRIMARY KEY(`id`)
            )
        """.trimIndent()

    /**
     * Renaming first frees the servers name so the next CREATE makes a fresh table; no rows are
     * copied across before old_servers is dropped.
     */
    private val renameOldServers =
        """
            ALTER TABLE `servers` RENAME TO `old_servers`
        """.trimIndent()

    /**
     * Non-null columns carry defaults: session_info_update_required defaults to 1, and the other
     * flags default to 0.
     */
    private val createNewServers =
        """
            CREATE TABLE IF NOT EXISTS `servers` (
                `id` INTEGER NOT NULL,
                `country_code` TEXT NOT NULL DEFAULT '',
                `language_code` TEXT,
                `name` TEXT,
                `personal_host` TEXT NOT NULL DEFAULT '',
                `business_host` TEXT,
                `enterprise_business_host` TEXT,
                `production` INTEGER NOT NULL DEFAULT 0,
                `custom` INTEGER NOT NULL DEFAULT 0,
                `business` INTEGER NOT NULL DEFAULT 0,
                `enterprise` INTEGER NOT NULL DEFAULT 0,
                `environment` TEXT,
                `company_id` TEXT,
                `session_info_update_required` INTEGER NOT NULL DEFAULT 1,
                PRIMARY KEY(`id`)
            )
        """.trimIndent()

    private val dropOldServers = "DROP TABLE IF EXISTS `old_servers`".trim()

    /**
     * Order matters here: the rename must come before the create, or IF NOT EXISTS would keep the
     * old table.
     */
    override fun invoke(database: SupportSQLiteDatabase) {
        database.execSQL(createServerConfigsTable)
        database.execSQL(renameOldServers)
        database.execSQL(createNewServers)
        database.execSQL(dropOldServers)
    }
}
