/*
 * Builds the label for a car type filter. It shows the "all" text when no type or as many types as
 * exist are selected, a single-type string for one selection, and otherwise the first two titles
 * joined together with a count of the rest.
 */
package com.pelratra.android.dateselector.cars

import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.core.server.model.business.CarsConfigClassType
import com.pelratra.android.core.util.I18NUtils

/**
 * This is how many titles are spelled out before the remainder collapses into a "+n" count.
 */
private const val LITERAL_CAR_TYPES_COUNT: Int = 2

class CarTypeLabelFormatter(
    private val i18NUtils: I18NUtils,
) {

    fun formatLabel(allCarTypes: List<CarsConfigClassType>, selectedCarTypes: List<CarsConfigClassType>?): CharSequence {
        val safeSelectedCarTypes = selectedCarTypes.orEmpty()
        val selectedCount = safeSelectedCarTypes.size

        return when {
            selectedCount == 0 -> i18NUtils.getString(StringResources.CAR_BY_TYPE_ALL)
            // Only the sizes are compared, not the contents, so any selection as long as
            // allCarTypes reads as all.
            selectedCount == allCarTypes.size -> i18NUtils.getString(StringResources.CAR_BY_TYPE_ALL)
            selectedCount == 1 -> i18NUtils.getString(StringResources.CAR_BY_TYPE_CARS, safeSelectedCarTypes[0].title)
            else -> {
                StringBuilder().apply {
                    // joinTo separates titles with ", ", so selecting A, B, C and D gives "A, B,
                    // +2", while A and B gives "A, B".
                    safeSelectedCarTypes.take(LITERAL_CAR_TYPES_COUNT).joinTo(this) { it.title }
                    if (safeSelectedCarTypes.size > LITERAL_CAR_TYPES_COUNT) {
                        append(", +${safeSelectedCarTypes.size - LITERAL_CAR_TYPES_COUNT}")
                    }
                }.toString()
            }
        }
    }
}
