package seasonal

/**
 * Picks the image shown for a trip: the trip's own destination image, else the default image
 * path the service gives for its destination.
 */
interface TripsSeasonalUrlUtils {

    /**
     * Returns an absolute image URL, or null when the trip has neither an image URL nor a default
     * path. With both width and height, a default path is served resized (and cropped) to them.
     */
    fun getSeasonalImageUrl(
        fullTripId: String?,
        tripImageUrl: String?,
        defaultTripImagePath: String?,
        width: Int? = null,
        height: Int? = null,
    ): String?
}
