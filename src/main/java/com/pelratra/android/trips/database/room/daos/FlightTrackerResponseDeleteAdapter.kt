package com.pelratra.android.trips.database.room.daos

import H2.d_2
import androidx.room.EntityDeleteOrUpdateAdapter
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse

public class FlightTrackerResponseDeleteAdapter : EntityDeleteOrUpdateAdapter<FlightTrackerResponse>() {
  protected override fun bind(statement: d_2, entity: FlightTrackerResponse) {
    // Only slot 1 is bound, because rows are matched on encodedString alone.
    statement.Q(1, entity.encodedString)
  }

  /**
   * A value with no matching row deletes nothing.
   */
  protected override fun createQuery(): String =
      "DELETE FROM `flightTrackerResponses` WHERE `encodedString` = ?"
}
