package com.pelratra.android.trips.models.preferences

/** A booking receipt sender address is pending until its owner confirms it from the mailed link. */
enum class ReceiptSenderState {
    PENDING,
    CONFIRMED
}
