package com.pelratra.android.core.user.database

import H2.SQLiteStatement

import androidx.room.EntityDeleteOrUpdateAdapter

import hb.CompanyEntity

internal class CompanyDeleteAdapter : EntityDeleteOrUpdateAdapter<CompanyEntity>() {
    /**
     * Only companyId is used; the company name and profile id play no part.
     */
    override fun createQuery(): String = "DELETE FROM `userCompanies` WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: CompanyEntity) {
        statement.s(1, entity.companyId)
    }
}
