package com.pelratra.android.search.hotels.model

/**
 * The kind of price a stay result shows: a plain deal, a locked private price (PV), or a private
 * price already unlocked.
 */
enum class PriceType {
    DEAL,
    PV,
    PV_UNLOCKED,
}
