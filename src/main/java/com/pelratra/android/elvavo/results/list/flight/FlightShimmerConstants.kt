/*
 * Fixes the shimmer loading look: 0.3 alpha over ten placeholder items.
 */
package com.pelratra.android.elvavo.results.list.flight

object FlightShimmerConstants {
    const val SHIMMER_ALPHA = 0.3f
    const val SHIMMER_ITEMS_COUNT = 10
}
