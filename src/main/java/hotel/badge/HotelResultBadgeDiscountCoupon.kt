/*
 * Models a discount-coupon badge on a hotel result. The coupon view model is built at construction
 * from savings, details URL and coupon code. The percent text and the tooltip flag are fixed then
 * too, while the Context comes from Koin.
 */
package hotel.badge

import android.content.Context
import com.pelratra.android.search.hotels.model.CouponBadgeViewModel
import com.pelratra.android.search.hotels.model.HotelResultWithBadge
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.text.DecimalFormat

data class HotelResultBadgeDiscountCoupon(
    val title: String? = null,
    private val savings: Double?,
    val detailsUrl: String?,
    val coupon: String? = null,
    val discountText: String? = null,
    val localizedPriceBeforeDiscount: String?,
    private val savingsText: String? = null,
    private val localizedSavingsText: String? = null,
    val tooltipTitle: CharSequence? = null,
    val tooltipText: CharSequence? = null,
    val tooltipActionText: CharSequence? = null
) : HotelResultWithBadge, KoinComponent {

    companion object {
        const val API_KEY = "discountCoupon"

        const val CLIPBOARD_LABEL = "discountCoupon"

        private const val DECIMAL_PATTERN = "#%"
    }

    /**
     * Resolved lazily from Koin on first read, so Koin must be started before this is accessed.
     */
    val appContext: Context by inject()

    override val hotelResultBadgeViewModel: CouponBadgeViewModel = CouponBadgeViewModel(savings, detailsUrl, coupon)

    val percentSavings: String? = getLocalizedSavings()

    val showTooltip: Boolean = !detailsUrl.isNullOrEmpty()


    /**
     * Prefers a non-empty localized text. Otherwise a positive savings is formatted with the
     * percent pattern, which multiplies by 100, so 0.15 becomes "15%". Otherwise it falls back to
     * savingsText, which may be null.
     */
    private fun getLocalizedSavings(): String? {
        return when {
            localizedSavingsText.orEmpty().isNotEmpty() -> localizedSavingsText
            (savings ?: 0.0) > 0 -> DecimalFormat(DECIMAL_PATTERN).format(savings)
            else -> savingsText
        }
    }
}
