/*
 * Deletes a business feature row from userBusinessFeatures by id alone, so bind reads only
 * businessFeatureId and ignores the entity's other fields.
 */
package com.pelratra.android.core.user.database

import androidx.sqlite.SQLiteStatement

import androidx.room.EntityDeleteOrUpdateAdapter

import com.pelratra.android.core.user.model.database.BusinessFeatureItem

internal class BusinessFeatureDeleteAdapter : EntityDeleteOrUpdateAdapter<BusinessFeatureItem>() {
    override fun createQuery(): String = "DELETE FROM `userBusinessFeatures` WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: BusinessFeatureItem) {
        statement.bindLong(1, entity.businessFeatureId)
    }
}
