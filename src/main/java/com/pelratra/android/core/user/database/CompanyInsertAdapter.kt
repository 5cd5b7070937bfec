package com.pelratra.android.core.user.database

import H2.SQLiteStatement

import androidx.room.EntityInsertAdapter

import hb.CompanyEntity

internal class CompanyInsertAdapter : EntityInsertAdapter<CompanyEntity>() {
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `userCompanies` (`id`,`userProfileId`,`companyName`) VALUES (nullif(?, 0),?,?)"

    override fun bind(statement: SQLiteStatement, entity: CompanyEntity) {
        // Bind positions follow the column order in createQuery: id, userProfileId, then
        // companyName.
        statement.s(1, entity.companyId)
        statement.s(2, entity.userProfileId)
        statement.Q(3, entity.companyName)
    }
}
