/*
 * Holds one non-fatal metric reading. An id of 0 lets Room assign the next autoincrement value on
 * insert, and timeStamp defaults to the local clock at construction.
 */
package com.pelratra.android.core.velranor.nonfatal.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

@Entity(tableName = "nonFatalEvent")
data class NonFatalEventEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0L,
    @ColumnInfo(name = "timeStamp")
    val timeStamp: LocalDateTime = LocalDateTime.now(),
    @ColumnInfo(name = "metric")
    val metric: String = "",
    @ColumnInfo(name = "value")
    val value: Long = 0L,
    @ColumnInfo(name = "metricType")
    val metricType: String = "",
)
