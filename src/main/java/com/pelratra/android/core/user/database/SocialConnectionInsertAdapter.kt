package com.pelratra.android.core.user.database

import H2.SQLiteStatement

import androidx.room.EntityInsertAdapter

import hb.SocialConnectionEntity

internal class SocialConnectionInsertAdapter : EntityInsertAdapter<SocialConnectionEntity>() {
    /**
     * A duplicate key or other constraint failure aborts the statement instead of replacing the
     * existing connection. An id of 0 becomes NULL.
     */
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `userSocialConnections` (`id`,`name`,`userProfileId`,`status`) VALUES (nullif(?, 0),?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: SocialConnectionEntity) {
        statement.s(1, entity.socialConnectionId)
        statement.Q(2, entity.socialConnectionName)
        statement.s(3, entity.userProfileId)
        statement.Q(4, entity.socialConnectionStatus)
    }
}
