package com.pelratra.android.search.filters.model

/**
 * How a price filter reads prices: per day or for the whole trip, with or without taxes.
 * [apiKey] is the mode's key in the server's settings (CarsPriceOption.filterPriceModeApiKey).
 */
enum class FilterPriceMode(val apiKey: String) {
    DAILY_TAXES("daytaxes"),
    DAILY_BASE("daybase"),
    TOTAL_TAXES("totaltaxes")
}
