package com.pelratra.android.maps

import com.pelratra.android.maps.api.model.DistanceMatrixElement
import com.pelratra.android.maps.api.model.DistanceMatrixResponse
import com.pelratra.android.maps.api.model.DistanceMatrixRow
import com.pelratra.android.maps.api.model.TextValuePair

/**
 * Reads a distance matrix asked for one origin and one destination: the route is the first
 * element of the first row, and only an element with status OK has one.
 */
object DistanceMatrixUtils {

    @JvmStatic
    fun getDistanceFromDistanceMatrixWithSingleDestination(rows: List<DistanceMatrixRow>?): TextValuePair? =
        singleRoute(rows)?.distance

    @JvmStatic
    fun getDurationFromDistanceMatrixWithSingleDestination(rows: List<DistanceMatrixRow>?): TextValuePair? =
        singleRoute(rows)?.duration

    private fun singleRoute(rows: List<DistanceMatrixRow>?): DistanceMatrixElement? =
        rows?.firstOrNull()?.elements?.firstOrNull()?.takeIf { it.status == DistanceMatrixResponse.STATUS_OK }
}
