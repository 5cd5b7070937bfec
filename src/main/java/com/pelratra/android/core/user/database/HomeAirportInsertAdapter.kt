/*
 * Inserts one home airport row into homeAirports, binding id, code, name and an optional image
 * path in column order.
 */
package com.pelratra.android.core.user.database

import androidx.sqlite.SQLiteStatement

import androidx.room.EntityInsertAdapter

import com.pelratra.android.core.user.model.database.HomeAirportItem

internal class HomeAirportInsertAdapter : EntityInsertAdapter<HomeAirportItem>() {
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `homeAirports` (`id`,`airportCode`,`airportName`,`airportImagePath`) VALUES (nullif(?, 0),?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: HomeAirportItem) {
        // nullif turns an id of 0 into NULL so the key can be generated.
        statement.bindLong(1, entity.homeAirportId)
        statement.bindText(2, entity.airportCode)
        statement.bindText(3, entity.airportName)
        // The image path is the only nullable value here; null is bound as SQL NULL rather than as
        // text.
        val _tmpAirportImagePath: String? = entity.airportImagePath
        if (_tmpAirportImagePath == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpAirportImagePath)
        }
    }
}
