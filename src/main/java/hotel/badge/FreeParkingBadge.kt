package hotel.badge

import com.pelratra.android.search.hotels.model.FreebiesBadge

/**
 * This is the class that is used as the model for the free parking badge
 */
object FreeParkingBadge : FreebiesBadge {
    /**
     * This is a stateless singleton that carries only its key.
     */
    const val API_KEY = "freeparking"
}
