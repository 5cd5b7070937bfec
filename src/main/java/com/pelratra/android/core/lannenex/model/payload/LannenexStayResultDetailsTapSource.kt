package com.pelratra.android.core.lannenex.model.payload

/**
 * The part of a stay result that was tapped to open its details.
 */
enum class LannenexStayResultDetailsTapSource {
    IMAGE,
    MORE_AMENITIES,
    PRICE_AREA,
    SMART_TAGS,
    STAY_NAME
}
