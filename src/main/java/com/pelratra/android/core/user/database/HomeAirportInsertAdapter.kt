package com.pelratra.android.core.user.database

import H2.SQLiteStatement

import androidx.room.EntityInsertAdapter

import hb.HomeAirportDatabaseModel

internal class HomeAirportInsertAdapter : EntityInsertAdapter<HomeAirportDatabaseModel>() {
    /**
     * A model with homeAirportId 0 is inserted with a NULL id through nullif. Positions 1 to 4
     * follow the column list.
     */
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `homeAirports` (`id`,`airportCode`,`airportName`,`airportImagePath`) VALUES (nullif(?, 0),?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: HomeAirportDatabaseModel) {
        statement.s(1, entity.homeAirportId)
        statement.Q(2, entity.airportCode)
        statement.Q(3, entity.airportName)
        val _tmpAirportImagePath: String? = entity.airportImagePath
        if (_tmpAirportImagePath == null) {
            statement.w(4)
        } else {
            statement.Q(4, _tmpAirportImagePath)
        }
    }
}
