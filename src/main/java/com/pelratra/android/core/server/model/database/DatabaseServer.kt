/*
 * Room entity for the selected server: its hosts, language, name, company id, and the flags that
 * mark it production, custom, business or enterprise. It also records whether session info must be
 * fetched again. The non-null text and flag columns declare SQL defaults for rows that lack them,
 * and the nullable ones declare none. The session flag defaults to true both in Kotlin and in its
 * column.
 */
package com.pelratra.android.core.server.model.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The selected server as stored: one row, always under the same [id], replaced on each change.
 */
@Entity(tableName = "servers")
data class DatabaseServer(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long = SELECTED_SERVER_ID,
    @ColumnInfo(name = "country_code", defaultValue = "")
    val countryCode: String,
    @ColumnInfo(name = "language_code")
    val languageCode: String?,
    @ColumnInfo(name = "name")
    val name: String?,
    @ColumnInfo(name = "personal_host", defaultValue = "")
    val personalHost: String,
    @ColumnInfo(name = "business_host")
    val businessHost: String?,
    @ColumnInfo(name = "enterprise_business_host")
    val enterpriseBusinessHost: String? = null,
    @ColumnInfo(name = "production", defaultValue = "0")
    val isProduction: Boolean,
    @ColumnInfo(name = "custom", defaultValue = "0")
    val isCustom: Boolean,
    @ColumnInfo(name = "business", defaultValue = "0")
    val isBusiness: Boolean,
    @ColumnInfo(name = "enterprise", defaultValue = "0")
    val isEnterprise: Boolean,
    @ColumnInfo(name = "environment")
    val nonProductionEnvironment: String?,
    @ColumnInfo(name = "company_id")
    val companyId: String?,
    @ColumnInfo(name = "session_info_update_required", defaultValue = "1")
    val isSessionInfoUpdateRequired: Boolean = true,
) {
    companion object {
        /**
         * Zero is the id given to every row built without an explicit one, so all such rows share
         * this one primary key.
         */
        const val SELECTED_SERVER_ID = 0L
    }
}
