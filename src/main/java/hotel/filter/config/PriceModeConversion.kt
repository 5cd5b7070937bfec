package hotel.filter.config

import com.pelratra.android.search.hotels.model.PriceDisplayMode
import explore.search.FilterTracking

/**
 * The stays price display option that this filter price mode stands for (the inverse of the
 * price accessor's PriceDisplayMode mapping).
 */
fun PriceMode.getPriceOptionsHotels(): PriceDisplayMode = when (this) {
    PriceMode.NightlyBase -> PriceDisplayMode.NIGHTLY_BASE
    PriceMode.NightlyPlusTaxes -> PriceDisplayMode.NIGHTLY_TAXES
    PriceMode.TotalPlusTaxes -> PriceDisplayMode.TOTAL_TAXES
}

/** The string resource naming this price mode (the summary of its stays price display option). */
fun PriceMode.getTitleTextResId(): Int = getPriceOptionsHotels().summaryId

/** The price mode as the filter-change tracking names it. */
fun PriceMode.getHotelsPriceMode(): FilterTracking.PriceModeOption = when (this) {
    PriceMode.NightlyBase -> FilterTracking.PriceModeOption.PER_NIGHT
    PriceMode.NightlyPlusTaxes -> FilterTracking.PriceModeOption.PER_NIGHT_PLUS_TAXES
    PriceMode.TotalPlusTaxes -> FilterTracking.PriceModeOption.TOTAL_PLUS_TAXES
}
