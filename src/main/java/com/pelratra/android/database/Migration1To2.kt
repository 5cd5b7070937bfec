/*
 * Creates the first chat schema. reservationReferences is the parent, keyed by a text id. Received
 * messages and queued outgoing messages both point to it. Each of those two message kinds has its
 * own attachments table.
 */
package com.pelratra.android.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration1To2 : Migration(1, 2) {
    override fun migrate(connection: SQLiteConnection) {
        // While foreign keys are enforced, deleting a reservation reference deletes its messages.
        // With ON UPDATE NO ACTION, changing a referenced id fails while messages still point to
        // it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `chatMessages_v2` (`messageId` TEXT NOT NULL, `created_at` TEXT NOT NULL, `reservationReferenceId` TEXT NOT NULL, `message` TEXT NOT NULL, `messageRead` INTEGER NOT NULL, `author_name` TEXT NOT NULL, `author_type` TEXT NOT NULL, PRIMARY KEY(`messageId`), FOREIGN KEY(`reservationReferenceId`) REFERENCES `reservationReferences`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Unlike the other keys, this one uses ON DELETE NO ACTION. A message that still has
        // attachments cannot be deleted until they are removed.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `attachments_v2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageBodyId` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `url` TEXT NOT NULL, FOREIGN KEY(`messageBodyId`) REFERENCES `chatMessages_v2`(`messageId`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `chatMessagesSendQueue_v2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` TEXT NOT NULL, `reservationReferenceId` TEXT NOT NULL, `message` TEXT, `messageId` TEXT, `status` TEXT NOT NULL, FOREIGN KEY(`reservationReferenceId`) REFERENCES `reservationReferences`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // queuedMessageBodyId is an integer because it points to the queue's autoincrement id, not
        // to a messageId. Each attachment requires a local uri, while its url may be empty.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `queuedAttachments_v2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `queuedMessageBodyId` INTEGER NOT NULL, `mimeType` TEXT NOT NULL, `uri` TEXT NOT NULL, `url` TEXT, `status` TEXT NOT NULL, FOREIGN KEY(`queuedMessageBodyId`) REFERENCES `chatMessagesSendQueue_v2`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // The parent table is created last. SQLite resolves foreign key targets only when rows are
        // written, so the earlier CREATE statements succeed without it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `reservationReferences` (`type` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))")
    }
}
