/*
 * Converts price options into hotel price display modes, with a list version and a single-value
 * version that use the same one-to-one table.
 */
package com.pelratra.android.search.stays.common

import com.pelratra.android.search.hotels.model.PriceDisplayMode

// A missing list means every display mode is offered
fun List<PriceOption>?.toPriceOptionsHotels() = this?.map { mapping ->
    when (mapping) {
        PriceOption.PER_NIGHT -> PriceDisplayMode.NIGHTLY_BASE
        PriceOption.TOTAL -> PriceDisplayMode.TOTAL_TAXES
        PriceOption.PER_NIGHT_PLUS_TAXES_AND_FEES -> PriceDisplayMode.NIGHTLY_TAXES
    }
} ?: PriceDisplayMode.entries

/**
 * A null option yields null rather than a default mode, unlike the list version, which falls back
 * to every entry.
 */
fun PriceOption?.toPriceOptionHotel() = this?.let {
    when (this) {
        PriceOption.PER_NIGHT -> PriceDisplayMode.NIGHTLY_BASE
        PriceOption.TOTAL -> PriceDisplayMode.TOTAL_TAXES
        PriceOption.PER_NIGHT_PLUS_TAXES_AND_FEES -> PriceDisplayMode.NIGHTLY_TAXES
    }
}
