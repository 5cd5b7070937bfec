/*
 * Stateless free-cancellation freebies badge, with API_KEY as its key string.
 */
package hotel.badge

import com.pelratra.android.search.hotels.model.FreebiesBadge

object FreeCancellationBadge : FreebiesBadge {
    const val API_KEY = "freecancellation"
}
