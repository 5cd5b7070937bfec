package hotel.badge

import com.pelratra.android.search.hotels.model.HotelResultItem
import java.math.BigDecimal

/**
 * An unlocked private deal, with the price it undercuts when known.
 */
data class PrivateDealBadge(val strikeThroughPrice: BigDecimal?) : HotelResultItem
