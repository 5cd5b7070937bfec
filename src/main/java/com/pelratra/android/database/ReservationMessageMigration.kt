/*
 * Upgrades from version 8 to 9 by moving each chat message's reservation link out of
 * chatMessages_v2 into a new reservationMessage join table. chatMessages_v2 is rebuilt without
 * reservationReferenceId, so rows are copied to a new table. The link pairs are also copied from
 * the old table, and only after that is the old table dropped and the new one renamed. Last, it
 * creates reservationChatView over the join table, the messages and reservationReferences, then
 * calls the spec's post-migrate hook.
 */
package com.pelratra.android.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class ReservationMessageMigration : Migration(8, 9) {
    /**
     * Its onPostMigrate runs at the end of migrate. NoOpAutoMigrationSpec does not override it, so
     * the call does nothing.
     */
    private val callback: AutoMigrationSpec = NoOpAutoMigrationSpec()

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `reservationMessage` (`resId` TEXT NOT NULL, `messageId` TEXT NOT NULL, PRIMARY KEY(`resId`, `messageId`))"
        )
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS " + "`index_reservationMessage_resId_messageId` " +
                    "ON `reservationMessage` (`resId`, `messageId`)"
        )
        // Recreates chatMessages_v2 and copies its existing rows over
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_chatMessages_v2` (`messageId` TEXT NOT NULL, `created_at` TEXT NOT NULL, `message` TEXT NOT NULL, `messageRead` INTEGER NOT NULL, `author_name` TEXT NOT NULL, `author_type` TEXT NOT NULL, PRIMARY KEY(`messageId`))"
        )
        connection.execSQL(
            "INSERT INTO `_new_chatMessages_v2` (`messageId`,`created_at`,`message`," +
                    "`messageRead`,`author_name`,`author_type`)" +
                    " SELECT " +
                    "`messageId`,`created_at`,`message`," +
                    "`messageRead`,`author_name`,`author_type`" +
                    " FROM `chatMessages_v2`"
        )
        // Must run before the DROP below, because it reads reservationReferenceId from the old
        // table. OR IGNORE skips pairs that are already present, and messages with no reservation
        // get no row.
        connection.execSQL(
            "INSERT OR IGNORE INTO `reservationMessage` (`resId`,`messageId`)" +
                    " SELECT `reservationReferenceId`,`messageId` FROM `chatMessages_v2`" +
                    " WHERE `reservationReferenceId` IS NOT NULL"
        )
        connection.execSQL("DROP TABLE `chatMessages_v2`")
        connection.execSQL("ALTER TABLE `_new_chatMessages_v2` RENAME TO `chatMessages_v2`")
        // Each view row is one message with its reservation id. Links whose reservation id has no
        // match in reservationReferences drop out of the inner join.
        connection.execSQL(
            "CREATE VIEW `reservationChatView` AS SELECT resMsg.resId, chat.* FROM reservationMessage as resMsg INNER JOIN chatMessages_v2 as chat ON resMsg.messageId = chat.messageId INNER JOIN reservationReferences as res ON res.id = resMsg.resId"
        )
        callback.onPostMigrate(connection)
    }
}
