package com.pelratra.android.core.user.database

import H2.SQLiteStatement

import androidx.room.EntityDeleteOrUpdateAdapter

import hb.SocialConnectionEntity

internal class SocialConnectionDeleteAdapter : EntityDeleteOrUpdateAdapter<SocialConnectionEntity>() {
    /**
     * Matches on socialConnectionId alone, so differences in name and status are ignored.
     */
    override fun createQuery(): String = "DELETE FROM `userSocialConnections` WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: SocialConnectionEntity) {
        statement.s(1, entity.socialConnectionId)
    }
}
