/*
 * Holds a fixed amenity list, a show-more flag and a display count as constructor-set
 * FeaturedAmenities values.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import com.pelratra.android.search.hotels.model.Amenity2
import com.pelratra.android.search.hotels.model.FeaturedAmenities

class AmenitiesSummary(
    override val amenities: List<Amenity2>,
    override val showMore: Boolean,
    override val displayCount: Int
) : FeaturedAmenities
