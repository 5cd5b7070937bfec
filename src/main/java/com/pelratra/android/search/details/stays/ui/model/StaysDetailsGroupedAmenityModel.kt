package com.pelratra.android.search.details.stays.ui.model

import app.ui.diff.DiffableItem

/**
 * The view-model corresponding to a grouped amenity entry.
 *
 * @property id the amenity's id
 * @property name the formatted amenity's label
 */
data class StaysDetailsGroupedAmenityModel(
    val id: String,
    val name: CharSequence,
) : DiffableItem {
    /**
     * Identity uses only the id. A changed name with the same id is treated as a content change on
     * the same item.
     */
    override fun isItemTheSame(other: Any): Boolean = other is StaysDetailsGroupedAmenityModel && other.id == this.id

    override fun isContentTheSame(other: Any): Boolean = other == this

    /**
     * There is no partial payload, so a changed item is fully rebound.
     */
    override fun getChangePayload(newItem: Any): Nothing? = null
}
