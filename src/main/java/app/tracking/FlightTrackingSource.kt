package app.tracking

import io.reactivex.rxjava3.core.Single

/**
 * Source of flight tracking data.
 */
public interface FlightTrackingSource {

    /**
     * All tracked flights, formatted as a single string.
     */
    val allTrackedFlightsFormatted: Single<String>

}
