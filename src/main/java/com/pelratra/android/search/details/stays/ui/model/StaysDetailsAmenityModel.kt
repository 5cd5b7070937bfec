/*
 * Single amenity row; the diff matches items by id and reports changed content when the name or
 * icon resource differs, with no payload.
 */
package com.pelratra.android.search.details.stays.ui.model

import app.ui.diff.DiffableItem

data class StaysDetailsAmenityModel(private val id: String, val name: CharSequence, val iconRes: Int) : DiffableItem {

    override fun isItemTheSame(other: Any): Boolean = other is StaysDetailsAmenityModel && other.id == id

    override fun isContentTheSame(other: Any): Boolean = other == this

    override fun getChangePayload(newItem: Any): Void? = null
}
