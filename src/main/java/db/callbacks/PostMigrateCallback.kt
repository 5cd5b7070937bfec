package db.callbacks

import sqlite.SQLiteConnection
import sqlitedb.Database
import sqlitedriver.DatabaseConnection

/**
 * Callback interface for actions to perform after running database migrations.
 */
interface PostMigrateCallback {
    /**
     * Called after all migrations have been run successfully.
     *
     * @param db database instance
     */
    fun onPostMigrate(db: Database) {}

    /**
     * Called after all migrations have been run successfully on the connection. Connections backed by a
     * [Database] are passed on to the database overload.
     */
    fun onPostMigrate(connection: SQLiteConnection) {
        // Only connections that wrap a Database are forwarded; for any other connection type this
        // default does nothing.
        if (connection is DatabaseConnection) {
            onPostMigrate(connection.database)
        }
    }
}
