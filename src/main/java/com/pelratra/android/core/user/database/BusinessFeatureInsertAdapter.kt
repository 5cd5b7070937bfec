/*
 * Inserts one business feature row into userBusinessFeatures, binding id, name and owning profile
 * id to the three placeholders in column order.
 */
package com.pelratra.android.core.user.database

import androidx.sqlite.SQLiteStatement

import androidx.room.EntityInsertAdapter

import com.pelratra.android.core.user.model.database.BusinessFeatureItem

internal class BusinessFeatureInsertAdapter : EntityInsertAdapter<BusinessFeatureItem>() {
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `userBusinessFeatures` (`id`,`name`,`userProfileId`) VALUES (nullif(?, 0),?,?)"

    override fun bind(statement: SQLiteStatement, entity: BusinessFeatureItem) {
        // nullif turns an id of 0 into NULL so the key can be generated; any constraint conflict,
        // such as a reused id, aborts the insert.
        statement.bindLong(1, entity.businessFeatureId)
        statement.bindText(2, entity.businessFeatureName)
        statement.bindLong(3, entity.userProfileId)
    }
}
