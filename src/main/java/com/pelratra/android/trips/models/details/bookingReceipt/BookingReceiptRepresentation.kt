package com.pelratra.android.trips.models.details.bookingReceipt

import com.google.gson.annotations.SerializedName

/**
 * One file of the archive that shows an email in one format (its mime type).
 */
class BookingReceiptRepresentation(
    @SerializedName("mimeType") val mimeType: String? = null,
    @SerializedName("fileName") val fileName: String? = null,
)
