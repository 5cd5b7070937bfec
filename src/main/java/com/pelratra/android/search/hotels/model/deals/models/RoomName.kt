/*
 * Holds a room name that is visible by default only when non-empty.
 */
package com.pelratra.android.search.hotels.model.deals.models

data class RoomName(val name: CharSequence?, val isVisible: Boolean = !name.isNullOrEmpty())
