package com.pelratra.android.k4b.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a trip approval request is about: the search result, its booking option(s), the active trip
 * and whether the result is already saved in the cart.
 */
@Parcelize
data class RequestApprovalParameters(
    val searchId: String?,
    val resultId: String?,
    val bookingId: String?,
    val additionalBookingId: String?,
    val activeTripId: String?,
    val isSearchResultInCart: Boolean,
) : Parcelable
