/*
 * Stores one name/value dimension of a non-fatal event, keyed by event id and name and tied to its
 * parent event.
 */
package com.pelratra.android.core.velranor.nonfatal.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

@Entity(
    tableName = "nonFatalEventDimension",
    primaryKeys = ["nonFatalEventId", "name"],
    foreignKeys = [
        ForeignKey(
            entity = NonFatalEventEntity::class,
            parentColumns = ["id"],
            childColumns = ["nonFatalEventId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        ),
    ],
)
/**
 * nonFatalEventId defaults to 0, which no autoincremented event id takes, so it must be set to the
 * parent's id before insert.
 */
data class NonFatalEventDimension (
    @ColumnInfo(name = "nonFatalEventId") val nonFatalEventId: Long = 0L,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "value") val value: String,
)
