package com.pelratra.android.common.car.search.model.business

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A provider's rating broken down into groups; each group's policies are indexes into the
 * search's car policies.
 */
@Parcelize
data class CarPolicyOverview(
    val groups: List<Group>? = null,
) : Parcelable {

    @Parcelize
    data class Group(
        val score: Double? = null,
        val displayScore: String? = null,
        val description: String? = null,
        val policies: List<Int>? = null,
    ) : Parcelable
}
