/*
 * Upgrades from version 9 to 10 by adding a groups table and giving reservation a
 * reservationGroupId foreign key to it. SQLite cannot add a foreign key with ALTER TABLE, so
 * reservation is rebuilt. The steps are: create _new_reservation, copy the rows, drop the old
 * table, and rename the new one. reservationChatView is dropped at the start and recreated at the
 * end with the same query.
 */
package com.pelratra.android.database

import androidx.room.migration.Migration
import androidx.room.util.foreignKeyCheck
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class GroupsMigration : Migration(9, 10) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("DROP VIEW reservationChatView")
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `groups` (`groupId` TEXT NOT NULL, `localizedGroupTitle` TEXT, PRIMARY KEY(`groupId`))"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_reservation` (`id` TEXT NOT NULL, `type` TEXT, `uId` TEXT, `checkin` INTEGER, `checkout` INTEGER, `zoneId` TEXT, `hotel` TEXT, `rooms` TEXT, `customerCheckedIn` INTEGER NOT NULL, `checkinOpenAt` INTEGER, `manageYourStay` TEXT, `tripReference` TEXT, `keylessInfo` TEXT, `reservationGroupId` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`reservationGroupId`) REFERENCES `groups`(`groupId`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        // Copied rows get a NULL reservationGroupId, which satisfies the foreign key. Deleting a
        // group later deletes its reservations through the cascade.
        connection.execSQL(
            "INSERT INTO `_new_reservation` (`id`,`type`,`uId`,`checkin`,`checkout`,`zoneId`," +
                    "`hotel`,`rooms`,`customerCheckedIn`,`checkinOpenAt`,`manageYourStay`,`tripReference`,`keylessInfo`) " +
                    "SELECT " +
                    "`id`,`type`,`uId`,`checkin`,`checkout`,`zoneId`,`hotel`,`rooms`,`customerCheckedIn`,`checkinOpenAt`,`manageYourStay`,`tripReference`,`keylessInfo` " +
                    "FROM `reservation`"
        )
        connection.execSQL("DROP TABLE `reservation`")
        connection.execSQL("ALTER TABLE `_new_reservation` RENAME TO `reservation`")
        // Checks the renamed table's foreign keys and fails the migration if any row violates
        // them.
        foreignKeyCheck(connection, "reservation")
        connection.execSQL(
            "CREATE VIEW `reservationChatView` AS SELECT resMsg.resId, chat.* FROM reservationMessage as resMsg INNER JOIN chatMessages_v2 as chat ON resMsg.messageId = chat.messageId INNER JOIN reservationReferences as res ON res.id = resMsg.resId"
        )
    }
}
