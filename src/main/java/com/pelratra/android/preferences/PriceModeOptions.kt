package com.pelratra.android.preferences

import flight.dynamic.models.PriceMode

/** The flights price option a search's price mode stands for: per person or the total, taxes included. */
fun PriceMode.getPriceOption(): PriceDisplayMode = when (this) {
    PriceMode.PER_PERSON -> PriceDisplayMode.PERSON_TAXES
    PriceMode.TOTAL -> PriceDisplayMode.TOTAL_TAXES
}
