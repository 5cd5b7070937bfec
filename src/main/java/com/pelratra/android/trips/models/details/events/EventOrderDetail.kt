package com.pelratra.android.trips.models.details.events

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** Who the event's booking was ordered from: the provider the timeline names on the card. */
@Parcelize
data class EventOrderDetail(
    @SerializedName("providerName") val providerName: String? = null,
) : Parcelable
