/*
 * Parcelable origin and destination strings for an explore deep-link action.
 */
package com.pelratra.android.explore.linking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExploreActionLocation(
    val origin: String,
    val destination: String,
) : Parcelable
