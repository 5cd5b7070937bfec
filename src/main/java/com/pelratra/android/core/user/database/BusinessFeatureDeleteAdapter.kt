package com.pelratra.android.core.user.database

import H2.SQLiteStatement

import androidx.room.EntityDeleteOrUpdateAdapter

import hb.BusinessFeatureEntity

internal class BusinessFeatureDeleteAdapter : EntityDeleteOrUpdateAdapter<BusinessFeatureEntity>() {
    /**
     * Deletes by businessFeatureId only. An id with no matching row deletes nothing.
     */
    override fun createQuery(): String = "DELETE FROM `userBusinessFeatures` WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: BusinessFeatureEntity) {
        statement.s(1, entity.businessFeatureId)
    }
}
