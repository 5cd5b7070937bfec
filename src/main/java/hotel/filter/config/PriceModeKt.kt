/*
 * Maps each PriceMode to three other values: a StaysPriceDisplay display constant, a
 * FilterTracking option and a hotels PriceDisplayMode. Each when covers all three constants with
 * no else branch, so a new PriceMode will not compile until every mapping handles it.
 */
package hotel.filter.config

import com.pelratra.android.search.hotels.model.PriceDisplayMode
import com.pelratra.android.search.stays.common.StaysPriceDisplay
import explore.search.FilterTracking

/**
 * Declared as Int, so each StaysPriceDisplay constant returned here must be an Int; the property
 * is visible only inside this module.
 */
internal val PriceMode.titleTextResId: Int
    get() {
        return when (this) {
            PriceMode.NightlyBase -> StaysPriceDisplay.PriceDisplayMode.PRICE_DISPLAY_NIGHTLY_BASE
            PriceMode.NightlyPlusTaxes -> StaysPriceDisplay.PriceDisplayMode.PRICE_DISPLAY_NIGHTLY_TAXES
            PriceMode.TotalPlusTaxes -> StaysPriceDisplay.PriceDisplayMode.PRICE_DISPLAY_TOTAL_STAY_TAXES
        }
    }

internal val PriceMode.hotelsPriceMode: FilterTracking.PriceModeOption
    get() {
        return when (this) {
            PriceMode.NightlyBase -> FilterTracking.PriceModeOption.PER_NIGHT
            PriceMode.NightlyPlusTaxes -> FilterTracking.PriceModeOption.PER_NIGHT_PLUS_TAXES
            PriceMode.TotalPlusTaxes -> FilterTracking.PriceModeOption.TOTAL_PLUS_TAXES
        }
    }

/**
 * Unlike the other two mappings, this one is public, so code outside this module can also read it.
 */
val PriceMode.priceOptionsHotels: PriceDisplayMode
    get() {
        return when (this) {
            PriceMode.NightlyBase -> PriceDisplayMode.NIGHTLY_BASE
            PriceMode.NightlyPlusTaxes -> PriceDisplayMode.NIGHTLY_TAXES
            PriceMode.TotalPlusTaxes -> PriceDisplayMode.TOTAL_TAXES
        }
    }
