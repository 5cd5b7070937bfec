/*
 * Deletes a home airport row from homeAirports, matching only the homeAirportId that bind places
 * in the single placeholder.
 */
package com.pelratra.android.core.user.database

import androidx.sqlite.SQLiteStatement

import androidx.room.EntityDeleteOrUpdateAdapter

import com.pelratra.android.core.user.model.database.HomeAirportItem

internal class HomeAirportDeleteAdapter : EntityDeleteOrUpdateAdapter<HomeAirportItem>() {
    override fun createQuery(): String = "DELETE FROM `homeAirports` WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: HomeAirportItem) {
        statement.bindLong(1, entity.homeAirportId)
    }
}
