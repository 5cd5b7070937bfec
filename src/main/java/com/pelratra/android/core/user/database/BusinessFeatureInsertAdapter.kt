package com.pelratra.android.core.user.database

import H2.SQLiteStatement

import androidx.room.EntityInsertAdapter

import hb.BusinessFeatureEntity

internal class BusinessFeatureInsertAdapter : EntityInsertAdapter<BusinessFeatureEntity>() {
    /**
     * An id of 0 is stored as NULL, so 0 means not yet assigned; a clashing row aborts the insert.
     */
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `userBusinessFeatures` (`id`,`name`,`userProfileId`) VALUES (nullif(?, 0),?,?)"

    override fun bind(statement: SQLiteStatement, entity: BusinessFeatureEntity) {
        statement.s(1, entity.businessFeatureId)
        statement.Q(2, entity.businessFeatureName)
        statement.s(3, entity.userProfileId)
    }
}
