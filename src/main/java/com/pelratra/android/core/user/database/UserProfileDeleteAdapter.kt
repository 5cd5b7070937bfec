/*
 * Deletes a user profile row from userProfiles, matching only the userProfileId that bind places
 * in the single placeholder.
 */
package com.pelratra.android.core.user.database

import androidx.sqlite.SQLiteStatement

import androidx.room.EntityDeleteOrUpdateAdapter

import com.pelratra.android.core.user.model.database.UserProfileItem

internal class UserProfileDeleteAdapter : EntityDeleteOrUpdateAdapter<UserProfileItem>() {
    override fun createQuery(): String = "DELETE FROM `userProfiles` WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: UserProfileItem) {
        statement.bindLong(1, entity.userProfileId)
    }
}
