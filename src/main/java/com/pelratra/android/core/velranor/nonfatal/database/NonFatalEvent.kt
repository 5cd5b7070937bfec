/*
 * Pairs one nonFatalEvent row with every nonFatalEventDimension row whose nonFatalEventId equals
 * its id.
 */
package com.pelratra.android.core.velranor.nonfatal.database

import androidx.room.Embedded
import androidx.room.Relation

data class NonFatalEvent(
    @Embedded val event: NonFatalEventEntity,

    @Relation(
        parentColumn = "id",
        entityColumn = "nonFatalEventId"
    )
    val dimensions: List<NonFatalEventDimension>
)
