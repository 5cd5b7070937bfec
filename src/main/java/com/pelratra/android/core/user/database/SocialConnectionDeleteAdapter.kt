/*
 * Deletes a social connection row from userSocialConnections by its id; bind reads only
 * socialConnectionId, so a row with no matching id is left untouched.
 */
package com.pelratra.android.core.user.database

import androidx.sqlite.SQLiteStatement

import androidx.room.EntityDeleteOrUpdateAdapter

import com.pelratra.android.core.user.model.database.SocialConnectionItem

internal class SocialConnectionDeleteAdapter : EntityDeleteOrUpdateAdapter<SocialConnectionItem>() {
    override fun createQuery(): String = "DELETE FROM `userSocialConnections` WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: SocialConnectionItem) {
        statement.bindLong(1, entity.socialConnectionId)
    }
}
