/*
 * Parcelable sealed set of explore view states (hidden, list shown, or destinations shown for the
 * named country), so a state can be saved in a Bundle.
 */
package com.pelratra.android.explore.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface ExploreViewVisibilities : Parcelable {
    @Parcelize
    data object Hidden : ExploreViewVisibilities

    @Parcelize
    data object ListVisible : ExploreViewVisibilities

    @Parcelize
    data class CountryDestinationsVisible(val country: String) : ExploreViewVisibilities
}
