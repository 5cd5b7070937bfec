/*
 * Maps between the app's PriceDisplayMode and the flight models' PriceMode in both directions,
 * pairing PERSON_TAXES with PER_PERSON and TOTAL_TAXES with TOTAL.
 */
package com.pelratra.android.preferences

import flight.dynamic.models.PriceMode

val PriceDisplayMode.priceModeEnum: PriceMode
    get() = when (this) {
        PriceDisplayMode.PERSON_TAXES -> PriceMode.PER_PERSON
        PriceDisplayMode.TOTAL_TAXES -> PriceMode.TOTAL
    }

val PriceMode.priceOption: PriceDisplayMode
    get() = when (this) {
        PriceMode.PER_PERSON -> PriceDisplayMode.PERSON_TAXES
        PriceMode.TOTAL -> PriceDisplayMode.TOTAL_TAXES
    }
