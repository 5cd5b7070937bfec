/*
 * Points badge for a hotel result whose view model is built once from savings, details URL,
 * tooltip title and text, and savingsText. That savingsText is a plain constructor parameter, so
 * it is not kept as a property.
 */
package hotel.badge

import com.pelratra.android.search.hotels.model.HotelResultWithBadge
import com.pelratra.android.search.hotels.model.TripBtoZBadgeViewModel

class ProviderPointsBadge @JvmOverloads constructor(
    val title: String?,
    val savings: Double? = 0.0,
    val detailsUrl: String?,
    savingsText: String? = null,
    val providerLogoUrl: String? = null,
    val tooltipTitle: String? = null,
    val tooltipText: String? = null,
    val tooltipActionText: String? = null
) : HotelResultWithBadge {

    companion object {
        const val API_KEY = "providerPoints"
    }

    override val hotelResultBadgeViewModel: TripBtoZBadgeViewModel = TripBtoZBadgeViewModel(
        savings,
        detailsUrl,
        tooltipTitle,
        tooltipText,
        savingsText
    )
}
