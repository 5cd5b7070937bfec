package com.pelratra.android.trips.models.details.bookingReceipt

import com.google.gson.annotations.SerializedName

/**
 * A file attached to a booking email: the name it is shown under and its file in the archive.
 */
class BookingReceiptAttachment(
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("fileName") val fileName: String? = null,
    @SerializedName("mimeType") val mimeType: String? = null,
) {
    /** A PDF opens in the device's PDF viewer; other files in the receipt screen. */
    val isPdf: Boolean
        get() = mimeType.equals(PDF_MIME_TYPE, ignoreCase = true) ||
            fileName?.endsWith(".pdf", ignoreCase = true) == true

    private companion object {
        const val PDF_MIME_TYPE = "application/pdf"
    }
}
