package tripdetails.tracking

/**
 * Defines all the tracking events related to the Trips product.
 */
interface TripScreenTracker {

    /**
     * Tracks a view of the Trip Details screen.
     */
    fun trackTripDetailsScreenView(tripId: String)

    /**
     * Tracks a view of the Trip Summaries screen.
     */
    fun trackTripSummariesScreenView()
}
