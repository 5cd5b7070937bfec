/*
 * Adds a nullable surveyUrl column to reservation, dropping reservationChatView before the change
 * and recreating it afterwards.
 */
package com.pelratra.android.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration10To11 : Migration(10, 11) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("DROP VIEW reservationChatView")
        connection.execSQL("ALTER TABLE `reservation` ADD COLUMN `surveyUrl` TEXT DEFAULT NULL")
        // The view pairs each message's resId with all chat columns, and the join on
        // reservationReferences keeps only messages whose reservation row exists.
        connection.execSQL(
            "CREATE VIEW `reservationChatView` AS SELECT resMsg.resId, chat.* FROM reservationMessage as resMsg INNER JOIN chatMessages_v2 as chat ON resMsg.messageId = chat.messageId INNER JOIN reservationReferences as res ON res.id = resMsg.resId"
        )
    }
}
