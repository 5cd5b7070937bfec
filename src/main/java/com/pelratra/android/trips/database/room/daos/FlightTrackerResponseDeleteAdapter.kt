/*
 * Removes flightTrackerResponses rows by matching encodedString alone: createQuery supplies a
 * DELETE with one placeholder, and bind fills it from each entity, so the entity's other fields
 * play no part.
 */
package com.pelratra.android.trips.database.room.daos

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityDeleteOrUpdateAdapter
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse

public class FlightTrackerResponseDeleteAdapter : EntityDeleteOrUpdateAdapter<FlightTrackerResponse>() {
  protected override fun bind(statement: SQLiteStatement, entity: FlightTrackerResponse) {
    statement.bindText(1, entity.encodedString)
  }

  protected override fun createQuery(): String =
      "DELETE FROM `flightTrackerResponses` WHERE `encodedString` = ?"
}
