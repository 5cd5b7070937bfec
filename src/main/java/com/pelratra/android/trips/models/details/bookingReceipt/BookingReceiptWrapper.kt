package com.pelratra.android.trips.models.details.bookingReceipt

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The metadata text of an event's booking receipts archive as the trips database keeps it.
 */
@Entity(tableName = "booking_receipts")
data class BookingReceiptWrapper(
    @PrimaryKey val eventId: Int,
    val metadata: String,
)
