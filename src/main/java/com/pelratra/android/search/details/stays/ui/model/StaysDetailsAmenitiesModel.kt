/*
 * Builds the amenities section's display state from domain amenities and groups, choosing one of
 * two layouts by the promoted flag. A promoted stay gets grouped-style rows in topAmenities, and
 * any other stay gets icon rows in iconAmenities; the unused list stays empty. Group data is
 * flattened into one list that mixes header and amenity rows.
 */
package com.pelratra.android.search.details.stays.ui.model

import com.pelratra.android.search.details.stays.modular.model.Amenity
import com.pelratra.android.search.details.stays.modular.model.AmenityGroup
import app.ui.diff.DiffableItem
import mappers.AmenityItemMapper

class StaysDetailsAmenitiesModel(
    val isTopAmenitiesVisible: Boolean,
    val isIconAmenitiesVisible: Boolean,
    val topAmenities: List<DiffableItem>,
    val iconAmenities: List<DiffableItem>,
    val isAmenityGroupItemsVisible: Boolean,
    val amenityGroups: List<DiffableItem>,
) {

    /**
     * Example: promoted with three amenities gives three topAmenities, empty iconAmenities and
     * only isTopAmenitiesVisible true; with no amenities, both top and icon flags are false.
     */
    constructor(isPromoted: Boolean, amenities: List<Amenity>, amenityGroups: List<AmenityGroup>) : this(
        isTopAmenitiesVisible = isPromoted && amenities.isNotEmpty(),
        isIconAmenitiesVisible = !isPromoted && amenities.isNotEmpty(),
        topAmenities = if (isPromoted) {
            amenities.map { AmenityItemMapper.toGroupedItemModel(it) }
        } else {
            emptyList()
        },
        iconAmenities = if (isPromoted) {
            emptyList()
        } else {
            amenities.map { AmenityItemMapper.toItemModel(it) }
        },
        isAmenityGroupItemsVisible = amenityGroups.any { it.amenities.isNotEmpty() },
        // Each non-empty group contributes a header followed by its amenities
        amenityGroups = mutableListOf<DiffableItem>().apply {
            // Empty groups are skipped, so no header appears without rows, matching
            // isAmenityGroupItemsVisible.
            amenityGroups.filter { it.amenities.isNotEmpty() }.forEach {
                add(StaysDetailsAmenityGroupModel(it.tag, it.name))
                addAll(it.amenities.map { amenity -> AmenityItemMapper.toGroupedItemModel(amenity) })
            }
        },
    )
}
