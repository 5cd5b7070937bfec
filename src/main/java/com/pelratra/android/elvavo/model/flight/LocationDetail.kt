package com.pelratra.android.elvavo.model.flight

/**
 * A place of a flight segment as the details title shows it: its code and the name to display.
 */
data class LocationDetail(
    val code: String?,
    val displayName: String?
)
