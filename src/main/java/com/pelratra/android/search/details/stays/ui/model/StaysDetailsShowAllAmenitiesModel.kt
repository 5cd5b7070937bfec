/*
 * Display state for the show-all-amenities control: its label, preview amenity rows and
 * visibility.
 */
package com.pelratra.android.search.details.stays.ui.model

import app.ui.diff.DiffableItem

class StaysDetailsShowAllAmenitiesModel(
    val showAllAmenitiesText: CharSequence,
    val topAmenityItems: List<DiffableItem>,
    val isShowAllAmenitiesVisible: Boolean,
)
