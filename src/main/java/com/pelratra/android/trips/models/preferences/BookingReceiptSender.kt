package com.pelratra.android.trips.models.preferences

import com.google.gson.annotations.SerializedName

/** An address whose forwarded booking mails are added to the account's trips. */
data class BookingReceiptSender(
    @SerializedName("emailAddress") val emailAddress: String,
    @SerializedName("state") val state: ReceiptSenderState = ReceiptSenderState.PENDING,
)
