/*
 * Chooses a trip image URL by precedence: a non-empty trip URL as given, else a non-empty default
 * path made absolute, resized only when both dimensions are set.
 */
package seasonal

import app.settings.ApplicationSettings
import com.pelratra.android.core.util.ResizeServlet

class TripsSeasonalUrlUtilsImpl(
    private val applicationSettings: ApplicationSettings,
    private val resizeServlet: ResizeServlet,
) : TripsSeasonalUrlUtils {

    override fun getSeasonalImageUrl(
        fullTripId: String?,
        tripImageUrl: String?,
        defaultTripImagePath: String?,
        width: Int?,
        height: Int?,
    ): String? {
        if (!tripImageUrl.isNullOrEmpty()) {
            return tripImageUrl
        }
        val path = defaultTripImagePath?.takeIf { it.isNotEmpty() } ?: return null
        // Width 300 with a null height takes the unresized branch.
        return if (width != null && height != null) {
            resizeServlet.getImageResizeUrl(path, width, height, true)
        } else {
            applicationSettings.getServerImageUrl(path)
        }
    }
}
