package com.pelratra.android.core.user.database

import H2.SQLiteStatement

import androidx.room.EntityDeleteOrUpdateAdapter

import hb.HomeAirportDatabaseModel

internal class HomeAirportDeleteAdapter : EntityDeleteOrUpdateAdapter<HomeAirportDatabaseModel>() {
    /**
     * Removes the airport row by homeAirportId. An unknown id affects no rows.
     */
    override fun createQuery(): String = "DELETE FROM `homeAirports` WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: HomeAirportDatabaseModel) {
        statement.s(1, entity.homeAirportId)
    }
}
