package com.pelratra.android.trips.models.details.bookingReceipt

import com.google.gson.annotations.SerializedName

/**
 * One booking email of an event: its sender, subject and time received, the files that show the
 * email itself (one a format) and its attachments.
 */
class BookingReceiptEmail(
    @SerializedName("from") val from: String? = null,
    @SerializedName("subject") val subject: String? = null,
    @SerializedName("receivedTimestamp") val receivedTimestamp: Long? = null,
    @SerializedName("representations") private val representationList: List<BookingReceiptRepresentation>? = null,
    @SerializedName("attachments") private val attachmentList: List<BookingReceiptAttachment>? = null,
) {
    val representations: List<BookingReceiptRepresentation>
        get() = representationList.orEmpty()

    val attachments: List<BookingReceiptAttachment>
        get() = attachmentList.orEmpty()

    /** The attachments by display name, ignoring case. */
    val sortedAttachments: List<BookingReceiptAttachment>
        get() = attachments.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.displayName.orEmpty() })
}
