package hotel.badge

import com.pelratra.android.search.hotels.model.HotelResultWithBadge
import com.pelratra.android.search.hotels.model.NaverBadgeViewModel

/**
 * The partner points cash back badge: like ProviderPointsBadge, but its tooltip shows text only
 * and its opening is tracked on its own.
 */
class NaverBadge @JvmOverloads constructor(
    val title: String?,
    val savings: Double? = 0.0,
    val detailsUrl: String?,
    val providerLogoUrl: String? = null,
    savingsText: String? = null,
    val tooltipTitle: String? = null,
    val tooltipText: String? = null,
    val tooltipActionText: String? = null
) : HotelResultWithBadge {

    companion object {
        const val API_KEY = "naverPoints"
    }

    override val hotelResultBadgeViewModel: NaverBadgeViewModel = NaverBadgeViewModel(
        savings,
        detailsUrl,
        tooltipTitle,
        tooltipText,
        tooltipActionText
    )
}
