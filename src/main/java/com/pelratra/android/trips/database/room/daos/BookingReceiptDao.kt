/*
 * Room access to stored booking receipts, with one lookup by event id and one save that overwrites
 * any row with the same key.
 */
package com.pelratra.android.trips.database.room.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelratra.android.trips.models.details.bookingReceipt.BookingReceiptWrapper

@Dao
interface BookingReceiptDao {

    /**
     * LIKE with no wildcards in the argument matches the whole value; returns null when no row
     * matches.
     */
    @Query("SELECT * FROM booking_receipts WHERE eventId LIKE :eventId")
    suspend fun getBookingsReceipts(eventId: Int): BookingReceiptWrapper?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveBookingReceipt(bookingReceiptWrapper: BookingReceiptWrapper)
}
