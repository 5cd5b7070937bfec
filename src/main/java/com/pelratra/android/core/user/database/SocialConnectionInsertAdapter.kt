/*
 * Inserts one social connection row into userSocialConnections with id, name, owning profile id
 * and status, bound in that column order.
 */
package com.pelratra.android.core.user.database

import androidx.sqlite.SQLiteStatement

import androidx.room.EntityInsertAdapter

import com.pelratra.android.core.user.model.database.SocialConnectionItem

internal class SocialConnectionInsertAdapter : EntityInsertAdapter<SocialConnectionItem>() {
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `userSocialConnections` (`id`,`name`,`userProfileId`,`status`) VALUES (nullif(?, 0),?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: SocialConnectionItem) {
        // An id of 0 becomes NULL via nullif so the key can be generated; the status is stored as
        // text.
        statement.bindLong(1, entity.socialConnectionId)
        statement.bindText(2, entity.socialConnectionName)
        statement.bindLong(3, entity.userProfileId)
        statement.bindText(4, entity.socialConnectionStatus)
    }
}
