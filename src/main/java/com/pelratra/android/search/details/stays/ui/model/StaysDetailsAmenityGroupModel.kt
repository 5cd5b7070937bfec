/*
 * Header row for an amenity group; the diff matches items by tag, compares every field for
 * content, and never supplies a change payload.
 */
package com.pelratra.android.search.details.stays.ui.model

import app.ui.diff.DiffableItem

data class StaysDetailsAmenityGroupModel(private val tag: String, val title: CharSequence) : DiffableItem {

    override fun isItemTheSame(other: Any): Boolean = other is StaysDetailsAmenityGroupModel && other.tag == tag

    override fun isContentTheSame(other: Any): Boolean = other == this

    override fun getChangePayload(newItem: Any): Void? = null
}
