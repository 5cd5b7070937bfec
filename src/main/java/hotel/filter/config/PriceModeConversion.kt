package hotel.filter.config

import com.pelratra.android.search.hotels.model.PriceDisplayMode

/**
 * The stays price display option that this filter price mode stands for (the inverse of the
 * price accessor's PriceDisplayMode mapping).
 */
fun PriceMode.getPriceOptionsHotels(): PriceDisplayMode = when (this) {
    PriceMode.NightlyBase -> PriceDisplayMode.NIGHTLY_BASE
    PriceMode.NightlyPlusTaxes -> PriceDisplayMode.NIGHTLY_TAXES
    PriceMode.TotalPlusTaxes -> PriceDisplayMode.TOTAL_TAXES
}
