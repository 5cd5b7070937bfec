package com.pelratra.android.trips.savetotrips.repository

import com.google.gson.annotations.SerializedName

/** The body of the cart's addItem call; a null tripId starts a new cart trip. */
data class AddItemRequest(
    @SerializedName("searchId") val searchId: String,
    @SerializedName("resultId") val resultId: String,
    @SerializedName("bookingOptionId") val bookingOptionId: String,
    @SerializedName("additionalBookingOptionId") val additionalBookingOptionId: String?,
    @SerializedName("encodedTripId") val tripId: String?,
)

/** The trip the item was added to. */
data class AddItemResponse(
    @SerializedName("encodedTripId") val encodedTripId: String = "",
)

/** tripRemoved: the removal emptied the trip and the service deleted it. */
data class CartItemRemovalResponse(
    @SerializedName("tripRemoved") val tripRemoved: Boolean = false,
)

data class ActiveCart(
    @SerializedName("encodedTripId") val encodedTripId: String = "",
)

data class ActiveCartsResponse(
    @SerializedName("activeCarts") val activeCarts: List<ActiveCart> = emptyList(),
)

/** Moves every item of the source trip to the destination trip, or to a new trip of that name. */
data class MoveItemsRequest(
    @SerializedName("sourceEncodedTripId") val sourceTripId: String,
    @SerializedName("destinationEncodedTripId") val destinationTripId: String?,
    @SerializedName("destinationTripName") val destinationTripName: String?,
)

data class MoveItemsResponse(
    @SerializedName("sourceTripRemoved") val sourceTripRemoved: Boolean = false,
    @SerializedName("destinationEncodedTripId") val destinationEncodedTripId: String = "",
)
