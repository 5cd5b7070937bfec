/*
 * Search-result list item carrying a display currency and string-keyed float conversion rates.
 */
package com.pelratra.android.elvavo.results.list.car

import search.results2.SearchResultItem

internal data class CurrencyBannerDataItem(val displayCurrency: String, val conversionRates: Map<String, Float>) : SearchResultItem
