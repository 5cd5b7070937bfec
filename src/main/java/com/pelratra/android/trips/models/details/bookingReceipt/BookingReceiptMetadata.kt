package com.pelratra.android.trips.models.details.bookingReceipt

import com.google.gson.annotations.SerializedName

/**
 * The metadata file of an event's booking receipts archive: the emails it holds.
 */
class BookingReceiptMetadata(
    @SerializedName("emails") private val emailList: List<BookingReceiptEmail>? = null,
) {
    val emails: List<BookingReceiptEmail>
        get() = emailList.orEmpty()
}
