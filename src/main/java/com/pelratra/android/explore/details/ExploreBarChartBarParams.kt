/*
 * Holds up to three integer values and optional precipitation for one dated chart bar.
 */
package com.pelratra.android.explore.details

import java.time.LocalDate

data class ExploreBarChartBarParams(val date: LocalDate, val value1: Int, val value2: Int? = null, val value3: Int? = null, val precipitationValue: Float? = null) {
    /**
     * value1 is non-null, so the list is never empty and the !! calls cannot throw; for example,
     * value1=5, value2=null, value3=9 gives maxValue 9 and minValue 5.
     */
    val maxValue: Int = listOfNotNull(value1, value2, value3).maxOrNull()!!
    val minValue: Int = listOfNotNull(value1, value2, value3).minOrNull()!!
}
