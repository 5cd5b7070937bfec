/*
 * Removes the reservation and chat schema by dropping the view and then each table, and finally
 * runs the shared auto-migration spec's post-migrate step on the same connection.
 */
package com.pelratra.android.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration12To13 : Migration(12, 13) {

    private val callback: AutoMigrationSpec = MainDatabase.DefaultAutoMigrationSpec()

    override fun migrate(connection: SQLiteConnection) {
        with (connection) {
            // The view goes first because it selects from tables dropped below.
            execSQL("DROP VIEW reservationChatView")
            execSQL("DROP TABLE `attachments_v2`")
            execSQL("DROP TABLE `chatMessagesSendQueue_v2`")
            execSQL("DROP TABLE `chatMessages_v2`")
            execSQL("DROP TABLE `groups`")
            execSQL("DROP TABLE `queuedAttachments_v2`")
            execSQL("DROP TABLE `reservation`")
            execSQL("DROP TABLE `reservationFeed`")
            execSQL("DROP TABLE `reservationMessage`")
            execSQL("DROP TABLE `reservationReferences`")
        }
        // Runs only after every drop has succeeded, because a failing DROP throws before this line
        // is reached.
        callback.onPostMigrate(connection)
    }
}
