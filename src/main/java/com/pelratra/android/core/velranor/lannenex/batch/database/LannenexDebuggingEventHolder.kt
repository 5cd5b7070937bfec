/*
 * Stores one LannenexEvent as a Room row holding its event type name and JSON text, stamped with
 * the local time the row was built.
 */
package com.pelratra.android.core.velranor.lannenex.batch.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelratra.android.core.lannenex.model.LannenexEvent
import java.time.LocalDateTime

@Entity(tableName = "lannenexDebuggingEvent")
class LannenexDebuggingEventHolder(
    @PrimaryKey(true) val id: Int,
    val timeStamp: LocalDateTime,
    val eventType: String,
    val event: String
) {
    /**
     * Id 0 reaches the insert adapter's nullif(?, 0) as NULL, so SQLite assigns a fresh id.
     */
    constructor(event: LannenexEvent) : this(0, LocalDateTime.now(), event.eventType.name, event.toJson().toString())
}
