package com.pelratra.android.search.cars.data.iris

import com.pelratra.android.core.iris.IrisUrl

/**
 * A rental agency of a car poll response, as the results need it: code, name and logo.
 */
data class PollCarRentalAgency(
    val code: String?,
    val name: String?,
    val logoUrl: IrisUrl?,
)
