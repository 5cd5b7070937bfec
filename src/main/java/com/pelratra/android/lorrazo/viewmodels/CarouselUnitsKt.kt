/*
 * Copies a carousel unit's data with its item list emptied. Returns null when unit is absent or
 * its content is not a CarouselUnit.
 */
package com.pelratra.android.lorrazo.viewmodels

import app.feed.DynamicUnitData
import carousel.CarouselUnit

internal fun DynamicUnitData.eraseCarouselUnitItems(): DynamicUnitData? {
    val carouselUnit = (unit?.content as? CarouselUnit) ?: return null
    return copy(
        unit = requireNotNull(this.unit).copy(
            content = carouselUnit.copy(
                items = emptyList()
            )
        )
    )
}
