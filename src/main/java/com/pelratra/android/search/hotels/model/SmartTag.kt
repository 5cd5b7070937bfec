package com.pelratra.android.search.hotels.model

/**
 * A short highlighted label on a stay result, with its icon.
 */
data class SmartTag(
    val label: String,
    val icon: SmartTagType,
)
