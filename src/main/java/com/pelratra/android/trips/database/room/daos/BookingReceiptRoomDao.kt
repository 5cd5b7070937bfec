/*
 * Stores and reads one booking receipt row per event in the booking_receipts table, holding the
 * event id and its metadata text. Saving goes through an insert adapter that replaces any row with
 * the same key, so saving again for an event overwrites the earlier metadata. Reading prepares the
 * select, binds the event id, and maps the first row into a BookingReceiptWrapper.
 */
package com.pelratra.android.trips.database.room.daos

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.pelratra.android.trips.models.details.bookingReceipt.BookingReceiptWrapper
import kotlin.reflect.KClass

/**
 * BookingReceiptDao over the booking_receipts table (eventId, metadata) that TripsRoomDatabase_Impl
 * creates, in the form of the other DAO implementations here.
 */
class BookingReceiptRoomDao(
    private val __db: RoomDatabase,
) : BookingReceiptDao {

    /**
     * Built once per DAO and reused for every save.
     */
    private val __insertAdapterOfBookingReceiptWrapper: EntityInsertAdapter<BookingReceiptWrapper> =
        object : EntityInsertAdapter<BookingReceiptWrapper>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `booking_receipts` (`eventId`,`metadata`) VALUES (?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: BookingReceiptWrapper) {
                // The bind indexes follow the column list in createQuery: 1 is eventId and 2 is
                // metadata.
                statement.bindLong(1, entity.eventId.toLong())
                statement.bindText(2, entity.metadata)
            }
        }

    public override suspend fun getBookingsReceipts(eventId: Int): BookingReceiptWrapper? {
        val _sql: String = "SELECT * FROM booking_receipts WHERE eventId LIKE ?"
        // In Room's performSuspending, the flags are read-only and in-transaction. Reads run
        // read-only without a transaction; the save below runs as a write inside a transaction.
        return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, eventId.toLong())
                // Columns are found by name, so the column order of SELECT * does not matter. A
                // missing column throws instead of reading the wrong field.
                val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
                val _columnIndexOfMetadata: Int = getColumnIndexOrThrow(_stmt, "metadata")
                // Only the first matching row is read. No row gives null.
                if (_stmt.step()) {
                    BookingReceiptWrapper(
                        _stmt.getLong(_columnIndexOfEventId).toInt(),
                        _stmt.getText(_columnIndexOfMetadata),
                    )
                } else {
                    null
                }
            } finally {
                // The statement is closed even when binding or reading throws.
                _stmt.close()
            }
        }
    }

    public override suspend fun saveBookingReceipt(bookingReceiptWrapper: BookingReceiptWrapper) {
        performSuspending(__db, false, true) { _connection: SQLiteConnection ->
            __insertAdapterOfBookingReceiptWrapper.insert(_connection, bookingReceiptWrapper)
        }
    }

    public companion object {
        /**
         * No type converters are needed; both columns are plain integers or text.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
