package com.pelratra.android.trips.models.preferences

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** An address whose forwarded booking mails are added to the account's trips. */
@Parcelize
data class BookingReceiptSender(
    @SerializedName("emailAddress") val emailAddress: String,
    @SerializedName("state") val state: ReceiptSenderState = ReceiptSenderState.PENDING,
) : Parcelable
