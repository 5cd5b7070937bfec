/*
 * Pairs each alert icon state with a drawable id. Search results use the price alert icon and
 * detail screens use the bookmark, with the saved states taking the alt variant.
 */
package com.pelratra.android.pricealerts

import com.pelratra.android.AppResources

enum class PriceAlertIcon(val icon: Int) {
    SAVED_SEARCH_RESULTS(
        AppResources.DrawableResources.ic_brivelio_price_alert_alt
    ),
    NOT_SAVED_SEARCH_RESULTS(AppResources.DrawableResources.ic_brivelio_price_alert),
    SAVED_SEARCH_DETAIL(AppResources.DrawableResources.ic_brivelio_bookmark_alt),
    NOT_SAVED_SEARCH_DETAIL(AppResources.DrawableResources.ic_brivelio_bookmark)

}
