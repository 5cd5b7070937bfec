package com.pelratra.android.search.hotels.model

/**
 * Icon of a stay result's smart tag.
 */
enum class SmartTagType {
    COMMENT,
    DEFAULT,
}
