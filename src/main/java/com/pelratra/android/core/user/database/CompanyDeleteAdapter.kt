/*
 * Deletes a company row from userCompanies by id; bind fills the single placeholder with
 * companyId, so no other field is read.
 */
package com.pelratra.android.core.user.database

import androidx.sqlite.SQLiteStatement

import androidx.room.EntityDeleteOrUpdateAdapter

import com.pelratra.android.core.user.model.database.CompanyItem

internal class CompanyDeleteAdapter : EntityDeleteOrUpdateAdapter<CompanyItem>() {
    override fun createQuery(): String = "DELETE FROM `userCompanies` WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: CompanyItem) {
        statement.bindLong(1, entity.companyId)
    }
}
