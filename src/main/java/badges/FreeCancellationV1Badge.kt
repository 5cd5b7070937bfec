package badges

import com.pelratra.android.search.hotels.model.HotelResultItem

/**
 * A room badge: free cancellation, as the version 1 stay details answer gives it. A stateless
 * singleton.
 */
object FreeCancellationV1Badge : HotelResultItem
