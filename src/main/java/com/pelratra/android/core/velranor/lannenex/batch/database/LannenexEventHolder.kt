/*
 * Room row in table lannenexEvent holding one event's toJson() text and a timestamp.
 */
package com.pelratra.android.core.velranor.lannenex.batch.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelratra.android.core.lannenex.model.LannenexEvent
import java.time.LocalDateTime

@Entity(tableName = "lannenexEvent")
data class LannenexEventHolder(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val timeStamp: LocalDateTime,
    val event: String
) {

    /**
     * Id 0 lets the insert assign a new key; the time is the moment of construction.
     */
    constructor(event: LannenexEvent) : this(
        id = 0,
        timeStamp = LocalDateTime.now(),
        event = event.toJson().toString()
    )
}
