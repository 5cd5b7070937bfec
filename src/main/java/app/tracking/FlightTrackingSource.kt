package app.tracking

import io.reactivex.rxjava3.core.Single as C_2

/**
 * Source of flight tracking data.
 */
public interface FlightTrackingSource {

    /**
     * All tracked flights, formatted as a single string.
     */
    val allTrackedFlightsFormatted: C_2<String>

}
