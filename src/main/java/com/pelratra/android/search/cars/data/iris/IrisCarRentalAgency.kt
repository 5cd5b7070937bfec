package com.pelratra.android.search.cars.data.iris

import com.pelratra.android.core.iris.IrisUrl

/**
 * @param code       Code of car agency
 * @param name       agency name
 */
data class IrisCarRentalAgency(
    val code: String?,
    val name: String?,
    val logoUrl: IrisUrl?,
)
