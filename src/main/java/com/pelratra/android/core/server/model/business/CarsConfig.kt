/*
 * Parcelable car settings whose optional driver-age bounds fall back to fixed constants through
 * computed properties.
 */
package com.pelratra.android.core.server.model.business

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CarsConfig(
    val classTypes: List<CarsConfigClassType> = listOf(),
    val isDriverAgeInputShown: Boolean = false,
    val youngDriverBounds: Pair<Int?, Int?> = null to null,
    val seniorDriverBounds: Pair<Int?, Int?> = null to null
) : Parcelable {

    /**
     * Each side of a pair resolves on its own: youngDriverBounds = (21, null) gives min 21 and max
     * 26.
     */
    val minYoungDriverAgeUK: Int
        get() = youngDriverBounds.first ?: MIN_YOUNG_DRIVER_AGE_UK

    val maxYoungDriverAgeUK: Int
        get() = youngDriverBounds.second ?: MAX_YOUNG_DRIVER_AGE_UK

    val minSeniorDriverAgeUK: Int
        get() = seniorDriverBounds.first ?: MIN_SENIOR_DRIVER_AGE_UK

    val maxSeniorDriverAgeUK: Int
        get() = seniorDriverBounds.second ?: MAX_SENIOR_DRIVER_AGE_UK

    /**
     * These defaults are used whenever the matching bound is null.
     */
    companion object {
        const val MIN_YOUNG_DRIVER_AGE_UK = 18
        const val MAX_YOUNG_DRIVER_AGE_UK = 26
        const val MIN_SENIOR_DRIVER_AGE_UK = 70
        const val MAX_SENIOR_DRIVER_AGE_UK = 110
    }
}
