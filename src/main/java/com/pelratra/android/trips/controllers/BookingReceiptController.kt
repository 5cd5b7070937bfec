package com.pelratra.android.trips.controllers

import com.pelratra.android.trips.models.details.bookingReceipt.BookingReceiptEmail
import com.pelratra.android.trips.models.details.bookingReceipt.BookingReceiptMetadata
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import java.io.File

/**
 * The booking receipt emails the trips service keeps for an event: an archive of the emails'
 * files with a metadata file describing them, downloaded once and kept on the device.
 */
interface BookingReceiptController {

    /** The metadata kept for the event, else downloaded; empty when the event has no receipts. */
    fun getBookingReceiptsMetadata(eventId: Int): Maybe<BookingReceiptMetadata>

    /** Downloads the event's archive again; empty when the service has no receipts for it. */
    fun downloadBookingReceipts(eventId: Int): Maybe<BookingReceiptMetadata>

    /** One file of the event's archive, unzipped. */
    fun getBookingReceiptsFile(eventId: Int, fileName: String): Single<File>

    /** The file that shows the email itself. */
    fun getEmailMainFileName(email: BookingReceiptEmail): String?

    /** Removes the unzipped files; the downloaded archives stay. */
    fun deleteUnzippedBookingReceipts()
}
