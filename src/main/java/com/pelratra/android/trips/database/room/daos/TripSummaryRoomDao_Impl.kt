/*
 * Stores and reads trip summaries and general display messages in two SQLite tables through Room,
 * implementing the abstract members of TripsSummaryRoomDao. Each list read runs one SELECT on a
 * read-only connection, looks up column positions by name once, then copies every row field by
 * field into a new object. Writes and deletes run on a writable connection inside a transaction,
 * and inserts go through the two nested adapters, which bind an entity's fields in a fixed column
 * order. deleteAll and refreshAllTrips run the inherited bodies in one transaction, and
 * getTripsCount is a Flow that queries again whenever trips_summaries_table changes.
 */
package com.pelratra.android.trips.database.room.daos

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.pelratra.android.trips.database.converters.StringIntMapConverters
import com.pelratra.android.trips.models.summaries.TripSummary
import com.pelratra.android.trips.models.summaries.TripsGeneralDisplayMessage
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("ktlint:standard:class-naming", "ktlint:standard:function-naming")
class TripSummaryRoomDao_Impl(
    private val __db: RoomDatabase,
) : TripsSummaryRoomDao() {
    /**
     * Created once per DAO and reused by every saveTrips call. The adapter has no fields of its
     * own; each insert prepares its statement on the connection passed to it.
     */
    private val __insertAdapterOfTripSummary = TripSummaryInsertAdapter()

    /**
     * Follows the same reuse pattern as the trip adapter and serves saveGeneralDisplayMessages.
     * Its SQL turns an id of 0 into NULL, as explained at its createQuery.
     */
    private val __insertAdapterOfTripsGeneralDisplayMessage = TripsGeneralDisplayMessageInsertAdapter()

    // Runs the inherited implementation inside a single transaction.
    override suspend fun deleteAll() {
        // If the inherited body throws, the transaction rolls back and none of the statements it
        // ran take effect. On success they all commit together.
        performInTransactionSuspending(__db) {
            // The super qualifier is required here, because calling deleteAll() without it would
            // dispatch back to this override and recurse without end.
            super@TripSummaryRoomDao_Impl.deleteAll()
        }
    }

    /**
     * Removes every row from the messages table with an unconditional DELETE. The flags ask
     * performSuspending for a writable connection (isReadOnly false) and a transaction
     * (inTransaction true). An already empty table is not an error.
     */
    override suspend fun deleteAllGeneralDisplayMessages() {
        return performSuspending(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM trips_general_display_messages_table"
            // The statement is prepared on each call and closed in the finally block, so it is
            // released even when step fails.
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // One step runs the DELETE to completion. The statement produces no rows, so the
                // boolean step returns is ignored.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Clears trips_summaries_table, including the wishlist rows that the list queries below
     * otherwise keep apart. After this commits, a collector of getTripsCount receives 0, because
     * that Flow observes this table.
     */
    override suspend fun deleteAllTrips() {
        return performSuspending(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM trips_summaries_table"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes trips whose encodedTripId matches id under SQL LIKE, not =. In SQLite, % and _
     * inside id act as wildcards, and ASCII letters compare case-insensitively by default, so an
     * id of "ab" also removes a row stored as "AB". An id that matches nothing deletes nothing and
     * raises no error.
     */
    override suspend fun deleteTrip(id: String) {
        return performSuspending(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM trips_summaries_table WHERE encodedTripId LIKE ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // SQLite numbers placeholders from 1, so the single ? in the query is bound at
                // position 1.
                var _argIndex: Int = 1
                // id is bound as a parameter, not joined into the SQL text, so its characters are
                // never parsed as SQL. Only LIKE's wildcard rules give them any meaning.
                _stmt.bindText(_argIndex, id)
                // One step runs the delete. The number of rows removed is neither read nor
                // returned.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns only rows whose wishlist column is 0; wishlist trips come from getWishlistTrips. The
     * adapter stores upcoming only as 1 or 0, so for rows it wrote, this result is the union of
     * getPastTrips and getUpcomingTrips. The query runs read-only and outside a transaction (flags
     * true, false), and an empty list comes back when no row matches.
     */
    override suspend fun getAllTrips(): List<TripSummary> = performSuspending(__db, true, false) { _connection ->
        val _sql: String = "SELECT * FROM trips_summaries_table WHERE wishlist = 0"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // Column positions are looked up by name once, before the loop, so the mapping does
            // not depend on the order in which SELECT * returns columns. If any of these 28 names
            // is missing from the table, getColumnIndexOrThrow throws before any row is read.
            val _columnIndexOfFullTripId: Int = getColumnIndexOrThrow(_stmt, "fullTripId")
            val _columnIndexOfEncodedTripId: Int = getColumnIndexOrThrow(_stmt, "encodedTripId")
            val _columnIndexOfTripHash: Int = getColumnIndexOrThrow(_stmt, "tripHash")
            val _columnIndexOfModificationTimestamp: Int = getColumnIndexOrThrow(_stmt, "modificationTimestamp")
            val _columnIndexOfCtid: Int = getColumnIndexOrThrow(_stmt, "ctid")
            val _columnIndexOfDestinationId: Int = getColumnIndexOrThrow(_stmt, "destinationId")
            val _columnIndexOfDestinationName: Int = getColumnIndexOrThrow(_stmt, "destinationName")
            val _columnIndexOfTripName: Int = getColumnIndexOrThrow(_stmt, "tripName")
            val _columnIndexOfStartTimestamp: Int = getColumnIndexOrThrow(_stmt, "startTimestamp")
            val _columnIndexOfEndTimestamp: Int = getColumnIndexOrThrow(_stmt, "endTimestamp")
            val _columnIndexOfEditor: Int = getColumnIndexOrThrow(_stmt, "editor")
            val _columnIndexOfOwner: Int = getColumnIndexOrThrow(_stmt, "owner")
            val _columnIndexOfEncodedOwnerUid: Int = getColumnIndexOrThrow(_stmt, "encodedOwnerUid")
            val _columnIndexOfSharedName: Int = getColumnIndexOrThrow(_stmt, "sharedName")
            val _columnIndexOfSharingString: Int = getColumnIndexOrThrow(_stmt, "sharingString")
            val _columnIndexOfShareUrl: Int = getColumnIndexOrThrow(_stmt, "shareUrl")
            val _columnIndexOfMajorTypes: Int = getColumnIndexOrThrow(_stmt, "majorTypes")
            val _columnIndexOfUpcoming: Int = getColumnIndexOrThrow(_stmt, "upcoming")
            val _columnIndexOfDestinationImageUrl: Int = getColumnIndexOrThrow(_stmt, "destinationImageUrl")
            val _columnIndexOfDestinationImagePath: Int = getColumnIndexOrThrow(_stmt, "destinationImagePath")
            val _columnIndexOfOwnerProfilePicUrl: Int = getColumnIndexOrThrow(_stmt, "ownerProfilePicUrl")
            val _columnIndexOfBusiness: Int = getColumnIndexOrThrow(_stmt, "business")
            val _columnIndexOfCartItemCount: Int = getColumnIndexOrThrow(_stmt, "cartItemCount")
            val _columnIndexOfApprovalSummary: Int = getColumnIndexOrThrow(_stmt, "approvalSummary")
            val _columnIndexOfLocalizedWarningMessage: Int = getColumnIndexOrThrow(_stmt, "localizedWarningMessage")
            val _columnIndexOfWishlist: Int = getColumnIndexOrThrow(_stmt, "wishlist")
            val _columnIndexOfDestinationLat: Int = getColumnIndexOrThrow(_stmt, "destinationLat")
            val _columnIndexOfDestinationLon: Int = getColumnIndexOrThrow(_stmt, "destinationLon")
            // Rows are added in the order SQLite returns them. The query has no ORDER BY, so
            // callers get no guaranteed ordering.
            val _result: MutableList<TripSummary> = mutableListOf<TripSummary>()
            // step returns true while a row is available and false after the last one, so an empty
            // match leaves _result empty.
            while (_stmt.step()) {
                val _item: TripSummary
                // TripSummary is created with its no-argument constructor and then filled through
                // property setters. Display messages, by contrast, receive their text through the
                // constructor.
                _item = TripSummary()
                val _tmpFullTripId: String?
                if (_stmt.isNull(_columnIndexOfFullTripId)) {
                    _tmpFullTripId = null
                } else {
                    _tmpFullTripId = _stmt.getText(_columnIndexOfFullTripId)
                }
                _item.fullTripId = _tmpFullTripId
                // encodedTripId is read with no null check and assigned to a non-null property.
                // The insert adapter always binds this column with bindText, so rows written
                // through it hold text here.
                _item.encodedTripId = _stmt.getText(_columnIndexOfEncodedTripId)
                val _tmpTripHash: String?
                if (_stmt.isNull(_columnIndexOfTripHash)) {
                    _tmpTripHash = null
                } else {
                    _tmpTripHash = _stmt.getText(_columnIndexOfTripHash)
                }
                _item.tripHash = _tmpTripHash
                // Timestamps are copied as raw 64-bit integers with no unit conversion. The
                // adapter stores them with bindLong in the same form, so they round-trip exactly.
                _item.modificationTimestamp = _stmt.getLong(_columnIndexOfModificationTimestamp)
                val _tmpCtid: String?
                if (_stmt.isNull(_columnIndexOfCtid)) {
                    _tmpCtid = null
                } else {
                    _tmpCtid = _stmt.getText(_columnIndexOfCtid)
                }
                _item.ctid = _tmpCtid
                val _tmpDestinationId: String?
                if (_stmt.isNull(_columnIndexOfDestinationId)) {
                    _tmpDestinationId = null
                } else {
                    _tmpDestinationId = _stmt.getText(_columnIndexOfDestinationId)
                }
                _item.destinationId = _tmpDestinationId
                val _tmpDestinationName: String?
                if (_stmt.isNull(_columnIndexOfDestinationName)) {
                    _tmpDestinationName = null
                } else {
                    _tmpDestinationName = _stmt.getText(_columnIndexOfDestinationName)
                }
                _item.destinationName = _tmpDestinationName
                val _tmpTripName: String?
                if (_stmt.isNull(_columnIndexOfTripName)) {
                    _tmpTripName = null
                } else {
                    _tmpTripName = _stmt.getText(_columnIndexOfTripName)
                }
                _item.tripName = _tmpTripName
                _item.startTimestamp = _stmt.getLong(_columnIndexOfStartTimestamp)
                _item.endTimestamp = _stmt.getLong(_columnIndexOfEndTimestamp)
                val _tmpEditor: Boolean
                // Booleans are stored as integers: any nonzero value reads as true and 0 reads as
                // false. The adapter writes only 1 or 0, so its rows read back exactly as saved.
                _tmpEditor = _stmt.getLong(_columnIndexOfEditor).toInt() != 0
                _item.isEditor = _tmpEditor
                val _tmpOwner: Boolean
                _tmpOwner = _stmt.getLong(_columnIndexOfOwner).toInt() != 0
                _item.isOwner = _tmpOwner
                val _tmpEncodedOwnerUid: String?
                if (_stmt.isNull(_columnIndexOfEncodedOwnerUid)) {
                    _tmpEncodedOwnerUid = null
                } else {
                    _tmpEncodedOwnerUid = _stmt.getText(_columnIndexOfEncodedOwnerUid)
                }
                _item.encodedOwnerUid = _tmpEncodedOwnerUid
                val _tmpSharedName: String?
                if (_stmt.isNull(_columnIndexOfSharedName)) {
                    _tmpSharedName = null
                } else {
                    _tmpSharedName = _stmt.getText(_columnIndexOfSharedName)
                }
                _item.sharedName = _tmpSharedName
                val _tmpSharingString: String?
                if (_stmt.isNull(_columnIndexOfSharingString)) {
                    _tmpSharingString = null
                } else {
                    _tmpSharingString = _stmt.getText(_columnIndexOfSharingString)
                }
                _item.sharingString = _tmpSharingString
                val _tmpShareUrl: String?
                if (_stmt.isNull(_columnIndexOfShareUrl)) {
                    _tmpShareUrl = null
                } else {
                    _tmpShareUrl = _stmt.getText(_columnIndexOfShareUrl)
                }
                _item.shareUrl = _tmpShareUrl
                val _tmpMajorTypes: String?
                if (_stmt.isNull(_columnIndexOfMajorTypes)) {
                    _tmpMajorTypes = null
                } else {
                    _tmpMajorTypes = _stmt.getText(_columnIndexOfMajorTypes)
                }
                _item.majorTypes = _tmpMajorTypes
                val _tmpUpcoming: Boolean
                // This is the column getPastTrips and getUpcomingTrips filter on. Here it only
                // fills the property, because this query does not restrict it.
                _tmpUpcoming = _stmt.getLong(_columnIndexOfUpcoming).toInt() != 0
                _item.isUpcoming = _tmpUpcoming
                val _tmpDestinationImageUrl: String?
                if (_stmt.isNull(_columnIndexOfDestinationImageUrl)) {
                    _tmpDestinationImageUrl = null
                } else {
                    _tmpDestinationImageUrl = _stmt.getText(_columnIndexOfDestinationImageUrl)
                }
                _item.destinationImageUrl = _tmpDestinationImageUrl
                val _tmpDestinationImagePath: String?
                if (_stmt.isNull(_columnIndexOfDestinationImagePath)) {
                    _tmpDestinationImagePath = null
                } else {
                    _tmpDestinationImagePath = _stmt.getText(_columnIndexOfDestinationImagePath)
                }
                _item.destinationImagePath = _tmpDestinationImagePath
                val _tmpOwnerProfilePicUrl: String?
                if (_stmt.isNull(_columnIndexOfOwnerProfilePicUrl)) {
                    _tmpOwnerProfilePicUrl = null
                } else {
                    _tmpOwnerProfilePicUrl = _stmt.getText(_columnIndexOfOwnerProfilePicUrl)
                }
                _item.ownerProfilePicUrl = _tmpOwnerProfilePicUrl
                val _tmpBusiness: Boolean
                _tmpBusiness = _stmt.getLong(_columnIndexOfBusiness).toInt() != 0
                _item.isBusiness = _tmpBusiness
                // The 64-bit column value is narrowed with toInt, which keeps only the low 32
                // bits. Counts written by the adapter start out as an Int, so they fit and read
                // back unchanged.
                _item.cartItemCount = _stmt.getLong(_columnIndexOfCartItemCount).toInt()
                val _tmpApprovalSummary: String?
                if (_stmt.isNull(_columnIndexOfApprovalSummary)) {
                    _tmpApprovalSummary = null
                } else {
                    _tmpApprovalSummary = _stmt.getText(_columnIndexOfApprovalSummary)
                }
                // approvalSummary is stored as text and turned back into the property's type by
                // StringIntMapConverters.toStringIntMap. The raw value is passed in as read,
                // including null. The insert adapter uses fromStringIntMap for the reverse
                // direction.
                _item.approvalSummary = StringIntMapConverters.toStringIntMap(_tmpApprovalSummary)
                val _tmpLocalizedWarningMessage: String?
                if (_stmt.isNull(_columnIndexOfLocalizedWarningMessage)) {
                    _tmpLocalizedWarningMessage = null
                } else {
                    _tmpLocalizedWarningMessage = _stmt.getText(_columnIndexOfLocalizedWarningMessage)
                }
                _item.localizedWarningMessage = _tmpLocalizedWarningMessage
                val _tmpWishlist: Boolean
                _tmpWishlist = _stmt.getLong(_columnIndexOfWishlist).toInt() != 0
                _item.isWishlist = _tmpWishlist
                // Coordinates are nullable doubles. NULL stays null rather than becoming 0.0, so a
                // missing location can be told apart from a real coordinate of 0.
                val _tmpDestinationLat: Double?
                if (_stmt.isNull(_columnIndexOfDestinationLat)) {
                    _tmpDestinationLat = null
                } else {
                    _tmpDestinationLat = _stmt.getDouble(_columnIndexOfDestinationLat)
                }
                _item.destinationLat = _tmpDestinationLat
                val _tmpDestinationLon: Double?
                if (_stmt.isNull(_columnIndexOfDestinationLon)) {
                    _tmpDestinationLon = null
                } else {
                    _tmpDestinationLon = _stmt.getDouble(_columnIndexOfDestinationLon)
                }
                _item.destinationLon = _tmpDestinationLon
                _result.add(_item)
            }
            // The filled list is the lambda's value and so becomes the method's return value. The
            // finally block still runs after it is produced.
            _result
        } finally {
            // Closing here releases the prepared statement whether the loop finished or a getter
            // threw partway through a row.
            _stmt.close()
        }
    }

    /**
     * Reads every row of the messages table with no filter, read-only and outside a transaction.
     * An empty table yields an empty list.
     */
    override suspend fun getDisplayMessages(): List<TripsGeneralDisplayMessage> = performSuspending(__db, true, false) { _connection ->
        val _sql: String = "SELECT * FROM trips_general_display_messages_table"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // The five column positions are looked up by name before the loop. A missing column
            // throws before any message is built.
            val _columnIndexOfLocalizedHeaderText: Int = getColumnIndexOrThrow(_stmt, "localizedHeaderText")
            val _columnIndexOfLocalizedText: Int = getColumnIndexOrThrow(_stmt, "localizedText")
            val _columnIndexOfLocalizedLinkText: Int = getColumnIndexOrThrow(_stmt, "localizedLinkText")
            val _columnIndexOfLinkUrl: Int = getColumnIndexOrThrow(_stmt, "linkUrl")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _result: MutableList<TripsGeneralDisplayMessage> = mutableListOf<TripsGeneralDisplayMessage>()
            while (_stmt.step()) {
                // _item is declared without a value because the message object can be created only
                // after all four text columns have been read.
                val _item: TripsGeneralDisplayMessage
                val _tmpLocalizedHeaderText: String?
                if (_stmt.isNull(_columnIndexOfLocalizedHeaderText)) {
                    _tmpLocalizedHeaderText = null
                } else {
                    _tmpLocalizedHeaderText = _stmt.getText(_columnIndexOfLocalizedHeaderText)
                }
                val _tmpLocalizedText: String?
                if (_stmt.isNull(_columnIndexOfLocalizedText)) {
                    _tmpLocalizedText = null
                } else {
                    _tmpLocalizedText = _stmt.getText(_columnIndexOfLocalizedText)
                }
                val _tmpLocalizedLinkText: String?
                if (_stmt.isNull(_columnIndexOfLocalizedLinkText)) {
                    _tmpLocalizedLinkText = null
                } else {
                    _tmpLocalizedLinkText = _stmt.getText(_columnIndexOfLocalizedLinkText)
                }
                val _tmpLinkUrl: String?
                if (_stmt.isNull(_columnIndexOfLinkUrl)) {
                    _tmpLinkUrl = null
                } else {
                    _tmpLinkUrl = _stmt.getText(_columnIndexOfLinkUrl)
                }
                // The four text values go to the constructor in the order header text, text, link
                // text, link URL. All four are String?, so swapping two of them would still
                // compile but would mix up the fields.
                _item = TripsGeneralDisplayMessage(_tmpLocalizedHeaderText,_tmpLocalizedText,_tmpLocalizedLinkText,_tmpLinkUrl)
                // id is not a constructor argument, so it is set afterwards from the value stored
                // in the row's id column.
                _item.id = _stmt.getLong(_columnIndexOfId)
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Selects rows with upcoming = 0 and wishlist = 0. A row holding some other nonzero upcoming
     * value, such as 2, would appear in getAllTrips and read back as upcoming. It would still
     * match neither this query nor getUpcomingTrips, because both compare against exact values.
     */
    override suspend fun getPastTrips(): List<TripSummary> = performSuspending(__db, true, false) { _connection ->
        val _sql: String = "SELECT * FROM trips_summaries_table WHERE upcoming = 0 AND wishlist = 0"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // These lookups match getAllTrips one for one. A column left out of the lookups is
            // silently not read, so all four trip readers and the insert adapter must list the
            // same columns for every field to round-trip.
            val _columnIndexOfFullTripId: Int = getColumnIndexOrThrow(_stmt, "fullTripId")
            val _columnIndexOfEncodedTripId: Int = getColumnIndexOrThrow(_stmt, "encodedTripId")
            val _columnIndexOfTripHash: Int = getColumnIndexOrThrow(_stmt, "tripHash")
            val _columnIndexOfModificationTimestamp: Int = getColumnIndexOrThrow(_stmt, "modificationTimestamp")
            val _columnIndexOfCtid: Int = getColumnIndexOrThrow(_stmt, "ctid")
            val _columnIndexOfDestinationId: Int = getColumnIndexOrThrow(_stmt, "destinationId")
            val _columnIndexOfDestinationName: Int = getColumnIndexOrThrow(_stmt, "destinationName")
            val _columnIndexOfTripName: Int = getColumnIndexOrThrow(_stmt, "tripName")
            val _columnIndexOfStartTimestamp: Int = getColumnIndexOrThrow(_stmt, "startTimestamp")
            val _columnIndexOfEndTimestamp: Int = getColumnIndexOrThrow(_stmt, "endTimestamp")
            val _columnIndexOfEditor: Int = getColumnIndexOrThrow(_stmt, "editor")
            val _columnIndexOfOwner: Int = getColumnIndexOrThrow(_stmt, "owner")
            val _columnIndexOfEncodedOwnerUid: Int = getColumnIndexOrThrow(_stmt, "encodedOwnerUid")
            val _columnIndexOfSharedName: Int = getColumnIndexOrThrow(_stmt, "sharedName")
            val _columnIndexOfSharingString: Int = getColumnIndexOrThrow(_stmt, "sharingString")
            val _columnIndexOfShareUrl: Int = getColumnIndexOrThrow(_stmt, "shareUrl")
            val _columnIndexOfMajorTypes: Int = getColumnIndexOrThrow(_stmt, "majorTypes")
            val _columnIndexOfUpcoming: Int = getColumnIndexOrThrow(_stmt, "upcoming")
            val _columnIndexOfDestinationImageUrl: Int = getColumnIndexOrThrow(_stmt, "destinationImageUrl")
            val _columnIndexOfDestinationImagePath: Int = getColumnIndexOrThrow(_stmt, "destinationImagePath")
            val _columnIndexOfOwnerProfilePicUrl: Int = getColumnIndexOrThrow(_stmt, "ownerProfilePicUrl")
            val _columnIndexOfBusiness: Int = getColumnIndexOrThrow(_stmt, "business")
            val _columnIndexOfCartItemCount: Int = getColumnIndexOrThrow(_stmt, "cartItemCount")
            val _columnIndexOfApprovalSummary: Int = getColumnIndexOrThrow(_stmt, "approvalSummary")
            val _columnIndexOfLocalizedWarningMessage: Int = getColumnIndexOrThrow(_stmt, "localizedWarningMessage")
            val _columnIndexOfWishlist: Int = getColumnIndexOrThrow(_stmt, "wishlist")
            val _columnIndexOfDestinationLat: Int = getColumnIndexOrThrow(_stmt, "destinationLat")
            val _columnIndexOfDestinationLon: Int = getColumnIndexOrThrow(_stmt, "destinationLon")
            // Stays empty when no trip is both past and outside the wishlist.
            val _result: MutableList<TripSummary> = mutableListOf<TripSummary>()
            while (_stmt.step()) {
                val _item: TripSummary
                _item = TripSummary()
                val _tmpFullTripId: String?
                if (_stmt.isNull(_columnIndexOfFullTripId)) {
                    _tmpFullTripId = null
                } else {
                    _tmpFullTripId = _stmt.getText(_columnIndexOfFullTripId)
                }
                _item.fullTripId = _tmpFullTripId
                _item.encodedTripId = _stmt.getText(_columnIndexOfEncodedTripId)
                val _tmpTripHash: String?
                if (_stmt.isNull(_columnIndexOfTripHash)) {
                    _tmpTripHash = null
                } else {
                    _tmpTripHash = _stmt.getText(_columnIndexOfTripHash)
                }
                _item.tripHash = _tmpTripHash
                // modificationTimestamp is non-null in the model and is read directly with
                // getLong, with no null branch.
                _item.modificationTimestamp = _stmt.getLong(_columnIndexOfModificationTimestamp)
                val _tmpCtid: String?
                if (_stmt.isNull(_columnIndexOfCtid)) {
                    _tmpCtid = null
                } else {
                    _tmpCtid = _stmt.getText(_columnIndexOfCtid)
                }
                _item.ctid = _tmpCtid
                val _tmpDestinationId: String?
                if (_stmt.isNull(_columnIndexOfDestinationId)) {
                    _tmpDestinationId = null
                } else {
                    _tmpDestinationId = _stmt.getText(_columnIndexOfDestinationId)
                }
                _item.destinationId = _tmpDestinationId
                val _tmpDestinationName: String?
                if (_stmt.isNull(_columnIndexOfDestinationName)) {
                    _tmpDestinationName = null
                } else {
                    _tmpDestinationName = _stmt.getText(_columnIndexOfDestinationName)
                }
                _item.destinationName = _tmpDestinationName
                val _tmpTripName: String?
                if (_stmt.isNull(_columnIndexOfTripName)) {
                    _tmpTripName = null
                } else {
                    _tmpTripName = _stmt.getText(_columnIndexOfTripName)
                }
                _item.tripName = _tmpTripName
                _item.startTimestamp = _stmt.getLong(_columnIndexOfStartTimestamp)
                _item.endTimestamp = _stmt.getLong(_columnIndexOfEndTimestamp)
                val _tmpEditor: Boolean
                _tmpEditor = _stmt.getLong(_columnIndexOfEditor).toInt() != 0
                _item.isEditor = _tmpEditor
                val _tmpOwner: Boolean
                _tmpOwner = _stmt.getLong(_columnIndexOfOwner).toInt() != 0
                _item.isOwner = _tmpOwner
                val _tmpEncodedOwnerUid: String?
                if (_stmt.isNull(_columnIndexOfEncodedOwnerUid)) {
                    _tmpEncodedOwnerUid = null
                } else {
                    _tmpEncodedOwnerUid = _stmt.getText(_columnIndexOfEncodedOwnerUid)
                }
                _item.encodedOwnerUid = _tmpEncodedOwnerUid
                val _tmpSharedName: String?
                if (_stmt.isNull(_columnIndexOfSharedName)) {
                    _tmpSharedName = null
                } else {
                    _tmpSharedName = _stmt.getText(_columnIndexOfSharedName)
                }
                _item.sharedName = _tmpSharedName
                val _tmpSharingString: String?
                if (_stmt.isNull(_columnIndexOfSharingString)) {
                    _tmpSharingString = null
                } else {
                    _tmpSharingString = _stmt.getText(_columnIndexOfSharingString)
                }
                _item.sharingString = _tmpSharingString
                val _tmpShareUrl: String?
                if (_stmt.isNull(_columnIndexOfShareUrl)) {
                    _tmpShareUrl = null
                } else {
                    _tmpShareUrl = _stmt.getText(_columnIndexOfShareUrl)
                }
                _item.shareUrl = _tmpShareUrl
                val _tmpMajorTypes: String?
                if (_stmt.isNull(_columnIndexOfMajorTypes)) {
                    _tmpMajorTypes = null
                } else {
                    _tmpMajorTypes = _stmt.getText(_columnIndexOfMajorTypes)
                }
                _item.majorTypes = _tmpMajorTypes
                val _tmpUpcoming: Boolean
                _tmpUpcoming = _stmt.getLong(_columnIndexOfUpcoming).toInt() != 0
                // Every row reaching this point matched upcoming = 0, so isUpcoming is false for
                // each item in this list.
                _item.isUpcoming = _tmpUpcoming
                val _tmpDestinationImageUrl: String?
                if (_stmt.isNull(_columnIndexOfDestinationImageUrl)) {
                    _tmpDestinationImageUrl = null
                } else {
                    _tmpDestinationImageUrl = _stmt.getText(_columnIndexOfDestinationImageUrl)
                }
                _item.destinationImageUrl = _tmpDestinationImageUrl
                val _tmpDestinationImagePath: String?
                if (_stmt.isNull(_columnIndexOfDestinationImagePath)) {
                    _tmpDestinationImagePath = null
                } else {
                    _tmpDestinationImagePath = _stmt.getText(_columnIndexOfDestinationImagePath)
                }
                _item.destinationImagePath = _tmpDestinationImagePath
                val _tmpOwnerProfilePicUrl: String?
                if (_stmt.isNull(_columnIndexOfOwnerProfilePicUrl)) {
                    _tmpOwnerProfilePicUrl = null
                } else {
                    _tmpOwnerProfilePicUrl = _stmt.getText(_columnIndexOfOwnerProfilePicUrl)
                }
                _item.ownerProfilePicUrl = _tmpOwnerProfilePicUrl
                val _tmpBusiness: Boolean
                _tmpBusiness = _stmt.getLong(_columnIndexOfBusiness).toInt() != 0
                _item.isBusiness = _tmpBusiness
                _item.cartItemCount = _stmt.getLong(_columnIndexOfCartItemCount).toInt()
                val _tmpApprovalSummary: String?
                if (_stmt.isNull(_columnIndexOfApprovalSummary)) {
                    _tmpApprovalSummary = null
                } else {
                    _tmpApprovalSummary = _stmt.getText(_columnIndexOfApprovalSummary)
                }
                _item.approvalSummary = StringIntMapConverters.toStringIntMap(_tmpApprovalSummary)
                val _tmpLocalizedWarningMessage: String?
                if (_stmt.isNull(_columnIndexOfLocalizedWarningMessage)) {
                    _tmpLocalizedWarningMessage = null
                } else {
                    _tmpLocalizedWarningMessage = _stmt.getText(_columnIndexOfLocalizedWarningMessage)
                }
                _item.localizedWarningMessage = _tmpLocalizedWarningMessage
                val _tmpWishlist: Boolean
                _tmpWishlist = _stmt.getLong(_columnIndexOfWishlist).toInt() != 0
                // The WHERE clause already excluded wishlist rows, so isWishlist is false for each
                // item returned here.
                _item.isWishlist = _tmpWishlist
                val _tmpDestinationLat: Double?
                if (_stmt.isNull(_columnIndexOfDestinationLat)) {
                    _tmpDestinationLat = null
                } else {
                    _tmpDestinationLat = _stmt.getDouble(_columnIndexOfDestinationLat)
                }
                _item.destinationLat = _tmpDestinationLat
                val _tmpDestinationLon: Double?
                if (_stmt.isNull(_columnIndexOfDestinationLon)) {
                    _tmpDestinationLon = null
                } else {
                    _tmpDestinationLon = _stmt.getDouble(_columnIndexOfDestinationLon)
                }
                _item.destinationLon = _tmpDestinationLon
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Returns a Flow instead of suspending. The count runs when the Flow is collected and again
     * each time Room reports a change to trips_summaries_table, the only table listed. It counts
     * every row, wishlist rows included, so it can exceed getAllTrips().size. For example, 3
     * regular trips plus 2 wishlist trips emit 5, while getAllTrips returns 3.
     */
    override fun getTripsCount(): Flow<Int> {
        // The SQL text is fixed once per call to getTripsCount, outside the lambda, and reused on
        // every re-run of the query.
        val _sql: String = "SELECT COUNT(*) FROM trips_summaries_table"
        // The false argument runs each query outside a transaction. The array names the tables
        // whose invalidation triggers a new emission.
        return createFlow(__db, false, arrayOf("trips_summaries_table")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
                // COUNT(*) returns exactly one row even for an empty table, and that row holds 0.
                // The else branch also yields 0 if step produces no row.
                if (_stmt.step()) {
                    val _tmp: Int
                    // Column 0 is the only column in the result. The 64-bit count is narrowed to
                    // Int.
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Selects rows with upcoming = 1 and wishlist = 0. A trip flagged as both upcoming and
     * wishlist is left out here and is returned by getWishlistTrips instead.
     */
    override suspend fun getUpcomingTrips(): List<TripSummary> = performSuspending(__db, true, false) { _connection ->
        val _sql: String = "SELECT * FROM trips_summaries_table WHERE upcoming = 1 AND wishlist = 0"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _columnIndexOfFullTripId: Int = getColumnIndexOrThrow(_stmt, "fullTripId")
            val _columnIndexOfEncodedTripId: Int = getColumnIndexOrThrow(_stmt, "encodedTripId")
            val _columnIndexOfTripHash: Int = getColumnIndexOrThrow(_stmt, "tripHash")
            val _columnIndexOfModificationTimestamp: Int = getColumnIndexOrThrow(_stmt, "modificationTimestamp")
            val _columnIndexOfCtid: Int = getColumnIndexOrThrow(_stmt, "ctid")
            val _columnIndexOfDestinationId: Int = getColumnIndexOrThrow(_stmt, "destinationId")
            val _columnIndexOfDestinationName: Int = getColumnIndexOrThrow(_stmt, "destinationName")
            val _columnIndexOfTripName: Int = getColumnIndexOrThrow(_stmt, "tripName")
            val _columnIndexOfStartTimestamp: Int = getColumnIndexOrThrow(_stmt, "startTimestamp")
            val _columnIndexOfEndTimestamp: Int = getColumnIndexOrThrow(_stmt, "endTimestamp")
            val _columnIndexOfEditor: Int = getColumnIndexOrThrow(_stmt, "editor")
            val _columnIndexOfOwner: Int = getColumnIndexOrThrow(_stmt, "owner")
            val _columnIndexOfEncodedOwnerUid: Int = getColumnIndexOrThrow(_stmt, "encodedOwnerUid")
            val _columnIndexOfSharedName: Int = getColumnIndexOrThrow(_stmt, "sharedName")
            val _columnIndexOfSharingString: Int = getColumnIndexOrThrow(_stmt, "sharingString")
            val _columnIndexOfShareUrl: Int = getColumnIndexOrThrow(_stmt, "shareUrl")
            val _columnIndexOfMajorTypes: Int = getColumnIndexOrThrow(_stmt, "majorTypes")
            val _columnIndexOfUpcoming: Int = getColumnIndexOrThrow(_stmt, "upcoming")
            val _columnIndexOfDestinationImageUrl: Int = getColumnIndexOrThrow(_stmt, "destinationImageUrl")
            val _columnIndexOfDestinationImagePath: Int = getColumnIndexOrThrow(_stmt, "destinationImagePath")
            val _columnIndexOfOwnerProfilePicUrl: Int = getColumnIndexOrThrow(_stmt, "ownerProfilePicUrl")
            val _columnIndexOfBusiness: Int = getColumnIndexOrThrow(_stmt, "business")
            val _columnIndexOfCartItemCount: Int = getColumnIndexOrThrow(_stmt, "cartItemCount")
            val _columnIndexOfApprovalSummary: Int = getColumnIndexOrThrow(_stmt, "approvalSummary")
            val _columnIndexOfLocalizedWarningMessage: Int = getColumnIndexOrThrow(_stmt, "localizedWarningMessage")
            val _columnIndexOfWishlist: Int = getColumnIndexOrThrow(_stmt, "wishlist")
            val _columnIndexOfDestinationLat: Int = getColumnIndexOrThrow(_stmt, "destinationLat")
            val _columnIndexOfDestinationLon: Int = getColumnIndexOrThrow(_stmt, "destinationLon")
            // Stays empty when no trip is both upcoming and outside the wishlist.
            val _result: MutableList<TripSummary> = mutableListOf<TripSummary>()
            while (_stmt.step()) {
                val _item: TripSummary
                _item = TripSummary()
                val _tmpFullTripId: String?
                if (_stmt.isNull(_columnIndexOfFullTripId)) {
                    _tmpFullTripId = null
                } else {
                    _tmpFullTripId = _stmt.getText(_columnIndexOfFullTripId)
                }
                _item.fullTripId = _tmpFullTripId
                _item.encodedTripId = _stmt.getText(_columnIndexOfEncodedTripId)
                val _tmpTripHash: String?
                if (_stmt.isNull(_columnIndexOfTripHash)) {
                    _tmpTripHash = null
                } else {
                    _tmpTripHash = _stmt.getText(_columnIndexOfTripHash)
                }
                _item.tripHash = _tmpTripHash
                _item.modificationTimestamp = _stmt.getLong(_columnIndexOfModificationTimestamp)
                val _tmpCtid: String?
                if (_stmt.isNull(_columnIndexOfCtid)) {
                    _tmpCtid = null
                } else {
                    _tmpCtid = _stmt.getText(_columnIndexOfCtid)
                }
                _item.ctid = _tmpCtid
                val _tmpDestinationId: String?
                if (_stmt.isNull(_columnIndexOfDestinationId)) {
                    _tmpDestinationId = null
                } else {
                    _tmpDestinationId = _stmt.getText(_columnIndexOfDestinationId)
                }
                _item.destinationId = _tmpDestinationId
                val _tmpDestinationName: String?
                if (_stmt.isNull(_columnIndexOfDestinationName)) {
                    _tmpDestinationName = null
                } else {
                    _tmpDestinationName = _stmt.getText(_columnIndexOfDestinationName)
                }
                _item.destinationName = _tmpDestinationName
                val _tmpTripName: String?
                if (_stmt.isNull(_columnIndexOfTripName)) {
                    _tmpTripName = null
                } else {
                    _tmpTripName = _stmt.getText(_columnIndexOfTripName)
                }
                _item.tripName = _tmpTripName
                // startTimestamp and endTimestamp are copied independently. Nothing here checks
                // that the start comes before the end.
                _item.startTimestamp = _stmt.getLong(_columnIndexOfStartTimestamp)
                _item.endTimestamp = _stmt.getLong(_columnIndexOfEndTimestamp)
                val _tmpEditor: Boolean
                _tmpEditor = _stmt.getLong(_columnIndexOfEditor).toInt() != 0
                _item.isEditor = _tmpEditor
                val _tmpOwner: Boolean
                _tmpOwner = _stmt.getLong(_columnIndexOfOwner).toInt() != 0
                _item.isOwner = _tmpOwner
                val _tmpEncodedOwnerUid: String?
                if (_stmt.isNull(_columnIndexOfEncodedOwnerUid)) {
                    _tmpEncodedOwnerUid = null
                } else {
                    _tmpEncodedOwnerUid = _stmt.getText(_columnIndexOfEncodedOwnerUid)
                }
                _item.encodedOwnerUid = _tmpEncodedOwnerUid
                val _tmpSharedName: String?
                if (_stmt.isNull(_columnIndexOfSharedName)) {
                    _tmpSharedName = null
                } else {
                    _tmpSharedName = _stmt.getText(_columnIndexOfSharedName)
                }
                _item.sharedName = _tmpSharedName
                val _tmpSharingString: String?
                if (_stmt.isNull(_columnIndexOfSharingString)) {
                    _tmpSharingString = null
                } else {
                    _tmpSharingString = _stmt.getText(_columnIndexOfSharingString)
                }
                _item.sharingString = _tmpSharingString
                val _tmpShareUrl: String?
                if (_stmt.isNull(_columnIndexOfShareUrl)) {
                    _tmpShareUrl = null
                } else {
                    _tmpShareUrl = _stmt.getText(_columnIndexOfShareUrl)
                }
                _item.shareUrl = _tmpShareUrl
                val _tmpMajorTypes: String?
                if (_stmt.isNull(_columnIndexOfMajorTypes)) {
                    _tmpMajorTypes = null
                } else {
                    _tmpMajorTypes = _stmt.getText(_columnIndexOfMajorTypes)
                }
                _item.majorTypes = _tmpMajorTypes
                val _tmpUpcoming: Boolean
                _tmpUpcoming = _stmt.getLong(_columnIndexOfUpcoming).toInt() != 0
                // The filter matched upcoming = 1, so isUpcoming is true for each item in this
                // list.
                _item.isUpcoming = _tmpUpcoming
                val _tmpDestinationImageUrl: String?
                if (_stmt.isNull(_columnIndexOfDestinationImageUrl)) {
                    _tmpDestinationImageUrl = null
                } else {
                    _tmpDestinationImageUrl = _stmt.getText(_columnIndexOfDestinationImageUrl)
                }
                _item.destinationImageUrl = _tmpDestinationImageUrl
                val _tmpDestinationImagePath: String?
                if (_stmt.isNull(_columnIndexOfDestinationImagePath)) {
                    _tmpDestinationImagePath = null
                } else {
                    _tmpDestinationImagePath = _stmt.getText(_columnIndexOfDestinationImagePath)
                }
                _item.destinationImagePath = _tmpDestinationImagePath
                val _tmpOwnerProfilePicUrl: String?
                if (_stmt.isNull(_columnIndexOfOwnerProfilePicUrl)) {
                    _tmpOwnerProfilePicUrl = null
                } else {
                    _tmpOwnerProfilePicUrl = _stmt.getText(_columnIndexOfOwnerProfilePicUrl)
                }
                _item.ownerProfilePicUrl = _tmpOwnerProfilePicUrl
                val _tmpBusiness: Boolean
                _tmpBusiness = _stmt.getLong(_columnIndexOfBusiness).toInt() != 0
                _item.isBusiness = _tmpBusiness
                _item.cartItemCount = _stmt.getLong(_columnIndexOfCartItemCount).toInt()
                val _tmpApprovalSummary: String?
                if (_stmt.isNull(_columnIndexOfApprovalSummary)) {
                    _tmpApprovalSummary = null
                } else {
                    _tmpApprovalSummary = _stmt.getText(_columnIndexOfApprovalSummary)
                }
                _item.approvalSummary = StringIntMapConverters.toStringIntMap(_tmpApprovalSummary)
                val _tmpLocalizedWarningMessage: String?
                if (_stmt.isNull(_columnIndexOfLocalizedWarningMessage)) {
                    _tmpLocalizedWarningMessage = null
                } else {
                    _tmpLocalizedWarningMessage = _stmt.getText(_columnIndexOfLocalizedWarningMessage)
                }
                _item.localizedWarningMessage = _tmpLocalizedWarningMessage
                val _tmpWishlist: Boolean
                _tmpWishlist = _stmt.getLong(_columnIndexOfWishlist).toInt() != 0
                // Wishlist rows were excluded by the filter, so isWishlist is false here as well.
                _item.isWishlist = _tmpWishlist
                val _tmpDestinationLat: Double?
                if (_stmt.isNull(_columnIndexOfDestinationLat)) {
                    _tmpDestinationLat = null
                } else {
                    _tmpDestinationLat = _stmt.getDouble(_columnIndexOfDestinationLat)
                }
                _item.destinationLat = _tmpDestinationLat
                val _tmpDestinationLon: Double?
                if (_stmt.isNull(_columnIndexOfDestinationLon)) {
                    _tmpDestinationLon = null
                } else {
                    _tmpDestinationLon = _stmt.getDouble(_columnIndexOfDestinationLon)
                }
                _item.destinationLon = _tmpDestinationLon
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Selects rows with wishlist = 1 whatever their upcoming value, so wishlist rows can be
     * reached only through this method. The filter is = 1 rather than nonzero, and it matches
     * exactly what the adapter writes when isWishlist is true.
     */
    override suspend fun getWishlistTrips(): List<TripSummary> = performSuspending(__db, true, false) { _connection ->
        val _sql: String = "SELECT * FROM trips_summaries_table WHERE wishlist = 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _columnIndexOfFullTripId: Int = getColumnIndexOrThrow(_stmt, "fullTripId")
            val _columnIndexOfEncodedTripId: Int = getColumnIndexOrThrow(_stmt, "encodedTripId")
            val _columnIndexOfTripHash: Int = getColumnIndexOrThrow(_stmt, "tripHash")
            val _columnIndexOfModificationTimestamp: Int = getColumnIndexOrThrow(_stmt, "modificationTimestamp")
            val _columnIndexOfCtid: Int = getColumnIndexOrThrow(_stmt, "ctid")
            val _columnIndexOfDestinationId: Int = getColumnIndexOrThrow(_stmt, "destinationId")
            val _columnIndexOfDestinationName: Int = getColumnIndexOrThrow(_stmt, "destinationName")
            val _columnIndexOfTripName: Int = getColumnIndexOrThrow(_stmt, "tripName")
            val _columnIndexOfStartTimestamp: Int = getColumnIndexOrThrow(_stmt, "startTimestamp")
            val _columnIndexOfEndTimestamp: Int = getColumnIndexOrThrow(_stmt, "endTimestamp")
            val _columnIndexOfEditor: Int = getColumnIndexOrThrow(_stmt, "editor")
            val _columnIndexOfOwner: Int = getColumnIndexOrThrow(_stmt, "owner")
            val _columnIndexOfEncodedOwnerUid: Int = getColumnIndexOrThrow(_stmt, "encodedOwnerUid")
            val _columnIndexOfSharedName: Int = getColumnIndexOrThrow(_stmt, "sharedName")
            val _columnIndexOfSharingString: Int = getColumnIndexOrThrow(_stmt, "sharingString")
            val _columnIndexOfShareUrl: Int = getColumnIndexOrThrow(_stmt, "shareUrl")
            val _columnIndexOfMajorTypes: Int = getColumnIndexOrThrow(_stmt, "majorTypes")
            val _columnIndexOfUpcoming: Int = getColumnIndexOrThrow(_stmt, "upcoming")
            val _columnIndexOfDestinationImageUrl: Int = getColumnIndexOrThrow(_stmt, "destinationImageUrl")
            val _columnIndexOfDestinationImagePath: Int = getColumnIndexOrThrow(_stmt, "destinationImagePath")
            val _columnIndexOfOwnerProfilePicUrl: Int = getColumnIndexOrThrow(_stmt, "ownerProfilePicUrl")
            val _columnIndexOfBusiness: Int = getColumnIndexOrThrow(_stmt, "business")
            val _columnIndexOfCartItemCount: Int = getColumnIndexOrThrow(_stmt, "cartItemCount")
            val _columnIndexOfApprovalSummary: Int = getColumnIndexOrThrow(_stmt, "approvalSummary")
            val _columnIndexOfLocalizedWarningMessage: Int = getColumnIndexOrThrow(_stmt, "localizedWarningMessage")
            val _columnIndexOfWishlist: Int = getColumnIndexOrThrow(_stmt, "wishlist")
            val _columnIndexOfDestinationLat: Int = getColumnIndexOrThrow(_stmt, "destinationLat")
            val _columnIndexOfDestinationLon: Int = getColumnIndexOrThrow(_stmt, "destinationLon")
            val _result: MutableList<TripSummary> = mutableListOf<TripSummary>()
            while (_stmt.step()) {
                val _item: TripSummary
                _item = TripSummary()
                val _tmpFullTripId: String?
                if (_stmt.isNull(_columnIndexOfFullTripId)) {
                    _tmpFullTripId = null
                } else {
                    _tmpFullTripId = _stmt.getText(_columnIndexOfFullTripId)
                }
                _item.fullTripId = _tmpFullTripId
                _item.encodedTripId = _stmt.getText(_columnIndexOfEncodedTripId)
                val _tmpTripHash: String?
                if (_stmt.isNull(_columnIndexOfTripHash)) {
                    _tmpTripHash = null
                } else {
                    _tmpTripHash = _stmt.getText(_columnIndexOfTripHash)
                }
                _item.tripHash = _tmpTripHash
                _item.modificationTimestamp = _stmt.getLong(_columnIndexOfModificationTimestamp)
                val _tmpCtid: String?
                if (_stmt.isNull(_columnIndexOfCtid)) {
                    _tmpCtid = null
                } else {
                    _tmpCtid = _stmt.getText(_columnIndexOfCtid)
                }
                _item.ctid = _tmpCtid
                val _tmpDestinationId: String?
                if (_stmt.isNull(_columnIndexOfDestinationId)) {
                    _tmpDestinationId = null
                } else {
                    _tmpDestinationId = _stmt.getText(_columnIndexOfDestinationId)
                }
                _item.destinationId = _tmpDestinationId
                val _tmpDestinationName: String?
                if (_stmt.isNull(_columnIndexOfDestinationName)) {
                    _tmpDestinationName = null
                } else {
                    _tmpDestinationName = _stmt.getText(_columnIndexOfDestinationName)
                }
                _item.destinationName = _tmpDestinationName
                val _tmpTripName: String?
                if (_stmt.isNull(_columnIndexOfTripName)) {
                    _tmpTripName = null
                } else {
                    _tmpTripName = _stmt.getText(_columnIndexOfTripName)
                }
                _item.tripName = _tmpTripName
                _item.startTimestamp = _stmt.getLong(_columnIndexOfStartTimestamp)
                _item.endTimestamp = _stmt.getLong(_columnIndexOfEndTimestamp)
                val _tmpEditor: Boolean
                _tmpEditor = _stmt.getLong(_columnIndexOfEditor).toInt() != 0
                _item.isEditor = _tmpEditor
                val _tmpOwner: Boolean
                _tmpOwner = _stmt.getLong(_columnIndexOfOwner).toInt() != 0
                _item.isOwner = _tmpOwner
                val _tmpEncodedOwnerUid: String?
                if (_stmt.isNull(_columnIndexOfEncodedOwnerUid)) {
                    _tmpEncodedOwnerUid = null
                } else {
                    _tmpEncodedOwnerUid = _stmt.getText(_columnIndexOfEncodedOwnerUid)
                }
                _item.encodedOwnerUid = _tmpEncodedOwnerUid
                val _tmpSharedName: String?
                if (_stmt.isNull(_columnIndexOfSharedName)) {
                    _tmpSharedName = null
                } else {
                    _tmpSharedName = _stmt.getText(_columnIndexOfSharedName)
                }
                _item.sharedName = _tmpSharedName
                val _tmpSharingString: String?
                if (_stmt.isNull(_columnIndexOfSharingString)) {
                    _tmpSharingString = null
                } else {
                    _tmpSharingString = _stmt.getText(_columnIndexOfSharingString)
                }
                _item.sharingString = _tmpSharingString
                val _tmpShareUrl: String?
                if (_stmt.isNull(_columnIndexOfShareUrl)) {
                    _tmpShareUrl = null
                } else {
                    _tmpShareUrl = _stmt.getText(_columnIndexOfShareUrl)
                }
                _item.shareUrl = _tmpShareUrl
                val _tmpMajorTypes: String?
                if (_stmt.isNull(_columnIndexOfMajorTypes)) {
                    _tmpMajorTypes = null
                } else {
                    _tmpMajorTypes = _stmt.getText(_columnIndexOfMajorTypes)
                }
                _item.majorTypes = _tmpMajorTypes
                val _tmpUpcoming: Boolean
                _tmpUpcoming = _stmt.getLong(_columnIndexOfUpcoming).toInt() != 0
                // isUpcoming varies across this list because the query does not filter on it.
                _item.isUpcoming = _tmpUpcoming
                val _tmpDestinationImageUrl: String?
                if (_stmt.isNull(_columnIndexOfDestinationImageUrl)) {
                    _tmpDestinationImageUrl = null
                } else {
                    _tmpDestinationImageUrl = _stmt.getText(_columnIndexOfDestinationImageUrl)
                }
                _item.destinationImageUrl = _tmpDestinationImageUrl
                val _tmpDestinationImagePath: String?
                if (_stmt.isNull(_columnIndexOfDestinationImagePath)) {
                    _tmpDestinationImagePath = null
                } else {
                    _tmpDestinationImagePath = _stmt.getText(_columnIndexOfDestinationImagePath)
                }
                _item.destinationImagePath = _tmpDestinationImagePath
                val _tmpOwnerProfilePicUrl: String?
                if (_stmt.isNull(_columnIndexOfOwnerProfilePicUrl)) {
                    _tmpOwnerProfilePicUrl = null
                } else {
                    _tmpOwnerProfilePicUrl = _stmt.getText(_columnIndexOfOwnerProfilePicUrl)
                }
                _item.ownerProfilePicUrl = _tmpOwnerProfilePicUrl
                val _tmpBusiness: Boolean
                _tmpBusiness = _stmt.getLong(_columnIndexOfBusiness).toInt() != 0
                _item.isBusiness = _tmpBusiness
                _item.cartItemCount = _stmt.getLong(_columnIndexOfCartItemCount).toInt()
                val _tmpApprovalSummary: String?
                if (_stmt.isNull(_columnIndexOfApprovalSummary)) {
                    _tmpApprovalSummary = null
                } else {
                    _tmpApprovalSummary = _stmt.getText(_columnIndexOfApprovalSummary)
                }
                _item.approvalSummary = StringIntMapConverters.toStringIntMap(_tmpApprovalSummary)
                val _tmpLocalizedWarningMessage: String?
                if (_stmt.isNull(_columnIndexOfLocalizedWarningMessage)) {
                    _tmpLocalizedWarningMessage = null
                } else {
                    _tmpLocalizedWarningMessage = _stmt.getText(_columnIndexOfLocalizedWarningMessage)
                }
                _item.localizedWarningMessage = _tmpLocalizedWarningMessage
                val _tmpWishlist: Boolean
                _tmpWishlist = _stmt.getLong(_columnIndexOfWishlist).toInt() != 0
                // Every row matched wishlist = 1, so isWishlist is true for each item returned.
                _item.isWishlist = _tmpWishlist
                val _tmpDestinationLat: Double?
                if (_stmt.isNull(_columnIndexOfDestinationLat)) {
                    _tmpDestinationLat = null
                } else {
                    _tmpDestinationLat = _stmt.getDouble(_columnIndexOfDestinationLat)
                }
                _item.destinationLat = _tmpDestinationLat
                val _tmpDestinationLon: Double?
                if (_stmt.isNull(_columnIndexOfDestinationLon)) {
                    _tmpDestinationLon = null
                } else {
                    _tmpDestinationLon = _stmt.getDouble(_columnIndexOfDestinationLon)
                }
                _item.destinationLon = _tmpDestinationLon
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    // Runs the inherited implementation inside a single transaction.
    override suspend fun refreshAllTrips(
        tripsSummaries: List<TripSummary>,
        displayMessages: List<TripsGeneralDisplayMessage>,
    ) {
        // Both lists are passed to the inherited body inside one transaction. Whatever that body
        // writes either all commits or, if anything throws, all rolls back.
        performInTransactionSuspending(__db) {
            // The super qualifier is required, as in deleteAll, so the lambda reaches the parent
            // body instead of this override.
            super@TripSummaryRoomDao_Impl.refreshAllTrips(tripsSummaries, displayMessages)
        }
    }

    /**
     * Inserts each message in list order inside one write transaction; an empty list inserts
     * nothing. A message with id 0 gets a NULL key through the adapter's SQL. This call does not
     * update the ids on the objects, because insert returns nothing to copy back.
     */
    override suspend fun saveGeneralDisplayMessages(displayMessages: List<TripsGeneralDisplayMessage>) = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfTripsGeneralDisplayMessage.insert(_connection, displayMessages)
    }

    /**
     * Writes each summary with INSERT OR REPLACE inside one transaction. A summary that conflicts
     * with an existing row on a key or unique column replaces that whole row instead of failing.
     * If any bind or step throws, the inserts already made by this call roll back too.
     */
    override suspend fun saveTrips(tripsSummaries: List<TripSummary>) = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfTripSummary.insert(_connection, tripsSummaries)
    }

    /**
     * Supplies the INSERT text and the per-entity binding that saveTrips uses. Room's
     * EntityInsertAdapter insert helper prepares the query, then binds and steps it once for each
     * entity in the list.
     */
    private class TripSummaryInsertAdapter : EntityInsertAdapter<TripSummary>() {
        /**
         * The number of placeholders, 28, must equal the number of columns listed. Each column's
         * position in the list sets the index bind uses for it: fullTripId is 1, encodedTripId is
         * 2, and so on through destinationLon at 28.
         */
        override fun createQuery(): String = "INSERT OR REPLACE INTO `trips_summaries_table` (`fullTripId`,`encodedTripId`,`tripHash`,`modificationTimestamp`,`ctid`,`destinationId`,`destinationName`,`tripName`,`startTimestamp`,`endTimestamp`,`editor`,`owner`,`encodedOwnerUid`,`sharedName`,`sharingString`,`shareUrl`,`majorTypes`,`upcoming`,`destinationImageUrl`,`destinationImagePath`,`ownerProfilePicUrl`,`business`,`cartItemCount`,`approvalSummary`,`localizedWarningMessage`,`wishlist`,`destinationLat`,`destinationLon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        /**
         * Fills all 28 placeholders for one entity, binding each nullable value either as NULL or
         * as its value. Because every position is set each time, no value from the previous entity
         * carries over into the next row.
         */
        override fun bind(
            statement: SQLiteStatement,
            entity: TripSummary,
        ) {
            val _tmpFullTripId: String? = entity.fullTripId
            if (_tmpFullTripId == null) {
                statement.bindNull(1)
            } else {
                statement.bindText(1, _tmpFullTripId)
            }
            // encodedTripId is non-null in the model, so it is always bound as text at position 2.
            val _tmpEncodedTripId: String = entity.encodedTripId
            statement.bindText(2, _tmpEncodedTripId)
            val _tmpTripHash: String? = entity.tripHash
            if (_tmpTripHash == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpTripHash)
            }
            statement.bindLong(4, entity.modificationTimestamp)
            val _tmpCtid: String? = entity.ctid
            if (_tmpCtid == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpCtid)
            }
            val _tmpDestinationId: String? = entity.destinationId
            if (_tmpDestinationId == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmpDestinationId)
            }
            val _tmpDestinationName: String? = entity.destinationName
            if (_tmpDestinationName == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpDestinationName)
            }
            val _tmpTripName: String? = entity.tripName
            if (_tmpTripName == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpTripName)
            }
            statement.bindLong(9, entity.startTimestamp)
            statement.bindLong(10, entity.endTimestamp)
            // Booleans are bound as 1 or 0. The readers treat any nonzero value as true, so this
            // encoding reads back exactly.
            val _tmp: Int = if (entity.isEditor) 1 else 0
            statement.bindLong(11, _tmp.toLong())
            val _tmp_1: Int = if (entity.isOwner) 1 else 0
            statement.bindLong(12, _tmp_1.toLong())
            val _tmpEncodedOwnerUid: String? = entity.encodedOwnerUid
            if (_tmpEncodedOwnerUid == null) {
                statement.bindNull(13)
            } else {
                statement.bindText(13, _tmpEncodedOwnerUid)
            }
            val _tmpSharedName: String? = entity.sharedName
            if (_tmpSharedName == null) {
                statement.bindNull(14)
            } else {
                statement.bindText(14, _tmpSharedName)
            }
            val _tmpSharingString: String? = entity.sharingString
            if (_tmpSharingString == null) {
                statement.bindNull(15)
            } else {
                statement.bindText(15, _tmpSharingString)
            }
            val _tmpShareUrl: String? = entity.shareUrl
            if (_tmpShareUrl == null) {
                statement.bindNull(16)
            } else {
                statement.bindText(16, _tmpShareUrl)
            }
            val _tmpMajorTypes: String? = entity.majorTypes
            if (_tmpMajorTypes == null) {
                statement.bindNull(17)
            } else {
                statement.bindText(17, _tmpMajorTypes)
            }
            val _tmp_2: Int = if (entity.isUpcoming) 1 else 0
            statement.bindLong(18, _tmp_2.toLong())
            val _tmpDestinationImageUrl: String? = entity.destinationImageUrl
            if (_tmpDestinationImageUrl == null) {
                statement.bindNull(19)
            } else {
                statement.bindText(19, _tmpDestinationImageUrl)
            }
            val _tmpDestinationImagePath: String? = entity.destinationImagePath
            if (_tmpDestinationImagePath == null) {
                statement.bindNull(20)
            } else {
                statement.bindText(20, _tmpDestinationImagePath)
            }
            val _tmpOwnerProfilePicUrl: String? = entity.ownerProfilePicUrl
            if (_tmpOwnerProfilePicUrl == null) {
                statement.bindNull(21)
            } else {
                statement.bindText(21, _tmpOwnerProfilePicUrl)
            }
            val _tmp_3: Int = if (entity.isBusiness) 1 else 0
            statement.bindLong(22, _tmp_3.toLong())
            // cartItemCount widens from Int to Long without loss. The readers narrow it back with
            // toInt.
            statement.bindLong(23, entity.cartItemCount.toLong())
            // approvalSummary is converted to text before binding. If the converter returns null,
            // the column is stored as SQL NULL.
            val _tmpApprovalSummary: String? = StringIntMapConverters.fromStringIntMap(entity.approvalSummary)
            if (_tmpApprovalSummary == null) {
                statement.bindNull(24)
            } else {
                statement.bindText(24, _tmpApprovalSummary)
            }
            val _tmpLocalizedWarningMessage: String? = entity.localizedWarningMessage
            if (_tmpLocalizedWarningMessage == null) {
                statement.bindNull(25)
            } else {
                statement.bindText(25, _tmpLocalizedWarningMessage)
            }
            val _tmp_4: Int = if (entity.isWishlist) 1 else 0
            statement.bindLong(26, _tmp_4.toLong())
            // Coordinates are bound with bindDouble. A null coordinate becomes SQL NULL rather
            // than 0.0, which keeps it distinct from a real zero when read back.
            val _tmpDestinationLat: Double? = entity.destinationLat
            if (_tmpDestinationLat == null) {
                statement.bindNull(27)
            } else {
                statement.bindDouble(27, _tmpDestinationLat)
            }
            val _tmpDestinationLon: Double? = entity.destinationLon
            if (_tmpDestinationLon == null) {
                statement.bindNull(28)
            } else {
                statement.bindDouble(28, _tmpDestinationLon)
            }
        }
    }

    /**
     * Supplies the INSERT and binding that saveGeneralDisplayMessages uses. It has five
     * placeholders, in the column order header text, text, link text, link URL, id.
     */
    private class TripsGeneralDisplayMessageInsertAdapter : EntityInsertAdapter<TripsGeneralDisplayMessage>() {
        /**
         * nullif(?, 0) yields NULL when the bound id is 0 and the id itself otherwise. An id of 0
         * stores NULL in the id column, which lets SQLite assign a key if id is an integer primary
         * key. An id of 7 is written as 7 and replaces any row that already conflicts on it.
         */
        override fun createQuery(): String = "INSERT OR REPLACE INTO `trips_general_display_messages_table` (`localizedHeaderText`,`localizedText`,`localizedLinkText`,`linkUrl`,`id`) VALUES (?,?,?,?,nullif(?, 0))"

        override fun bind(
            statement: SQLiteStatement,
            entity: TripsGeneralDisplayMessage,
        ) {
            // Each of the four text fields may be null, and a null field is bound as SQL NULL.
            val _tmpLocalizedHeaderText: String? = entity.localizedHeaderText
            if (_tmpLocalizedHeaderText == null) {
                statement.bindNull(1)
            } else {
                statement.bindText(1, _tmpLocalizedHeaderText)
            }
            val _tmpLocalizedText: String? = entity.localizedText
            if (_tmpLocalizedText == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmpLocalizedText)
            }
            val _tmpLocalizedLinkText: String? = entity.localizedLinkText
            if (_tmpLocalizedLinkText == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpLocalizedLinkText)
            }
            val _tmpLinkUrl: String? = entity.linkUrl
            if (_tmpLinkUrl == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpLinkUrl)
            }
            // The id is always bound as a number, 0 included. The SQL in createQuery, not this
            // code, turns 0 into NULL.
            statement.bindLong(5, entity.id)
        }
    }

    /**
     * requiredConverters is empty because StringIntMapConverters is called directly as an object
     * in this class, not obtained from the database.
     */
    companion object {
        val requiredConverters: List<KClass<*>>
            get() = emptyList()
    }
}
