/*
 * Stores and reads one trip and its related records in a Room database: the trip row, its days,
 * event fragments, shares, event-detail holders, notes and display messages, each in its own
 * table. The constructor builds one insert adapter per entity type. Each adapter pairs an INSERT
 * OR REPLACE statement with a bind method that writes the entity's fields in that statement's
 * column order. The save methods pass entities to those adapters inside a write transaction. The
 * read methods prepare a SELECT, find column positions by name, step through the rows and rebuild
 * entities, turning 0/1 integers back into booleans and text back into objects through the same
 * converters used when writing. saveTrip runs the inherited saveTrip inside one transaction, and
 * getLiveTripDetails is the one query returned as a Flow that reruns when trips_details_table
 * changes.
 */
package com.pelratra.android.trips.database.room.daos

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.pelratra.android.core.database.converter.IntegerListConverter
import com.pelratra.android.trips.database.converters.EventSubtypeConverter
import com.pelratra.android.trips.database.converters.EventTypeConverter
import com.pelratra.android.trips.database.converters.PermissionsConverter
import com.pelratra.android.trips.database.converters.UserNotificationPreferencesConverter
import com.pelratra.android.trips.models.details.TripDay
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.models.details.TripShare
import com.pelratra.android.trips.models.details.events.EventFragment
import com.pelratra.android.trips.models.summaries.TripDisplayMessage
import app.trips.notes.EventDetailsHolder
import app.trips.notes.TripNotesHolder
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements TripDetailsRoomDao against the RoomDatabase passed to the constructor. Every
 * statement runs on a connection that Room hands to a performSuspending or createFlow block. Every
 * statement prepared in this class is closed in a finally block, so an exception thrown while
 * binding or reading rows cannot leave it open.
 */
@Suppress("UNCHECKED_CAST")
public class TripDetailsRoomDaoImpl(
  __db: RoomDatabase,
) : TripDetailsRoomDao() {
  /**
   * This is the single source of connections and transactions for every method, and createFlow
   * uses it to learn when a watched table has been written.
   */
  private val __db: RoomDatabase

  /**
   * Each adapter field is created once in init and reused by every save call, so its SQL text and
   * bind order stay fixed for the life of this object.
   */
  private val __insertAdapterOfTripDetails: EntityInsertAdapter<TripDetails>

  private val __insertAdapterOfTripDay: EntityInsertAdapter<TripDay>

  private val __insertAdapterOfEventFragment: EntityInsertAdapter<EventFragment>

  private val __insertAdapterOfTripShare: EntityInsertAdapter<TripShare>

  private val __insertAdapterOfEventDetailsHolder: EntityInsertAdapter<EventDetailsHolder>

  private val __insertAdapterOfTripNotesHolder: EntityInsertAdapter<TripNotesHolder>

  private val __insertAdapterOfTripDisplayMessage: EntityInsertAdapter<TripDisplayMessage>
  /**
   * The database is assigned before the adapters are built. In each adapter, the bind method
   * numbers placeholders from 1, and each number must equal the position of its column in that
   * adapter's createQuery text; if a column is added or moved in one place but not the other,
   * values silently land in the wrong columns.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfTripDetails = object : EntityInsertAdapter<TripDetails>() {
      // There are 22 columns and 22 placeholders, and the bind order below follows this list
      // exactly. With OR REPLACE, when the new row clashes with an existing row on a primary or
      // unique key, SQLite deletes the old row and inserts the new one instead of failing. Saving
      // the same trip twice therefore leaves one row holding the latest values.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `trips_details_table` (`encodedTripId`,`fullTripId`,`tripName`,`destination`,`destinationId`,`destinationImageUrl`,`destinationLat`,`destinationLon`,`notes`,`shareUrl`,`upcoming`,`startTimestamp`,`endTimestamp`,`modificationTimestamp`,`focusTripEventId`,`focusLegnum`,`focusSegnum`,`permissions`,`userNotificationPreferences`,`publicAccess`,`isBusiness`,`cartCheckoutPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TripDetails) {
        // encodedTripId is bound with bindText and no null branch, so the entity must always carry
        // a value here. The readers likewise read it back with getText and no null check.
        statement.bindText(1, entity.encodedTripId)
        // Nullable columns all follow one pattern: a null field is written as SQL NULL and any
        // other value uses the typed bind. The readers test isNull first, so a NULL comes back as
        // null rather than as an empty string or 0.
        val _tmpFullTripId: String? = entity.fullTripId
        if (_tmpFullTripId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpFullTripId)
        }
        val _tmpTripName: String? = entity.tripName
        if (_tmpTripName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpTripName)
        }
        val _tmpDestination: String? = entity.destination
        if (_tmpDestination == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpDestination)
        }
        val _tmpDestinationId: String? = entity.destinationId
        if (_tmpDestinationId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpDestinationId)
        }
        val _tmpDestinationImageUrl: String? = entity.destinationImageUrl
        if (_tmpDestinationImageUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpDestinationImageUrl)
        }
        // Latitude and longitude are stored as REAL only when present. A missing coordinate stays
        // NULL instead of becoming 0.0, so a real 0.0 and an absent value stay distinguishable
        // after a round trip.
        val _tmpDestinationLat: Double? = entity.destinationLat
        if (_tmpDestinationLat == null) {
          statement.bindNull(7)
        } else {
          statement.bindDouble(7, _tmpDestinationLat)
        }
        val _tmpDestinationLon: Double? = entity.destinationLon
        if (_tmpDestinationLon == null) {
          statement.bindNull(8)
        } else {
          statement.bindDouble(8, _tmpDestinationLon)
        }
        val _tmpNotes: String? = entity.notes
        if (_tmpNotes == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpNotes)
        }
        val _tmpShareUrl: String? = entity.shareUrl
        if (_tmpShareUrl == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpShareUrl)
        }
        // Booleans are stored as integers: upcoming = true binds 1 and false binds 0.
        // getUpcomingTrips filters with upcoming = 1, so it relies on exactly this encoding.
        val _tmp: Int = if (entity.upcoming) 1 else 0
        statement.bindLong(11, _tmp.toLong())
        // The three timestamps are Long and are bound unchanged. focusTripEventId, focusLegnum and
        // focusSegnum that follow are Int; they widen to Long without loss and are narrowed back
        // with toInt() on read.
        statement.bindLong(12, entity.startTimestamp)
        statement.bindLong(13, entity.endTimestamp)
        statement.bindLong(14, entity.modificationTimestamp)
        statement.bindLong(15, entity.focusTripEventId.toLong())
        statement.bindLong(16, entity.focusLegnum.toLong())
        statement.bindLong(17, entity.focusSegnum.toLong())
        // permissions is stored as whatever text PermissionsConverter.fromPermissions returns. If
        // the converter gives null, the column is NULL, and on read toPermissions receives that
        // null.
        val _tmpPermissionsJson: String? = PermissionsConverter.fromPermissions(entity.permissions)
        if (_tmpPermissionsJson == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpPermissionsJson)
        }
        // Notification preferences use the same converter round trip as permissions:
        // fromUserNotificationPreferences here, and toUserNotificationPreferences in the readers
        // on the text or null found in column 19.
        val _tmpUserNotificationPreferencesJson: String? =
            UserNotificationPreferencesConverter.fromUserNotificationPreferences(entity.userNotificationPreferences)
        if (_tmpUserNotificationPreferencesJson == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpUserNotificationPreferencesJson)
        }
        // publicAccess and isBusiness use the same 1/0 encoding as upcoming, and the readers
        // rebuild them with != 0.
        val _tmp_1: Int = if (entity.publicAccess) 1 else 0
        statement.bindLong(20, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isBusiness) 1 else 0
        statement.bindLong(21, _tmp_2.toLong())
        // cartCheckoutPath fills the last placeholder, 22, which matches the last column in the
        // query text.
        val _tmpCartCheckoutPath: String? = entity.cartCheckoutPath
        if (_tmpCartCheckoutPath == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpCartCheckoutPath)
        }
      }
    }
    // Trip days use four columns. id is text and bound with no null check, so a day always needs
    // an id. tripDetailsId links the day to a trip and is the value getTripDays matches against.
    this.__insertAdapterOfTripDay = object : EntityInsertAdapter<TripDay>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `trips_days_table` (`id`,`tripDetailsId`,`dateTimestamp`,`cityName`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TripDay) {
        statement.bindText(1, entity.id)
        val _tmpTripDetailsId: String? = entity.tripDetailsId
        if (_tmpTripDetailsId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpTripDetailsId)
        }
        // dateTimestamp is a non-null Long and goes in unchanged; getTripDays reads it back with
        // getLong.
        statement.bindLong(3, entity.dateTimestamp)
        val _tmpCityName: String? = entity.cityName
        if (_tmpCityName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCityName)
        }
      }
    }
    this.__insertAdapterOfEventFragment = object : EntityInsertAdapter<EventFragment>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `trips_events_fragments_table` (`id`,`tripEventId`,`tripDayId`,`legnum`,`segnum`,`timeZoneId`,`fragmentTimestamp`,`searchTimestamp`,`type`,`subtype`,`savedGroupEventIds`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: EventFragment) {
        // The raw id is bound even when it is 0; the nullif in the SQL, not this code, makes the
        // substitution.
        statement.bindLong(1, entity.id)
        // tripEventId, legnum and segnum are Int values widened to Long. getEventsFragments
        // narrows them back with toInt(), so any value that fits in an Int round-trips exactly.
        statement.bindLong(2, entity.tripEventId.toLong())
        val _tmpTripDayId: String? = entity.tripDayId
        if (_tmpTripDayId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpTripDayId)
        }
        statement.bindLong(4, entity.legnum.toLong())
        statement.bindLong(5, entity.segnum.toLong())
        val _tmpTimeZoneId: String? = entity.timeZoneId
        if (_tmpTimeZoneId == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpTimeZoneId)
        }
        // The two timestamps and the subtype are read through getter methods, and
        // getEventsFragments writes them back through the matching setters rather than through
        // properties.
        statement.bindLong(7, entity.getFragmentTimestamp())
        statement.bindLong(8, entity.getSearchTimestamp())
        // Type and subtype are written with the converters' toString and read back with
        // toApiV3EventType and toApiV3EventSubtype. A value that converts to null is stored as
        // NULL, and the read-side converter then receives null.
        val _tmpType: String? = EventTypeConverter.toString(entity.type)
        if (_tmpType == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpType)
        }
        val _tmpSubtype: String? = EventSubtypeConverter.toString(entity.getSubtype())
        if (_tmpSubtype == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpSubtype)
        }
        // The list of ints is flattened into one text column by IntegerListConverter.toString, and
        // getEventsFragments restores it with toIntegerList. Both directions must agree on the
        // text format, or the saved ids will not read back.
        val _tmpSavedGroupEventIds: String? =
            IntegerListConverter.toString(entity.savedGroupEventIds)
        if (_tmpSavedGroupEventIds == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpSavedGroupEventIds)
        }
      }
    }
    // The share id gets the same nullif handling as event fragments: 0 is inserted as NULL, and
    // any other id replaces the row with that id. The four flags editor, accountConfirmed, owner
    // and currentUser are each stored as 1 or 0.
    this.__insertAdapterOfTripShare = object : EntityInsertAdapter<TripShare>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `trips_shares_table` (`id`,`tripDetailsId`,`editor`,`accountConfirmed`,`owner`,`currentUser`,`displayName`,`encodedUid`,`emailAddress`,`avatarUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TripShare) {
        statement.bindLong(1, entity.getId())
        val _tmpTripDetailsId: String? = entity.tripDetailsId
        if (_tmpTripDetailsId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpTripDetailsId)
        }
        // The flags are read through the is-prefixed getters. getTripsShares rebuilds them with !=
        // 0 and passes them to the TripShare constructor in this same order.
        val _tmp: Int = if (entity.isEditor()) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmp_1: Int = if (entity.isAccountConfirmed()) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isOwner()) 1 else 0
        statement.bindLong(5, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.isCurrentUser()) 1 else 0
        statement.bindLong(6, _tmp_3.toLong())
        val _tmpDisplayName: String? = entity.displayName
        if (_tmpDisplayName == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpDisplayName)
        }
        val _tmpEncodedUid: String? = entity.encodedUid
        if (_tmpEncodedUid == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpEncodedUid)
        }
        val _tmpEmailAddress: String? = entity.emailAddress
        if (_tmpEmailAddress == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpEmailAddress)
        }
        val _tmpAvatarUrl: String? = entity.avatarUrl
        if (_tmpAvatarUrl == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpAvatarUrl)
        }
      }
    }
    // Each of the four values is bound with bindLong or bindText and no null branch, so the holder
    // must carry a trip id, detail text and event id. getEventId() is written into the tripEventId
    // column, and both readers map that column back through setEventId.
    this.__insertAdapterOfEventDetailsHolder = object :
        EntityInsertAdapter<EventDetailsHolder>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `trips_events_details_table` (`id`,`tripDetailsId`,`eventDetailsJson`,`tripEventId`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: EventDetailsHolder) {
        statement.bindLong(1, entity.getId())
        statement.bindText(2, entity.getTripDetailsId())
        statement.bindText(3, entity.eventDetailsJson)
        statement.bindText(4, entity.getEventId())
      }
    }
    // Unlike the tables with numeric keys, the note id is text and is bound directly with no
    // nullif. Each note's own id therefore decides whether OR REPLACE overwrites an earlier note
    // with that id, and deleteTripNote removes notes by the same id.
    this.__insertAdapterOfTripNotesHolder = object : EntityInsertAdapter<TripNotesHolder>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `trips_notes_table` (`id`,`tripDetailsId`,`noteJson`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TripNotesHolder) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.tripDetailsId)
        statement.bindText(3, entity.noteJson)
      }
    }
    // This query lists the four text fields first and puts id fifth, so the placeholder numbers in
    // bind follow that order instead of the id-first order used by the other adapters. nullif
    // applies only to the fifth placeholder.
    this.__insertAdapterOfTripDisplayMessage = object : EntityInsertAdapter<TripDisplayMessage>()
        {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `trips_details_display_messages_table` (`localizedHeaderText`,`localizedText`,`localizedLinkText`,`linkUrl`,`id`,`tripDetailsId`) VALUES (?,?,?,?,nullif(?, 0),?)"

      protected override fun bind(statement: SQLiteStatement, entity: TripDisplayMessage) {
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
        // Position 5 is the id: a 0 bound here becomes NULL through nullif(?, 0), and any other
        // value replaces the row with that id.
        statement.bindLong(5, entity.id)
        val _tmpTripDetailsId: String? = entity.tripDetailsId
        if (_tmpTripDetailsId == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpTripDetailsId)
        }
      }
    }
  }

  /**
   * Wraps the inherited saveTrip in a single transaction. If it throws partway, the writes made
   * inside the block are rolled back; if it finishes, they commit together, so readers do not see
   * a half-saved trip.
   */
  public override suspend fun saveTrip(response: TripDetailsResponse): Unit =
      performInTransactionSuspending(__db) {
    super.saveTrip(response)
  }

  /**
   * performSuspending(__db, false, true) runs the block on a writable connection inside a
   * transaction. A list is therefore inserted all or nothing: if one entity fails, the rows
   * already inserted in the same call are rolled back. An empty list performs no inserts.
   */
  public override suspend fun saveTripsShares(tripsShares: List<TripShare>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTripShare.insert(_connection, tripsShares)
  }

  /**
   * Fragments with id 0 receive new rows through nullif, and the others replace their existing
   * rows. The whole list shares one transaction.
   */
  public override suspend fun saveEventsFragments(eventFragments: List<EventFragment>):
      Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEventFragment.insert(_connection, eventFragments)
  }

  /**
   * Days are keyed by their text id, so saving a day again with the same id replaces the earlier
   * row under OR REPLACE.
   */
  public override suspend fun saveTripsDays(tripDays: List<TripDay>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTripDay.insert(_connection, tripDays)
  }

  /**
   * Messages with id 0 are inserted as new rows, and messages with a nonzero id replace the stored
   * row that has the same id.
   */
  public override suspend fun saveDisplayMessages(displayMessages: List<TripDisplayMessage>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTripDisplayMessage.insert(_connection, displayMessages)
  }

  /**
   * Event-detail holders follow the same zero-id rule as fragments and shares. Because every field
   * is bound as non-null, one holder with a missing value fails the call and rolls back the whole
   * list.
   */
  public override suspend fun saveEventsDetails(entities: List<EventDetailsHolder>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEventDetailsHolder.insert(_connection, entities)
  }

  /**
   * Notes are written in one transaction, and any note whose text id already exists is
   * overwritten.
   */
  public override suspend fun saveTripNotes(entities: List<TripNotesHolder>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTripNotesHolder.insert(_connection, entities)
  }

  /**
   * Takes a single entity instead of a list, with the same write transaction and
   * replace-on-conflict behaviour as the list savers.
   */
  public override suspend fun saveTripDetails(tripDetails: TripDetails): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTripDetails.insert(_connection, tripDetails)
  }

  /**
   * Returns a Flow rather than a value. createFlow runs the query when the Flow is collected and
   * again each time trips_details_table is invalidated by a write through this database, emitting
   * a fresh list each time. LIMIT 1 caps each emission at one element, and an empty list means no
   * trip matched.
   */
  public override fun getLiveTripDetails(tripId: String): Flow<List<TripDetails>> {
    // In SQLite, LIKE compares ASCII letters case-insensitively, and % or _ inside the bound id
    // act as wildcards, so the argument works as a pattern. For example, an id of "ab%" matches
    // both "abc" and "ABD".
    val _sql: String = "SELECT * FROM trips_details_table WHERE encodedTripId LIKE ? LIMIT 1"
    // Each run happens inside a transaction. Only trips_details_table is watched, so writes to
    // days, shares or any other table do not cause a new emission.
    return createFlow(__db, true, arrayOf("trips_details_table")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, tripId)
        // Column positions are looked up by name once per run, before any row is stepped.
        // getColumnIndexOrThrow throws if a name is missing from the result, so a schema mismatch
        // fails here instead of returning wrong data.
        val _columnIndexOfEncodedTripId: Int = getColumnIndexOrThrow(_stmt, "encodedTripId")
        val _columnIndexOfFullTripId: Int = getColumnIndexOrThrow(_stmt, "fullTripId")
        val _columnIndexOfTripName: Int = getColumnIndexOrThrow(_stmt, "tripName")
        val _columnIndexOfDestination: Int = getColumnIndexOrThrow(_stmt, "destination")
        val _columnIndexOfDestinationId: Int = getColumnIndexOrThrow(_stmt, "destinationId")
        val _columnIndexOfDestinationImageUrl: Int = getColumnIndexOrThrow(_stmt,
            "destinationImageUrl")
        val _columnIndexOfDestinationLat: Int = getColumnIndexOrThrow(_stmt, "destinationLat")
        val _columnIndexOfDestinationLon: Int = getColumnIndexOrThrow(_stmt, "destinationLon")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfShareUrl: Int = getColumnIndexOrThrow(_stmt, "shareUrl")
        val _columnIndexOfUpcoming: Int = getColumnIndexOrThrow(_stmt, "upcoming")
        val _columnIndexOfStartTimestamp: Int = getColumnIndexOrThrow(_stmt, "startTimestamp")
        val _columnIndexOfEndTimestamp: Int = getColumnIndexOrThrow(_stmt, "endTimestamp")
        val _columnIndexOfModificationTimestamp: Int = getColumnIndexOrThrow(_stmt,
            "modificationTimestamp")
        val _columnIndexOfFocusTripEventId: Int = getColumnIndexOrThrow(_stmt, "focusTripEventId")
        val _columnIndexOfFocusLegnum: Int = getColumnIndexOrThrow(_stmt, "focusLegnum")
        val _columnIndexOfFocusSegnum: Int = getColumnIndexOrThrow(_stmt, "focusSegnum")
        val _columnIndexOfPermissions: Int = getColumnIndexOrThrow(_stmt, "permissions")
        val _columnIndexOfUserNotificationPreferences: Int = getColumnIndexOrThrow(_stmt,
            "userNotificationPreferences")
        val _columnIndexOfPublicAccess: Int = getColumnIndexOrThrow(_stmt, "publicAccess")
        val _columnIndexOfIsBusiness: Int = getColumnIndexOrThrow(_stmt, "isBusiness")
        val _columnIndexOfCartCheckoutPath: Int = getColumnIndexOrThrow(_stmt, "cartCheckoutPath")
        // The result is built fresh on every run of the query, so each emission is a new list.
        val _result: MutableList<TripDetails> = mutableListOf()
        // step() returns false once no rows remain. With LIMIT 1 this loop runs at most once.
        while (_stmt.step()) {
          val _item: TripDetails
          _item = TripDetails()
          val _tmpEncodedTripId: String
          // encodedTripId is read with getText and no isNull check, which matches the adapter that
          // never writes NULL into this column.
          _tmpEncodedTripId = _stmt.getText(_columnIndexOfEncodedTripId)
          _item.encodedTripId = _tmpEncodedTripId
          val _tmpFullTripId: String?
          if (_stmt.isNull(_columnIndexOfFullTripId)) {
            _tmpFullTripId = null
          } else {
            _tmpFullTripId = _stmt.getText(_columnIndexOfFullTripId)
          }
          _item.fullTripId = _tmpFullTripId
          val _tmpTripName: String?
          if (_stmt.isNull(_columnIndexOfTripName)) {
            _tmpTripName = null
          } else {
            _tmpTripName = _stmt.getText(_columnIndexOfTripName)
          }
          _item.tripName = _tmpTripName
          val _tmpDestination: String?
          if (_stmt.isNull(_columnIndexOfDestination)) {
            _tmpDestination = null
          } else {
            _tmpDestination = _stmt.getText(_columnIndexOfDestination)
          }
          _item.destination = _tmpDestination
          val _tmpDestinationId: String?
          if (_stmt.isNull(_columnIndexOfDestinationId)) {
            _tmpDestinationId = null
          } else {
            _tmpDestinationId = _stmt.getText(_columnIndexOfDestinationId)
          }
          _item.destinationId = _tmpDestinationId
          val _tmpDestinationImageUrl: String?
          if (_stmt.isNull(_columnIndexOfDestinationImageUrl)) {
            _tmpDestinationImageUrl = null
          } else {
            _tmpDestinationImageUrl = _stmt.getText(_columnIndexOfDestinationImageUrl)
          }
          _item.destinationImageUrl = _tmpDestinationImageUrl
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
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          _item.notes = _tmpNotes
          val _tmpShareUrl: String?
          if (_stmt.isNull(_columnIndexOfShareUrl)) {
            _tmpShareUrl = null
          } else {
            _tmpShareUrl = _stmt.getText(_columnIndexOfShareUrl)
          }
          _item.shareUrl = _tmpShareUrl
          val _tmpUpcoming: Boolean
          // Any nonzero integer reads back as true: a stored 1 gives true, and 0 gives false.
          _tmpUpcoming = _stmt.getLong(_columnIndexOfUpcoming).toInt() != 0
          _item.upcoming = _tmpUpcoming
          val _tmpStartTimestamp: Long
          _tmpStartTimestamp = _stmt.getLong(_columnIndexOfStartTimestamp)
          _item.startTimestamp = _tmpStartTimestamp
          val _tmpEndTimestamp: Long
          _tmpEndTimestamp = _stmt.getLong(_columnIndexOfEndTimestamp)
          _item.endTimestamp = _tmpEndTimestamp
          val _tmpModificationTimestamp: Long
          _tmpModificationTimestamp = _stmt.getLong(_columnIndexOfModificationTimestamp)
          _item.modificationTimestamp = _tmpModificationTimestamp
          val _tmpFocusTripEventId: Int
          // Int fields are read as Long and narrowed with toInt(), which keeps only the low 32
          // bits. Values written by the adapter came from Int, so they round-trip unchanged.
          _tmpFocusTripEventId = _stmt.getLong(_columnIndexOfFocusTripEventId).toInt()
          _item.focusTripEventId = _tmpFocusTripEventId
          val _tmpFocusLegnum: Int
          _tmpFocusLegnum = _stmt.getLong(_columnIndexOfFocusLegnum).toInt()
          _item.focusLegnum = _tmpFocusLegnum
          val _tmpFocusSegnum: Int
          _tmpFocusSegnum = _stmt.getLong(_columnIndexOfFocusSegnum).toInt()
          _item.focusSegnum = _tmpFocusSegnum
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfPermissions)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfPermissions)
          }
          // The converter runs even when the column is NULL. What toPermissions does with that
          // null decides what the entity ends up holding.
          val _tmpPermissions = PermissionsConverter.toPermissions(_tmp)
          _item.permissions = _tmpPermissions
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfUserNotificationPreferences)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfUserNotificationPreferences)
          }
          val _tmpUserNotificationPreferences =
              UserNotificationPreferencesConverter.toUserNotificationPreferences(_tmp_1)
          _item.userNotificationPreferences = _tmpUserNotificationPreferences
          val _tmpPublicAccess: Boolean
          _tmpPublicAccess = _stmt.getLong(_columnIndexOfPublicAccess).toInt() != 0
          _item.publicAccess = _tmpPublicAccess
          val _tmpIsBusiness: Boolean
          _tmpIsBusiness = _stmt.getLong(_columnIndexOfIsBusiness).toInt() != 0
          _item.isBusiness = _tmpIsBusiness
          val _tmpCartCheckoutPath: String?
          if (_stmt.isNull(_columnIndexOfCartCheckoutPath)) {
            _tmpCartCheckoutPath = null
          } else {
            _tmpCartCheckoutPath = _stmt.getText(_columnIndexOfCartCheckoutPath)
          }
          _item.cartCheckoutPath = _tmpCartCheckoutPath
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed whether the loop finishes or throws, and the Flow's next run
        // prepares a new statement.
        _stmt.close()
      }
    }
  }

  /**
   * performSuspending(__db, true, false) gives a read-only connection with no transaction. The
   * fragments come back in ascending id order, and an unknown day id yields an empty list.
   */
  public override suspend fun getEventsFragments(dayId: String): List<EventFragment> {
    // dayId is a LIKE pattern, matched against tripDayId with the same case and wildcard rules as
    // the trip id lookups.
    val _sql: String = "SELECT * FROM trips_events_fragments_table WHERE tripDayId LIKE ? ORDER BY id ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, dayId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTripEventId: Int = getColumnIndexOrThrow(_stmt, "tripEventId")
        val _columnIndexOfTripDayId: Int = getColumnIndexOrThrow(_stmt, "tripDayId")
        val _columnIndexOfLegnum: Int = getColumnIndexOrThrow(_stmt, "legnum")
        val _columnIndexOfSegnum: Int = getColumnIndexOrThrow(_stmt, "segnum")
        val _columnIndexOfTimeZoneId: Int = getColumnIndexOrThrow(_stmt, "timeZoneId")
        val _columnIndexOfFragmentTimestamp: Int = getColumnIndexOrThrow(_stmt, "fragmentTimestamp")
        val _columnIndexOfSearchTimestamp: Int = getColumnIndexOrThrow(_stmt, "searchTimestamp")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfSubtype: Int = getColumnIndexOrThrow(_stmt, "subtype")
        val _columnIndexOfSavedGroupEventIds: Int = getColumnIndexOrThrow(_stmt,
            "savedGroupEventIds")
        val _result: MutableList<EventFragment> = mutableListOf()
        while (_stmt.step()) {
          val _item: EventFragment
          _item = EventFragment()
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          // The stored id is copied back, so saving this fragment again replaces its row instead
          // of adding a new one; that only happens when the id is 0.
          _item.id = _tmpId
          val _tmpTripEventId: Int
          _tmpTripEventId = _stmt.getLong(_columnIndexOfTripEventId).toInt()
          _item.tripEventId = _tmpTripEventId
          val _tmpTripDayId: String?
          if (_stmt.isNull(_columnIndexOfTripDayId)) {
            _tmpTripDayId = null
          } else {
            _tmpTripDayId = _stmt.getText(_columnIndexOfTripDayId)
          }
          _item.tripDayId = _tmpTripDayId
          val _tmpLegnum: Int
          _tmpLegnum = _stmt.getLong(_columnIndexOfLegnum).toInt()
          _item.legnum = _tmpLegnum
          val _tmpSegnum: Int
          _tmpSegnum = _stmt.getLong(_columnIndexOfSegnum).toInt()
          _item.segnum = _tmpSegnum
          val _tmpTimeZoneId: String?
          if (_stmt.isNull(_columnIndexOfTimeZoneId)) {
            _tmpTimeZoneId = null
          } else {
            _tmpTimeZoneId = _stmt.getText(_columnIndexOfTimeZoneId)
          }
          _item.timeZoneId = _tmpTimeZoneId
          val _tmpFragmentTimestamp: Long
          _tmpFragmentTimestamp = _stmt.getLong(_columnIndexOfFragmentTimestamp)
          // The timestamps go back through setters, mirroring the getters the adapter used when
          // writing.
          _item.setFragmentTimestamp(_tmpFragmentTimestamp)
          val _tmpSearchTimestamp: Long
          _tmpSearchTimestamp = _stmt.getLong(_columnIndexOfSearchTimestamp)
          _item.setSearchTimestamp(_tmpSearchTimestamp)
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfType)
          }
          // toApiV3EventType receives the stored text, or null for a NULL column, and its result
          // becomes the fragment's type.
          val _tmpType = EventTypeConverter.toApiV3EventType(_tmp)
          _item.type = _tmpType
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfSubtype)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSubtype)
          }
          val _tmpSubtype = EventSubtypeConverter.toApiV3EventSubtype(_tmp_1)
          _item.setSubtype(_tmpSubtype)
          val _tmpSavedGroupEventIds: MutableList<Int>?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfSavedGroupEventIds)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfSavedGroupEventIds)
          }
          // A NULL column is passed to toIntegerList as null, and the converter's result is
          // assigned as is.
          _tmpSavedGroupEventIds = IntegerListConverter.toIntegerList(_tmp_2)
          _item.savedGroupEventIds = _tmpSavedGroupEventIds
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Shares for one trip come back in ascending id order. Unlike the TripDetails readers, each
   * TripShare is built only after all ten values are read, through its constructor.
   */
  public override suspend fun getTripsShares(tripId: String): List<TripShare> {
    val _sql: String = "SELECT * FROM trips_shares_table WHERE tripDetailsId LIKE ? ORDER BY id ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, tripId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTripDetailsId: Int = getColumnIndexOrThrow(_stmt, "tripDetailsId")
        val _columnIndexOfEditor: Int = getColumnIndexOrThrow(_stmt, "editor")
        val _columnIndexOfAccountConfirmed: Int = getColumnIndexOrThrow(_stmt, "accountConfirmed")
        val _columnIndexOfOwner: Int = getColumnIndexOrThrow(_stmt, "owner")
        val _columnIndexOfCurrentUser: Int = getColumnIndexOrThrow(_stmt, "currentUser")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfEncodedUid: Int = getColumnIndexOrThrow(_stmt, "encodedUid")
        val _columnIndexOfEmailAddress: Int = getColumnIndexOrThrow(_stmt, "emailAddress")
        val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatarUrl")
        val _result: MutableList<TripShare> = mutableListOf()
        while (_stmt.step()) {
          val _item: TripShare
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTripDetailsId: String?
          if (_stmt.isNull(_columnIndexOfTripDetailsId)) {
            _tmpTripDetailsId = null
          } else {
            _tmpTripDetailsId = _stmt.getText(_columnIndexOfTripDetailsId)
          }
          val _tmpIsEditor: Boolean
          // All four flags are rebuilt with != 0, mirroring the 1/0 encoding in the share adapter.
          _tmpIsEditor = _stmt.getLong(_columnIndexOfEditor).toInt() != 0
          val _tmpIsAccountConfirmed: Boolean
          _tmpIsAccountConfirmed = _stmt.getLong(_columnIndexOfAccountConfirmed).toInt() != 0
          val _tmpIsOwner: Boolean
          _tmpIsOwner = _stmt.getLong(_columnIndexOfOwner).toInt() != 0
          val _tmpIsCurrentUser: Boolean
          _tmpIsCurrentUser = _stmt.getLong(_columnIndexOfCurrentUser).toInt() != 0
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpEncodedUid: String?
          if (_stmt.isNull(_columnIndexOfEncodedUid)) {
            _tmpEncodedUid = null
          } else {
            _tmpEncodedUid = _stmt.getText(_columnIndexOfEncodedUid)
          }
          val _tmpEmailAddress: String?
          if (_stmt.isNull(_columnIndexOfEmailAddress)) {
            _tmpEmailAddress = null
          } else {
            _tmpEmailAddress = _stmt.getText(_columnIndexOfEmailAddress)
          }
          val _tmpAvatarUrl: String?
          if (_stmt.isNull(_columnIndexOfAvatarUrl)) {
            _tmpAvatarUrl = null
          } else {
            _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl)
          }
          // The arguments are positional, so their order must match the TripShare constructor's
          // parameter order. Swapping two Boolean or two String values would compile and silently
          // mix up the fields.
          _item = TripShare(_tmpId,
              _tmpTripDetailsId,
              _tmpIsEditor,
              _tmpIsAccountConfirmed,
              _tmpIsOwner,
              _tmpIsCurrentUser,
              _tmpDisplayName,
              _tmpEncodedUid,
              _tmpEmailAddress,
              _tmpAvatarUrl)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Notes for a trip come back ordered by id. If the ids are stored as text, that order is text
   * order, where "10" sorts before "9".
   */
  public override suspend fun getTripNotes(tripId: String): List<TripNotesHolder> {
    val _sql: String = "SELECT * FROM trips_notes_table WHERE tripDetailsId LIKE ? ORDER BY id ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, tripId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTripDetailsId: Int = getColumnIndexOrThrow(_stmt, "tripDetailsId")
        val _columnIndexOfNoteJson: Int = getColumnIndexOrThrow(_stmt, "noteJson")
        val _result: MutableList<TripNotesHolder> = mutableListOf()
        while (_stmt.step()) {
          val _item: TripNotesHolder
          val _tmpId: String
          // All three note columns are read with getText and no null checks, which matches the
          // notes adapter, which never writes NULL.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTripDetailsId: String
          _tmpTripDetailsId = _stmt.getText(_columnIndexOfTripDetailsId)
          val _tmpNoteJson: String
          _tmpNoteJson = _stmt.getText(_columnIndexOfNoteJson)
          _item = TripNotesHolder(_tmpId, _tmpTripDetailsId, _tmpNoteJson)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Display messages for one trip come back ordered by their numeric id.
   */
  public override suspend fun getDisplayMessages(tripId: String): List<TripDisplayMessage> {
    val _sql: String = "SELECT * FROM trips_details_display_messages_table WHERE tripDetailsId LIKE ? ORDER BY id ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, tripId)
        val _columnIndexOfLocalizedHeaderText: Int = getColumnIndexOrThrow(_stmt,
            "localizedHeaderText")
        val _columnIndexOfLocalizedText: Int = getColumnIndexOrThrow(_stmt, "localizedText")
        val _columnIndexOfLocalizedLinkText: Int = getColumnIndexOrThrow(_stmt, "localizedLinkText")
        val _columnIndexOfLinkUrl: Int = getColumnIndexOrThrow(_stmt, "linkUrl")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTripDetailsId: Int = getColumnIndexOrThrow(_stmt, "tripDetailsId")
        val _result: MutableList<TripDisplayMessage> = mutableListOf()
        while (_stmt.step()) {
          val _item: TripDisplayMessage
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
          // Only the four text fields go into the constructor. id and tripDetailsId are set on the
          // object afterwards, from the columns read next.
          _item = TripDisplayMessage(_tmpLocalizedHeaderText, _tmpLocalizedText,
              _tmpLocalizedLinkText, _tmpLinkUrl)
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _item.id = _tmpId
          val _tmpTripDetailsId: String?
          if (_stmt.isNull(_columnIndexOfTripDetailsId)) {
            _tmpTripDetailsId = null
          } else {
            _tmpTripDetailsId = _stmt.getText(_columnIndexOfTripDetailsId)
          }
          _item.tripDetailsId = _tmpTripDetailsId
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * There is no WHERE or ORDER BY, so this returns every stored event-detail holder across all
   * trips, in whatever order SQLite produces. An empty table gives an empty list.
   */
  public override suspend fun getAllTripsEventsDetails(): List<EventDetailsHolder> {
    val _sql: String = "SELECT * FROM trips_events_details_table"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTripDetailsId: Int = getColumnIndexOrThrow(_stmt, "tripDetailsId")
        val _columnIndexOfEventDetailsJson: Int = getColumnIndexOrThrow(_stmt, "eventDetailsJson")
        // The value later passed to setEventId comes from the tripEventId column, which is where
        // the adapter writes getEventId().
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "tripEventId")
        val _result: MutableList<EventDetailsHolder> = mutableListOf()
        while (_stmt.step()) {
          val _item: EventDetailsHolder
          _item = EventDetailsHolder()
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          // Holders are filled through setters after the no-argument constructor. All four columns
          // are read without null checks, which matches the adapter's non-null binds.
          _item.setId(_tmpId)
          val _tmpTripDetailsId: String
          _tmpTripDetailsId = _stmt.getText(_columnIndexOfTripDetailsId)
          _item.setTripDetailsId(_tmpTripDetailsId)
          val _tmpEventDetailsJson: String
          _tmpEventDetailsJson = _stmt.getText(_columnIndexOfEventDetailsJson)
          _item.eventDetailsJson = _tmpEventDetailsJson
          val _tmpEventId: String
          _tmpEventId = _stmt.getText(_columnIndexOfEventId)
          _item.setEventId(_tmpEventId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * There is no ORDER BY, so the order of the returned days is not fixed by the SQL. Callers that
   * need the days in date order must sort them by dateTimestamp themselves.
   */
  public override suspend fun getTripDays(tripId: String): List<TripDay> {
    val _sql: String = "SELECT * FROM trips_days_table WHERE tripDetailsId LIKE ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, tripId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTripDetailsId: Int = getColumnIndexOrThrow(_stmt, "tripDetailsId")
        val _columnIndexOfDateTimestamp: Int = getColumnIndexOrThrow(_stmt, "dateTimestamp")
        val _columnIndexOfCityName: Int = getColumnIndexOrThrow(_stmt, "cityName")
        val _result: MutableList<TripDay> = mutableListOf()
        while (_stmt.step()) {
          val _item: TripDay
          _item = TripDay()
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          _item.id = _tmpId
          val _tmpTripDetailsId: String?
          if (_stmt.isNull(_columnIndexOfTripDetailsId)) {
            _tmpTripDetailsId = null
          } else {
            _tmpTripDetailsId = _stmt.getText(_columnIndexOfTripDetailsId)
          }
          _item.tripDetailsId = _tmpTripDetailsId
          val _tmpDateTimestamp: Long
          _tmpDateTimestamp = _stmt.getLong(_columnIndexOfDateTimestamp)
          _item.dateTimestamp = _tmpDateTimestamp
          val _tmpCityName: String?
          if (_stmt.isNull(_columnIndexOfCityName)) {
            _tmpCityName = null
          } else {
            _tmpCityName = _stmt.getText(_columnIndexOfCityName)
          }
          _item.cityName = _tmpCityName
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Steps at most once. The first matching row becomes the result and any further matches of the
   * LIKE pattern are ignored; with no LIMIT or ORDER BY, the SQL does not fix which matching row
   * comes first. When no row matches, the result is null.
   */
  public override suspend fun getTripDetails(id: String): TripDetails? {
    val _sql: String = "SELECT * FROM trips_details_table WHERE encodedTripId LIKE ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfEncodedTripId: Int = getColumnIndexOrThrow(_stmt, "encodedTripId")
        val _columnIndexOfFullTripId: Int = getColumnIndexOrThrow(_stmt, "fullTripId")
        val _columnIndexOfTripName: Int = getColumnIndexOrThrow(_stmt, "tripName")
        val _columnIndexOfDestination: Int = getColumnIndexOrThrow(_stmt, "destination")
        val _columnIndexOfDestinationId: Int = getColumnIndexOrThrow(_stmt, "destinationId")
        val _columnIndexOfDestinationImageUrl: Int = getColumnIndexOrThrow(_stmt,
            "destinationImageUrl")
        val _columnIndexOfDestinationLat: Int = getColumnIndexOrThrow(_stmt, "destinationLat")
        val _columnIndexOfDestinationLon: Int = getColumnIndexOrThrow(_stmt, "destinationLon")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfShareUrl: Int = getColumnIndexOrThrow(_stmt, "shareUrl")
        val _columnIndexOfUpcoming: Int = getColumnIndexOrThrow(_stmt, "upcoming")
        val _columnIndexOfStartTimestamp: Int = getColumnIndexOrThrow(_stmt, "startTimestamp")
        val _columnIndexOfEndTimestamp: Int = getColumnIndexOrThrow(_stmt, "endTimestamp")
        val _columnIndexOfModificationTimestamp: Int = getColumnIndexOrThrow(_stmt,
            "modificationTimestamp")
        val _columnIndexOfFocusTripEventId: Int = getColumnIndexOrThrow(_stmt, "focusTripEventId")
        val _columnIndexOfFocusLegnum: Int = getColumnIndexOrThrow(_stmt, "focusLegnum")
        val _columnIndexOfFocusSegnum: Int = getColumnIndexOrThrow(_stmt, "focusSegnum")
        val _columnIndexOfPermissions: Int = getColumnIndexOrThrow(_stmt, "permissions")
        val _columnIndexOfUserNotificationPreferences: Int = getColumnIndexOrThrow(_stmt,
            "userNotificationPreferences")
        val _columnIndexOfPublicAccess: Int = getColumnIndexOrThrow(_stmt, "publicAccess")
        val _columnIndexOfIsBusiness: Int = getColumnIndexOrThrow(_stmt, "isBusiness")
        val _columnIndexOfCartCheckoutPath: Int = getColumnIndexOrThrow(_stmt, "cartCheckoutPath")
        val _result: TripDetails?
        if (_stmt.step()) {
          _result = TripDetails()
          val _tmpEncodedTripId: String
          _tmpEncodedTripId = _stmt.getText(_columnIndexOfEncodedTripId)
          _result.encodedTripId = _tmpEncodedTripId
          val _tmpFullTripId: String?
          if (_stmt.isNull(_columnIndexOfFullTripId)) {
            _tmpFullTripId = null
          } else {
            _tmpFullTripId = _stmt.getText(_columnIndexOfFullTripId)
          }
          _result.fullTripId = _tmpFullTripId
          val _tmpTripName: String?
          if (_stmt.isNull(_columnIndexOfTripName)) {
            _tmpTripName = null
          } else {
            _tmpTripName = _stmt.getText(_columnIndexOfTripName)
          }
          _result.tripName = _tmpTripName
          val _tmpDestination: String?
          if (_stmt.isNull(_columnIndexOfDestination)) {
            _tmpDestination = null
          } else {
            _tmpDestination = _stmt.getText(_columnIndexOfDestination)
          }
          _result.destination = _tmpDestination
          val _tmpDestinationId: String?
          if (_stmt.isNull(_columnIndexOfDestinationId)) {
            _tmpDestinationId = null
          } else {
            _tmpDestinationId = _stmt.getText(_columnIndexOfDestinationId)
          }
          _result.destinationId = _tmpDestinationId
          val _tmpDestinationImageUrl: String?
          if (_stmt.isNull(_columnIndexOfDestinationImageUrl)) {
            _tmpDestinationImageUrl = null
          } else {
            _tmpDestinationImageUrl = _stmt.getText(_columnIndexOfDestinationImageUrl)
          }
          _result.destinationImageUrl = _tmpDestinationImageUrl
          val _tmpDestinationLat: Double?
          if (_stmt.isNull(_columnIndexOfDestinationLat)) {
            _tmpDestinationLat = null
          } else {
            _tmpDestinationLat = _stmt.getDouble(_columnIndexOfDestinationLat)
          }
          _result.destinationLat = _tmpDestinationLat
          val _tmpDestinationLon: Double?
          if (_stmt.isNull(_columnIndexOfDestinationLon)) {
            _tmpDestinationLon = null
          } else {
            _tmpDestinationLon = _stmt.getDouble(_columnIndexOfDestinationLon)
          }
          _result.destinationLon = _tmpDestinationLon
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          _result.notes = _tmpNotes
          val _tmpShareUrl: String?
          if (_stmt.isNull(_columnIndexOfShareUrl)) {
            _tmpShareUrl = null
          } else {
            _tmpShareUrl = _stmt.getText(_columnIndexOfShareUrl)
          }
          _result.shareUrl = _tmpShareUrl
          val _tmpUpcoming: Boolean
          _tmpUpcoming = _stmt.getLong(_columnIndexOfUpcoming).toInt() != 0
          _result.upcoming = _tmpUpcoming
          val _tmpStartTimestamp: Long
          _tmpStartTimestamp = _stmt.getLong(_columnIndexOfStartTimestamp)
          _result.startTimestamp = _tmpStartTimestamp
          val _tmpEndTimestamp: Long
          _tmpEndTimestamp = _stmt.getLong(_columnIndexOfEndTimestamp)
          _result.endTimestamp = _tmpEndTimestamp
          val _tmpModificationTimestamp: Long
          _tmpModificationTimestamp = _stmt.getLong(_columnIndexOfModificationTimestamp)
          _result.modificationTimestamp = _tmpModificationTimestamp
          val _tmpFocusTripEventId: Int
          _tmpFocusTripEventId = _stmt.getLong(_columnIndexOfFocusTripEventId).toInt()
          _result.focusTripEventId = _tmpFocusTripEventId
          val _tmpFocusLegnum: Int
          _tmpFocusLegnum = _stmt.getLong(_columnIndexOfFocusLegnum).toInt()
          _result.focusLegnum = _tmpFocusLegnum
          val _tmpFocusSegnum: Int
          _tmpFocusSegnum = _stmt.getLong(_columnIndexOfFocusSegnum).toInt()
          _result.focusSegnum = _tmpFocusSegnum
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfPermissions)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfPermissions)
          }
          val _tmpPermissions = PermissionsConverter.toPermissions(_tmp)
          _result.permissions = _tmpPermissions
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfUserNotificationPreferences)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfUserNotificationPreferences)
          }
          val _tmpUserNotificationPreferences =
              UserNotificationPreferencesConverter.toUserNotificationPreferences(_tmp_1)
          _result.userNotificationPreferences = _tmpUserNotificationPreferences
          val _tmpPublicAccess: Boolean
          _tmpPublicAccess = _stmt.getLong(_columnIndexOfPublicAccess).toInt() != 0
          _result.publicAccess = _tmpPublicAccess
          val _tmpIsBusiness: Boolean
          _tmpIsBusiness = _stmt.getLong(_columnIndexOfIsBusiness).toInt() != 0
          _result.isBusiness = _tmpIsBusiness
          val _tmpCartCheckoutPath: String?
          if (_stmt.isNull(_columnIndexOfCartCheckoutPath)) {
            _tmpCartCheckoutPath = null
          } else {
            _tmpCartCheckoutPath = _stmt.getText(_columnIndexOfCartCheckoutPath)
          }
          _result.cartCheckoutPath = _tmpCartCheckoutPath
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This is the per-trip version of getAllTripsEventsDetails. It keeps only holders whose
   * tripDetailsId matches the pattern and orders them by ascending id.
   */
  public override suspend fun getEventsDetails(tripId: String): List<EventDetailsHolder> {
    val _sql: String = "SELECT * FROM trips_events_details_table WHERE tripDetailsId LIKE ? ORDER BY id ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, tripId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTripDetailsId: Int = getColumnIndexOrThrow(_stmt, "tripDetailsId")
        val _columnIndexOfEventDetailsJson: Int = getColumnIndexOrThrow(_stmt, "eventDetailsJson")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "tripEventId")
        val _result: MutableList<EventDetailsHolder> = mutableListOf()
        while (_stmt.step()) {
          val _item: EventDetailsHolder
          _item = EventDetailsHolder()
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _item.setId(_tmpId)
          val _tmpTripDetailsId: String
          _tmpTripDetailsId = _stmt.getText(_columnIndexOfTripDetailsId)
          _item.setTripDetailsId(_tmpTripDetailsId)
          val _tmpEventDetailsJson: String
          _tmpEventDetailsJson = _stmt.getText(_columnIndexOfEventDetailsJson)
          _item.eventDetailsJson = _tmpEventDetailsJson
          val _tmpEventId: String
          _tmpEventId = _stmt.getText(_columnIndexOfEventId)
          _item.setEventId(_tmpEventId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The adapter only ever writes 1 or 0 into upcoming, so this selects every trip that was saved
   * with upcoming = true. There is no ORDER BY, so the row order is not fixed.
   */
  public override suspend fun getUpcomingTrips(): List<TripDetails> {
    val _sql: String = "SELECT * FROM trips_details_table WHERE upcoming = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfEncodedTripId: Int = getColumnIndexOrThrow(_stmt, "encodedTripId")
        val _columnIndexOfFullTripId: Int = getColumnIndexOrThrow(_stmt, "fullTripId")
        val _columnIndexOfTripName: Int = getColumnIndexOrThrow(_stmt, "tripName")
        val _columnIndexOfDestination: Int = getColumnIndexOrThrow(_stmt, "destination")
        val _columnIndexOfDestinationId: Int = getColumnIndexOrThrow(_stmt, "destinationId")
        val _columnIndexOfDestinationImageUrl: Int = getColumnIndexOrThrow(_stmt,
            "destinationImageUrl")
        val _columnIndexOfDestinationLat: Int = getColumnIndexOrThrow(_stmt, "destinationLat")
        val _columnIndexOfDestinationLon: Int = getColumnIndexOrThrow(_stmt, "destinationLon")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfShareUrl: Int = getColumnIndexOrThrow(_stmt, "shareUrl")
        val _columnIndexOfUpcoming: Int = getColumnIndexOrThrow(_stmt, "upcoming")
        val _columnIndexOfStartTimestamp: Int = getColumnIndexOrThrow(_stmt, "startTimestamp")
        val _columnIndexOfEndTimestamp: Int = getColumnIndexOrThrow(_stmt, "endTimestamp")
        val _columnIndexOfModificationTimestamp: Int = getColumnIndexOrThrow(_stmt,
            "modificationTimestamp")
        val _columnIndexOfFocusTripEventId: Int = getColumnIndexOrThrow(_stmt, "focusTripEventId")
        val _columnIndexOfFocusLegnum: Int = getColumnIndexOrThrow(_stmt, "focusLegnum")
        val _columnIndexOfFocusSegnum: Int = getColumnIndexOrThrow(_stmt, "focusSegnum")
        val _columnIndexOfPermissions: Int = getColumnIndexOrThrow(_stmt, "permissions")
        val _columnIndexOfUserNotificationPreferences: Int = getColumnIndexOrThrow(_stmt,
            "userNotificationPreferences")
        val _columnIndexOfPublicAccess: Int = getColumnIndexOrThrow(_stmt, "publicAccess")
        val _columnIndexOfIsBusiness: Int = getColumnIndexOrThrow(_stmt, "isBusiness")
        val _columnIndexOfCartCheckoutPath: Int = getColumnIndexOrThrow(_stmt, "cartCheckoutPath")
        val _result: MutableList<TripDetails> = mutableListOf()
        while (_stmt.step()) {
          val _item: TripDetails
          _item = TripDetails()
          val _tmpEncodedTripId: String
          _tmpEncodedTripId = _stmt.getText(_columnIndexOfEncodedTripId)
          _item.encodedTripId = _tmpEncodedTripId
          val _tmpFullTripId: String?
          if (_stmt.isNull(_columnIndexOfFullTripId)) {
            _tmpFullTripId = null
          } else {
            _tmpFullTripId = _stmt.getText(_columnIndexOfFullTripId)
          }
          _item.fullTripId = _tmpFullTripId
          val _tmpTripName: String?
          if (_stmt.isNull(_columnIndexOfTripName)) {
            _tmpTripName = null
          } else {
            _tmpTripName = _stmt.getText(_columnIndexOfTripName)
          }
          _item.tripName = _tmpTripName
          val _tmpDestination: String?
          if (_stmt.isNull(_columnIndexOfDestination)) {
            _tmpDestination = null
          } else {
            _tmpDestination = _stmt.getText(_columnIndexOfDestination)
          }
          _item.destination = _tmpDestination
          val _tmpDestinationId: String?
          if (_stmt.isNull(_columnIndexOfDestinationId)) {
            _tmpDestinationId = null
          } else {
            _tmpDestinationId = _stmt.getText(_columnIndexOfDestinationId)
          }
          _item.destinationId = _tmpDestinationId
          val _tmpDestinationImageUrl: String?
          if (_stmt.isNull(_columnIndexOfDestinationImageUrl)) {
            _tmpDestinationImageUrl = null
          } else {
            _tmpDestinationImageUrl = _stmt.getText(_columnIndexOfDestinationImageUrl)
          }
          _item.destinationImageUrl = _tmpDestinationImageUrl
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
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          _item.notes = _tmpNotes
          val _tmpShareUrl: String?
          if (_stmt.isNull(_columnIndexOfShareUrl)) {
            _tmpShareUrl = null
          } else {
            _tmpShareUrl = _stmt.getText(_columnIndexOfShareUrl)
          }
          _item.shareUrl = _tmpShareUrl
          val _tmpUpcoming: Boolean
          _tmpUpcoming = _stmt.getLong(_columnIndexOfUpcoming).toInt() != 0
          _item.upcoming = _tmpUpcoming
          val _tmpStartTimestamp: Long
          _tmpStartTimestamp = _stmt.getLong(_columnIndexOfStartTimestamp)
          _item.startTimestamp = _tmpStartTimestamp
          val _tmpEndTimestamp: Long
          _tmpEndTimestamp = _stmt.getLong(_columnIndexOfEndTimestamp)
          _item.endTimestamp = _tmpEndTimestamp
          val _tmpModificationTimestamp: Long
          _tmpModificationTimestamp = _stmt.getLong(_columnIndexOfModificationTimestamp)
          _item.modificationTimestamp = _tmpModificationTimestamp
          val _tmpFocusTripEventId: Int
          _tmpFocusTripEventId = _stmt.getLong(_columnIndexOfFocusTripEventId).toInt()
          _item.focusTripEventId = _tmpFocusTripEventId
          val _tmpFocusLegnum: Int
          _tmpFocusLegnum = _stmt.getLong(_columnIndexOfFocusLegnum).toInt()
          _item.focusLegnum = _tmpFocusLegnum
          val _tmpFocusSegnum: Int
          _tmpFocusSegnum = _stmt.getLong(_columnIndexOfFocusSegnum).toInt()
          _item.focusSegnum = _tmpFocusSegnum
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfPermissions)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfPermissions)
          }
          val _tmpPermissions = PermissionsConverter.toPermissions(_tmp)
          _item.permissions = _tmpPermissions
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfUserNotificationPreferences)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfUserNotificationPreferences)
          }
          val _tmpUserNotificationPreferences =
              UserNotificationPreferencesConverter.toUserNotificationPreferences(_tmp_1)
          _item.userNotificationPreferences = _tmpUserNotificationPreferences
          val _tmpPublicAccess: Boolean
          _tmpPublicAccess = _stmt.getLong(_columnIndexOfPublicAccess).toInt() != 0
          _item.publicAccess = _tmpPublicAccess
          val _tmpIsBusiness: Boolean
          _tmpIsBusiness = _stmt.getLong(_columnIndexOfIsBusiness).toInt() != 0
          _item.isBusiness = _tmpIsBusiness
          val _tmpCartCheckoutPath: String?
          if (_stmt.isNull(_columnIndexOfCartCheckoutPath)) {
            _tmpCartCheckoutPath = null
          } else {
            _tmpCartCheckoutPath = _stmt.getText(_columnIndexOfCartCheckoutPath)
          }
          _item.cartCheckoutPath = _tmpCartCheckoutPath
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs in a write transaction. The SQL names only trips_details_table; the days, fragments,
   * shares, notes, event-detail and message tables do not appear in this statement.
   */
  public override suspend fun deleteAllTrips() {
    val _sql: String = "DELETE FROM trips_details_table"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step() runs the DELETE. It produces no rows, so the result of step() is not
        // used.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Because id is matched with LIKE, a pattern containing % or _ can delete more than one trip
   * row, and letter case in ASCII ids is ignored.
   */
  public override suspend fun deleteTripDetails(id: String) {
    val _sql: String = "DELETE FROM trips_details_table WHERE encodedTripId LIKE ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes notes by their text id with the same LIKE matching rules, so a single call can remove
   * more than one note when the id contains wildcards.
   */
  public override suspend fun deleteTripNote(tripNoteId: String) {
    val _sql: String = "DELETE FROM trips_notes_table WHERE id LIKE ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, tripNoteId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Room asks this for the type-converter classes it must supply to the DAO. The empty list means
   * none are needed, since the converters used here are called directly by name.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
