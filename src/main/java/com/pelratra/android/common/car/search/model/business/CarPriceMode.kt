/*
 * Maps a display mode to a PriceBasis by switching on its filterPriceMode. Any filter mode without
 * a branch throws IllegalArgumentException naming that mode.
 */
package com.pelratra.android.common.car.search.model.business

import app.iris.car.PriceBasis
import com.pelratra.android.search.filters.model.FilterPriceMode

fun CarPriceDisplayMode.toCarPriceMode(): PriceBasis =
    when (filterPriceMode) {
        FilterPriceMode.DAILY_TAXES -> {
            PriceBasis.PER_DAY_TOTAL
        }
        FilterPriceMode.TOTAL_TAXES -> {
            PriceBasis.TOTAL
        }
        FilterPriceMode.DAILY_BASE -> {
            PriceBasis.PER_DAY_BASE
        }
        else -> throw IllegalArgumentException("unsupported price mode: $filterPriceMode")
    }
