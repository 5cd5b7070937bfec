/*
 * Inserts one company row into userCompanies. The bind order is id, userProfileId, companyName,
 * and it must change whenever the column list changes.
 */
package com.pelratra.android.core.user.database

import androidx.sqlite.SQLiteStatement

import androidx.room.EntityInsertAdapter

import com.pelratra.android.core.user.model.database.CompanyItem

internal class CompanyInsertAdapter : EntityInsertAdapter<CompanyItem>() {
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `userCompanies` (`id`,`userProfileId`,`companyName`) VALUES (nullif(?, 0),?,?)"

    override fun bind(statement: SQLiteStatement, entity: CompanyItem) {
        // An id of 0 becomes NULL through nullif so the key can be generated; a conflicting id
        // aborts the statement.
        statement.bindLong(1, entity.companyId)
        statement.bindLong(2, entity.userProfileId)
        statement.bindText(3, entity.companyName)
    }
}
