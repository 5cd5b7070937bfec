package com.pelratra.android.trips.models.preferences

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import com.pelratra.android.trips.models.base.TripsResponse

/** The account's booking receipt senders, with its trips settings; [error] is the service's message when a change fails. */
@Parcelize
class BookingReceiptSendersResponse(
    @SerializedName("overview") val overview: PreferencesOverview = PreferencesOverview(),
    @SerializedName("bookingReceiptSenders") val bookingReceiptSenders: List<BookingReceiptSender> = emptyList(),
    @SerializedName("error") val error: String? = null,
) : TripsResponse(), Parcelable
