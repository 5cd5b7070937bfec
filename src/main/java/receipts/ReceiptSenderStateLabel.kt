package receipts

import androidx.annotation.StringRes
import com.pelratra.android.R

/** The label a booking receipt sender's row shows for its state; the names are ReceiptSenderState's. */
enum class ReceiptSenderStateLabel(@StringRes val nameResId: Int) {
    PENDING(R.string.TRIPS_BOOKING_RECEIPT_SENDER_STATE_PENDING),
    CONFIRMED(R.string.TRIPS_BOOKING_RECEIPT_SENDER_STATE_CONFIRMED)
}
