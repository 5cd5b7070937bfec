package com.pelratra.android.core.user.model.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The user's home airport as stored; an id of 0 lets the database pick one.
 */
@Entity(tableName = "homeAirports")
data class HomeAirportItem(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val homeAirportId: Long = 0L,
    val airportCode: String,
    val airportName: String,
    val airportImagePath: String? = null,
)
