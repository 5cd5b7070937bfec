package com.pelratra.android.elvavo.model.car

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One band of the provider rating scale: ratings up to upperBound take the colour named by name
 * (a CarRatingColor key).
 */
@Parcelize
data class CarPolicyScoreRanking(
    val name: String? = null,
    val upperBound: Double? = null,
) : Parcelable
