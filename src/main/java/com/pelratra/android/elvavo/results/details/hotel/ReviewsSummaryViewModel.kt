/*
 * Holds the reviews legend and count; visibility defaults to GONE when reviewsCount is null or
 * empty.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.view.View

class ReviewsSummaryViewModel @JvmOverloads constructor(
    val reviewsLegend: String?,
    val reviewsCount: String?,
    val visibility: Int = if (reviewsCount.isNullOrEmpty()) View.GONE else View.VISIBLE
)
