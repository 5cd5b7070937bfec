/*
 * Declares an empty final class with no members, state or behavior.
 */
package com.pelratra.android.account.trips.bookingreceiptsenders;

public final class BookingReceiptSendersStub {
}
