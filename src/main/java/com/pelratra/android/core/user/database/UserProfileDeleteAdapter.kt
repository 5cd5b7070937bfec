package com.pelratra.android.core.user.database

import H2.SQLiteStatement

import androidx.room.EntityDeleteOrUpdateAdapter

import hb.UserProfileEntity

internal class UserProfileDeleteAdapter : EntityDeleteOrUpdateAdapter<UserProfileEntity>() {
    /**
     * Rows are matched by id alone; no other field of the entity is compared.
     */
    override fun createQuery(): String = "DELETE FROM `userProfiles` WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: UserProfileEntity) {
        statement.s(1, entity.userProfileId)
    }
}
