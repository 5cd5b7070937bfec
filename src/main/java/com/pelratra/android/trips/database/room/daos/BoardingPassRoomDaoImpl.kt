/*
 * Stores boarding passes, their flight segments, per-segment trip data and flight tracker
 * responses in SQLite through a RoomDatabase, and maps them back from rows. The constructor builds
 * one reusable adapter per write shape. Inserts use INSERT OR REPLACE, updates use UPDATE OR ABORT
 * keyed on each table's id column, and deletes match a single key column. Every plain write runs
 * through performSuspending as a read-write call inside a transaction, and every plain read
 * prepares its own statement as a read-only call, binds its arguments, finds columns by name and
 * closes the statement in a finally block. Three overrides instead wrap inherited
 * BoardingPassRoomDao logic in performInTransactionSuspending, so whatever that logic does commits
 * or rolls back as one unit.
 */
package com.pelratra.android.trips.database.room.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import boardingpass.BoardingPass
import boardingpass.BoardingPassSegment
import boardingpass.BoardingPassTripData
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse
import kotlin.reflect.KClass

/**
 * The constructor takes only the database that every method runs against. Adapters and queries are
 * built from that one handle, so two instances built on different databases never share rows or
 * statements.
 */
@Suppress("UNCHECKED_CAST")
class BoardingPassRoomDaoImpl(
    __db: RoomDatabase,
) : BoardingPassRoomDao() {
    /**
     * Database handle used by every method. The constructor parameter has the same name and
     * shadows it, which is why init must write this.__db rather than a bare __db.
     */
    private val __db: RoomDatabase

    /**
     * Writes a full boarding_pass row. With OR REPLACE, saving a pass whose key already exists
     * deletes the old row and inserts the new one instead of failing; the update adapter treats
     * encodedId as that key.
     */
    private val __insertAdapterOfBoardingPass: EntityInsertAdapter<BoardingPass>

    /**
     * Inserts segment rows and supplies the rowid that saveBoardingPassSegment returns. An id of 0
     * is turned into NULL in the SQL so the database can choose the key.
     */
    private val __insertAdapterOfBoardingPassSegment: EntityInsertAdapter<BoardingPassSegment>

    /**
     * Inserts trip data rows with the same id-of-0 rule as segments. The row is tied to its
     * segment only through the boardingPassSegmentId value the caller sets.
     */
    private val __insertAdapterOfBoardingPassTripData: EntityInsertAdapter<BoardingPassTripData>

    /**
     * Deletes one trip data row by id. Every other field of the entity passed to it is ignored.
     */
    private val __deleteAdapterOfBoardingPassTripData: EntityDeleteOrUpdateAdapter<BoardingPassTripData>

    /**
     * Deletes one flightTrackerResponses row whose encodedString equals the entity's encodedString
     * exactly. This is stricter than getFlightTrackerById, which matches with LIKE.
     */
    private val __deleteAdapterOfFlightTrackerResponse: EntityDeleteOrUpdateAdapter<FlightTrackerResponse>

    /**
     * Rewrites every column of an existing boarding_pass row, found by encodedId.
     */
    private val __updateAdapterOfBoardingPass: EntityDeleteOrUpdateAdapter<BoardingPass>

    /**
     * Rewrites every column of an existing segment row, found by id.
     */
    private val __updateAdapterOfBoardingPassSegment: EntityDeleteOrUpdateAdapter<BoardingPassSegment>

    /**
     * Rewrites every column of an existing trip data row, found by id.
     */
    private val __updateAdapterOfBoardingPassTripData: EntityDeleteOrUpdateAdapter<BoardingPassTripData>

    /**
     * Builds every adapter exactly once; the methods below only reuse them. In each adapter,
     * createQuery and bind must agree place by place, because bind fills the ? placeholders by
     * 1-based index in the order they appear in the SQL.
     */
    init {
        // Must run before any method is called, since every adapter call and query reads this
        // handle.
        this.__db = __db
        this.__insertAdapterOfBoardingPass =
            object : EntityInsertAdapter<BoardingPass>() {
                // The nine columns pair with the nine placeholders by position: 1 is encodedId, 5
                // is originalImage, 9 is lastName. Because a replace writes all nine columns, a
                // second save overwrites optional columns with NULL when the new object leaves
                // them null. The old values are not kept.
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `boarding_pass` (`encodedId`,`creationDateTime`,`imageData`,`mimeType`,`originalImage`,`originalBarcodeFormat`,`actualBarcodeFormat`,`firstName`,`lastName`) VALUES (?,?,?,?,?,?,?,?,?)"

                // Binds each of the nine fields in column order. encodedId and creationDateTime
                // are bound directly. Every nullable text field binds NULL when absent, so the
                // column is cleared rather than left holding an earlier value.
                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: BoardingPass,
                ) {
                    // encodedId is the identity the update adapter and getBoardingPass use, so the
                    // same string must be used to find this pass later.
                    statement.bindText(1, entity.encodedId)
                    statement.bindLong(2, entity.creationDateTime)
                    // Read once into a local so the null check and the bind see the same value.
                    // Every nullable field below follows this pattern.
                    val _tmpImageData: String? = entity.imageData
                    if (_tmpImageData == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindText(3, _tmpImageData)
                    }
                    val _tmpMimeType: String? = entity.mimeType
                    if (_tmpMimeType == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindText(4, _tmpMimeType)
                    }
                    // The boolean is stored as an integer: true binds 1 and false binds 0.
                    // getBoardingPass later reads any nonzero value back as true.
                    val _tmp: Int = if (entity.isOriginalImage) 1 else 0
                    statement.bindLong(5, _tmp.toLong())
                    val _tmpOriginalBarcodeFormat: String? = entity.originalBarcodeFormat
                    if (_tmpOriginalBarcodeFormat == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindText(6, _tmpOriginalBarcodeFormat)
                    }
                    val _tmpActualBarcodeFormat: String? = entity.actualBarcodeFormat
                    if (_tmpActualBarcodeFormat == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindText(7, _tmpActualBarcodeFormat)
                    }
                    val _tmpFirstName: String? = entity.firstName
                    if (_tmpFirstName == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindText(8, _tmpFirstName)
                    }
                    val _tmpLastName: String? = entity.lastName
                    if (_tmpLastName == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindText(9, _tmpLastName)
                    }
                }
            }
        // Segment insert adapter. Its column order differs from the order of the
        // BoardingPassSegment constructor used when segments are read back.
        this.__insertAdapterOfBoardingPassSegment =
            object : EntityInsertAdapter<BoardingPassSegment>() {
                // Seventeen columns. nullif(?, 0) turns a bound id of 0 into NULL, so a new
                // segment built with id 0 stores NULL in the id column; where that column is the
                // integer primary key, SQLite assigns the next rowid. Any other id is written as
                // given, and OR REPLACE then overwrites the row that already has that id.
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `boarding_pass_segment` (`id`,`confirmationNumber`,`departureCityName`,`departureAirportCode`,`departureTimezoneId`,`arrivalCityName`,`arrivalAirportCode`,`airlineCode`,`airlineName`,`flightNumber`,`dateOfFlight`,`dateOfFlightTimestamp`,`seatNumber`,`tsaPrecheck`,`cabinClassName`,`boardingPassId`,`flightStatusId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

                // Binds all seventeen placeholders. The id, which is the key, is bound first, and
                // the two link columns boardingPassId and flightStatusId are bound last.
                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: BoardingPassSegment,
                ) {
                    // The id is bound even when it is 0. The nullif in the SQL, not this code,
                    // decides whether the database generates the key.
                    statement.bindLong(1, entity.id)
                    val _tmpConfirmationNumber: String? = entity.confirmationNumber
                    if (_tmpConfirmationNumber == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, _tmpConfirmationNumber)
                    }
                    val _tmpDepartureCityName: String? = entity.departureCityName
                    if (_tmpDepartureCityName == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindText(3, _tmpDepartureCityName)
                    }
                    val _tmpDepartureAirportCode: String? = entity.departureAirportCode
                    if (_tmpDepartureAirportCode == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindText(4, _tmpDepartureAirportCode)
                    }
                    val _tmpDepartureTimezoneId: String? = entity.departureTimezoneId
                    if (_tmpDepartureTimezoneId == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindText(5, _tmpDepartureTimezoneId)
                    }
                    val _tmpArrivalCityName: String? = entity.arrivalCityName
                    if (_tmpArrivalCityName == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindText(6, _tmpArrivalCityName)
                    }
                    val _tmpArrivalAirportCode: String? = entity.arrivalAirportCode
                    if (_tmpArrivalAirportCode == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindText(7, _tmpArrivalAirportCode)
                    }
                    val _tmpAirlineCode: String? = entity.airlineCode
                    if (_tmpAirlineCode == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindText(8, _tmpAirlineCode)
                    }
                    val _tmpAirlineName: String? = entity.airlineName
                    if (_tmpAirlineName == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindText(9, _tmpAirlineName)
                    }
                    val _tmpFlightNumber: String? = entity.flightNumber
                    if (_tmpFlightNumber == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindText(10, _tmpFlightNumber)
                    }
                    val _tmpDateOfFlight: String? = entity.dateOfFlight
                    if (_tmpDateOfFlight == null) {
                        statement.bindNull(11)
                    } else {
                        statement.bindText(11, _tmpDateOfFlight)
                    }
                    // dateOfFlightTimestamp is a nullable Long, so it binds either NULL or a long.
                    // This differs from the trip data departureTimestamp, which is always bound.
                    val _tmpDateOfFlightTimestamp: Long? = entity.dateOfFlightTimestamp
                    if (_tmpDateOfFlightTimestamp == null) {
                        statement.bindNull(12)
                    } else {
                        statement.bindLong(12, _tmpDateOfFlightTimestamp)
                    }
                    val _tmpSeatNumber: String? = entity.seatNumber
                    if (_tmpSeatNumber == null) {
                        statement.bindNull(13)
                    } else {
                        statement.bindText(13, _tmpSeatNumber)
                    }
                    // tsaPrecheck goes to placeholder 14 as 1 or 0. Both segment reads treat any
                    // nonzero stored value as true.
                    val _tmp: Int = if (entity.isTsaPrecheck) 1 else 0
                    statement.bindLong(14, _tmp.toLong())
                    val _tmpCabinClassName: String? = entity.cabinClassName
                    if (_tmpCabinClassName == null) {
                        statement.bindNull(15)
                    } else {
                        statement.bindText(15, _tmpCabinClassName)
                    }
                    // Both segment queries filter on this column, and in SQL neither LIKE nor = is
                    // true against NULL. A segment saved with a null boardingPassId is therefore
                    // never returned by either query.
                    val _tmpBoardingPassId: String? = entity.boardingPassId
                    if (_tmpBoardingPassId == null) {
                        statement.bindNull(16)
                    } else {
                        statement.bindText(16, _tmpBoardingPassId)
                    }
                    // flightStatusId is the last placeholder, 17. A null value stores NULL.
                    val _tmpFlightStatusId: String? = entity.flightStatusId
                    if (_tmpFlightStatusId == null) {
                        statement.bindNull(17)
                    } else {
                        statement.bindText(17, _tmpFlightStatusId)
                    }
                }
            }
        // Trip data insert adapter. Its four columns follow SQL order, which differs from the
        // order of the BoardingPassTripData constructor used in getBoardingPassTripDataFor.
        this.__insertAdapterOfBoardingPassTripData =
            object : EntityInsertAdapter<BoardingPassTripData>() {
                // The id uses the same nullif(?, 0) rule as segments. boardingPassSegmentId is the
                // column getBoardingPassTripDataFor looks up.
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `boarding_pass_trip_data` (`id`,`departureTimestamp`,`departureTimezoneId`,`boardingPassSegmentId`) VALUES (nullif(?, 0),?,?,?)"

                // Binds id, departureTimestamp, departureTimezoneId and boardingPassSegmentId in
                // that order. Only the timezone may be NULL.
                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: BoardingPassTripData,
                ) {
                    // An id of 0 asks the database to generate the key. A nonzero id replaces any
                    // existing row with that id.
                    statement.bindLong(1, entity.id)
                    // departureTimestamp is non-null and is always bound as a long.
                    statement.bindLong(2, entity.departureTimestamp)
                    val _tmpDepartureTimezoneId: String? = entity.departureTimezoneId
                    if (_tmpDepartureTimezoneId == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindText(3, _tmpDepartureTimezoneId)
                    }
                    // getBoardingPassTripDataFor(segmentId) finds this row only if this value
                    // equals the segment's stored id, for example the id returned by
                    // saveBoardingPassSegment.
                    statement.bindLong(4, entity.boardingPassSegmentId)
                }
            }
        // Delete adapter for trip data. Only the entity's id reaches the SQL.
        this.__deleteAdapterOfBoardingPassTripData =
            object : EntityDeleteOrUpdateAdapter<BoardingPassTripData>() {
                // An id that matches no row deletes nothing and raises no error. There is no
                // nullif here, so an entity still holding id 0 looks for a row with id 0.
                protected override fun createQuery(): String = "DELETE FROM `boarding_pass_trip_data` WHERE `id` = ?"

                // Binds only the key, so an entity with stale field values still deletes the row
                // that has its id.
                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: BoardingPassTripData,
                ) {
                    // The id goes to the single WHERE placeholder.
                    statement.bindLong(1, entity.id)
                }
            }
        // Delete adapter for flight tracker responses, keyed on encodedString.
        this.__deleteAdapterOfFlightTrackerResponse =
            object : EntityDeleteOrUpdateAdapter<FlightTrackerResponse>() {
                // Uses = rather than LIKE, so the stored string must match exactly, with the same
                // case and no wildcard meaning for % or _.
                protected override fun createQuery(): String =
                    "DELETE FROM `flightTrackerResponses` WHERE `encodedString` = ?"

                // Only encodedString is read from the entity. Its other fields have no effect on
                // which row is removed.
                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: FlightTrackerResponse,
                ) {
                    // encodedString is bound as non-null text.
                    statement.bindText(1, entity.encodedString)
                }
            }
        // Update adapter for boarding passes. Rows are found by encodedId, not by any other field.
        this.__updateAdapterOfBoardingPass =
            object : EntityDeleteOrUpdateAdapter<BoardingPass>() {
                // Sets all nine columns and matches on encodedId. Both the SET value and the WHERE
                // value are the entity's own encodedId, so this statement can change every field
                // except the key. OR ABORT makes a constraint violation fail this statement
                // instead of replacing rows.
                protected override fun createQuery(): String =
                    "UPDATE OR ABORT `boarding_pass` SET `encodedId` = ?,`creationDateTime` = ?,`imageData` = ?,`mimeType` = ?,`originalImage` = ?,`originalBarcodeFormat` = ?,`actualBarcodeFormat` = ?,`firstName` = ?,`lastName` = ? WHERE `encodedId` = ?"

                // Binds the same nine values as the insert adapter, then repeats encodedId as the
                // tenth value for the WHERE clause.
                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: BoardingPass,
                ) {
                    // Placeholder 1 is the SET value for encodedId. It equals the WHERE value
                    // bound at 10, so the key stays unchanged.
                    statement.bindText(1, entity.encodedId)
                    statement.bindLong(2, entity.creationDateTime)
                    val _tmpImageData: String? = entity.imageData
                    if (_tmpImageData == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindText(3, _tmpImageData)
                    }
                    val _tmpMimeType: String? = entity.mimeType
                    if (_tmpMimeType == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindText(4, _tmpMimeType)
                    }
                    // Same 1-or-0 encoding as the insert, so a pass read back through
                    // getBoardingPass keeps its flag.
                    val _tmp: Int = if (entity.isOriginalImage) 1 else 0
                    statement.bindLong(5, _tmp.toLong())
                    val _tmpOriginalBarcodeFormat: String? = entity.originalBarcodeFormat
                    if (_tmpOriginalBarcodeFormat == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindText(6, _tmpOriginalBarcodeFormat)
                    }
                    val _tmpActualBarcodeFormat: String? = entity.actualBarcodeFormat
                    if (_tmpActualBarcodeFormat == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindText(7, _tmpActualBarcodeFormat)
                    }
                    val _tmpFirstName: String? = entity.firstName
                    if (_tmpFirstName == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindText(8, _tmpFirstName)
                    }
                    val _tmpLastName: String? = entity.lastName
                    if (_tmpLastName == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindText(9, _tmpLastName)
                    }
                    // The tenth placeholder is the WHERE key. If it were left unbound it would be
                    // NULL, and encodedId = NULL matches no row, so the update would silently
                    // change nothing.
                    statement.bindText(10, entity.encodedId)
                }
            }
        // Update adapter for segments, keyed on id.
        this.__updateAdapterOfBoardingPassSegment =
            object : EntityDeleteOrUpdateAdapter<BoardingPassSegment>() {
                // Sets all seventeen columns and matches on id at placeholder 18. There is no
                // nullif, so a segment still holding id 0 updates only a row whose id is really 0.
                protected override fun createQuery(): String =
                    "UPDATE OR ABORT `boarding_pass_segment` SET `id` = ?,`confirmationNumber` = ?,`departureCityName` = ?,`departureAirportCode` = ?,`departureTimezoneId` = ?,`arrivalCityName` = ?,`arrivalAirportCode` = ?,`airlineCode` = ?,`airlineName` = ?,`flightNumber` = ?,`dateOfFlight` = ?,`dateOfFlightTimestamp` = ?,`seatNumber` = ?,`tsaPrecheck` = ?,`cabinClassName` = ?,`boardingPassId` = ?,`flightStatusId` = ? WHERE `id` = ?"

                // Binds the seventeen values in the insert order, then the id again at 18 for the
                // WHERE clause.
                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: BoardingPassSegment,
                ) {
                    // Placeholder 1 sets id to its current value, so the row keeps its key.
                    statement.bindLong(1, entity.id)
                    val _tmpConfirmationNumber: String? = entity.confirmationNumber
                    if (_tmpConfirmationNumber == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, _tmpConfirmationNumber)
                    }
                    val _tmpDepartureCityName: String? = entity.departureCityName
                    if (_tmpDepartureCityName == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindText(3, _tmpDepartureCityName)
                    }
                    val _tmpDepartureAirportCode: String? = entity.departureAirportCode
                    if (_tmpDepartureAirportCode == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindText(4, _tmpDepartureAirportCode)
                    }
                    val _tmpDepartureTimezoneId: String? = entity.departureTimezoneId
                    if (_tmpDepartureTimezoneId == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindText(5, _tmpDepartureTimezoneId)
                    }
                    val _tmpArrivalCityName: String? = entity.arrivalCityName
                    if (_tmpArrivalCityName == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindText(6, _tmpArrivalCityName)
                    }
                    val _tmpArrivalAirportCode: String? = entity.arrivalAirportCode
                    if (_tmpArrivalAirportCode == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindText(7, _tmpArrivalAirportCode)
                    }
                    val _tmpAirlineCode: String? = entity.airlineCode
                    if (_tmpAirlineCode == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindText(8, _tmpAirlineCode)
                    }
                    val _tmpAirlineName: String? = entity.airlineName
                    if (_tmpAirlineName == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindText(9, _tmpAirlineName)
                    }
                    val _tmpFlightNumber: String? = entity.flightNumber
                    if (_tmpFlightNumber == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindText(10, _tmpFlightNumber)
                    }
                    val _tmpDateOfFlight: String? = entity.dateOfFlight
                    if (_tmpDateOfFlight == null) {
                        statement.bindNull(11)
                    } else {
                        statement.bindText(11, _tmpDateOfFlight)
                    }
                    // Same NULL-or-long choice as the insert. An update can therefore clear a
                    // stored date timestamp by passing null.
                    val _tmpDateOfFlightTimestamp: Long? = entity.dateOfFlightTimestamp
                    if (_tmpDateOfFlightTimestamp == null) {
                        statement.bindNull(12)
                    } else {
                        statement.bindLong(12, _tmpDateOfFlightTimestamp)
                    }
                    val _tmpSeatNumber: String? = entity.seatNumber
                    if (_tmpSeatNumber == null) {
                        statement.bindNull(13)
                    } else {
                        statement.bindText(13, _tmpSeatNumber)
                    }
                    // tsaPrecheck is again stored as 1 or 0 at placeholder 14.
                    val _tmp: Int = if (entity.isTsaPrecheck) 1 else 0
                    statement.bindLong(14, _tmp.toLong())
                    val _tmpCabinClassName: String? = entity.cabinClassName
                    if (_tmpCabinClassName == null) {
                        statement.bindNull(15)
                    } else {
                        statement.bindText(15, _tmpCabinClassName)
                    }
                    val _tmpBoardingPassId: String? = entity.boardingPassId
                    if (_tmpBoardingPassId == null) {
                        statement.bindNull(16)
                    } else {
                        statement.bindText(16, _tmpBoardingPassId)
                    }
                    val _tmpFlightStatusId: String? = entity.flightStatusId
                    if (_tmpFlightStatusId == null) {
                        statement.bindNull(17)
                    } else {
                        statement.bindText(17, _tmpFlightStatusId)
                    }
                    // The WHERE value. It must equal the stored id of the row being changed, or
                    // zero rows are updated.
                    statement.bindLong(18, entity.id)
                }
            }
        // Update adapter for trip data, keyed on id.
        this.__updateAdapterOfBoardingPassTripData =
            object : EntityDeleteOrUpdateAdapter<BoardingPassTripData>() {
                // Sets all four columns and matches on id at placeholder 5. Changing
                // boardingPassSegmentId here moves the trip data to another segment for
                // getBoardingPassTripDataFor.
                protected override fun createQuery(): String =
                    "UPDATE OR ABORT `boarding_pass_trip_data` SET `id` = ?,`departureTimestamp` = ?,`departureTimezoneId` = ?,`boardingPassSegmentId` = ? WHERE `id` = ?"

                // Binds the four column values in insert order, then the id again for the WHERE
                // clause.
                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: BoardingPassTripData,
                ) {
                    statement.bindLong(1, entity.id)
                    statement.bindLong(2, entity.departureTimestamp)
                    val _tmpDepartureTimezoneId: String? = entity.departureTimezoneId
                    if (_tmpDepartureTimezoneId == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindText(3, _tmpDepartureTimezoneId)
                    }
                    // The new segment link. getBoardingPassTripDataFor finds the row under this
                    // value after the update.
                    statement.bindLong(4, entity.boardingPassSegmentId)
                    // The WHERE key. An entity whose id matches no stored row updates nothing.
                    statement.bindLong(5, entity.id)
                }
            }
    }

    /**
     * Saves only the boarding_pass row. Segments and trip data are separate rows written by their
     * own save methods.
     */
    public override suspend fun saveBoardingPass(boardingPass: BoardingPass) {
        // The false and true arguments mark the call as a write (not read-only) that runs inside a
        // transaction.
        return performSuspending(
            __db,
            false,
            true,
        ) { _connection: SQLiteConnection ->
            __insertAdapterOfBoardingPass.insert(_connection, boardingPass)
        }
    }

    /**
     * Inserts or replaces one segment and returns its rowid from insertAndReturnId. For example,
     * saving a segment with id 0 into a table whose rowids run to 4, with none higher ever used,
     * returns 5. That value can then be used as a trip data boardingPassSegmentId and as the
     * getBoardingPassTripDataFor argument.
     */
    public override suspend fun saveBoardingPassSegment(segment: BoardingPassSegment): Long =
        performSuspending(
            __db,
            false,
            true,
        ) { _connection: SQLiteConnection ->
            val _result: Long = __insertAdapterOfBoardingPassSegment.insertAndReturnId(_connection, segment)
            // The lambda's last expression is the result of performSuspending, so the rowid
            // reaches the caller unchanged.
            _result
        }

    /**
     * Inserts or replaces one trip data row. Unlike saveBoardingPassSegment it returns nothing, so
     * a generated id is not reported back.
     */
    public override suspend fun saveBoardingPassTripData(tripData: BoardingPassTripData) {
        return performSuspending(
            __db,
            false,
            true,
        ) { _connection: SQLiteConnection ->
            __insertAdapterOfBoardingPassTripData.insert(_connection, tripData)
        }
    }

    /**
     * Clears the boarding_pass table with a single statement. Segment and trip data tables are not
     * named in this SQL.
     */
    public override suspend fun deleteAllBoardingPasses() {
        // A DELETE with no WHERE clause removes every row; an empty table is left unchanged
        // without error.
        val _sql: String = "DELETE FROM boarding_pass"
        // Runs as a read-write call in a transaction, like the adapter-based writes.
        return performSuspending(
            __db,
            false,
            true,
        ) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // The statement is prepared per call and must be closed, hence the try/finally.
            try {
                // One step executes the DELETE. It produces no rows, so the boolean result is not
                // used.
                _stmt.step()
            } finally {
                // Closes the statement even when step throws.
                _stmt.close()
            }
        }
    }

    /**
     * Updates the stored pass that has the same encodedId. The row count returned by handle is
     * dropped, so a pass with no stored row ends without an error and without any signal.
     */
    public override suspend fun updateBoardingPass(boardingPass: BoardingPass) {
        return performSuspending(
            __db,
            false,
            true,
        ) { _connection: SQLiteConnection ->
            __updateAdapterOfBoardingPass.handle(_connection, boardingPass)
        }
    }

    /**
     * Updates the segment whose id equals segment.id. As with updateBoardingPass, a missing row is
     * not reported.
     */
    public override suspend fun updateBoardingPassSegment(segment: BoardingPassSegment) {
        return performSuspending(
            __db,
            false,
            true,
        ) { _connection: SQLiteConnection ->
            __updateAdapterOfBoardingPassSegment.handle(_connection, segment)
        }
    }

    /**
     * Updates trip data by id. The segment link is rewritten along with the other columns.
     */
    public override suspend fun updateBoardingPassTripData(tripData: BoardingPassTripData) {
        return performSuspending(
            __db,
            false,
            true,
        ) { _connection: SQLiteConnection ->
            __updateAdapterOfBoardingPassTripData.handle(_connection, tripData)
        }
    }

    /**
     * Deletes trip data by the entity's id. The parameter named tripDate carries a whole
     * BoardingPassTripData, not a date.
     */
    public override suspend fun deleteTripData(tripDate: BoardingPassTripData) {
        return performSuspending(
            __db,
            false,
            true,
        ) { _connection: SQLiteConnection ->
            __deleteAdapterOfBoardingPassTripData.handle(_connection, tripDate)
        }
    }

    /**
     * Deletes the flight tracker row whose encodedString equals the entity's value exactly. The
     * number of rows removed is not returned.
     */
    public override suspend fun deleteFlightTracker(flight: FlightTrackerResponse) {
        return performSuspending(
            __db,
            false,
            true,
        ) { _connection: SQLiteConnection ->
            __deleteAdapterOfFlightTrackerResponse.handle(_connection, flight)
        }
    }

    // Runs the base implementation inside a single database transaction.
    public override suspend fun saveBoardingPassWithContent(boardingPass: BoardingPass) {
        // If the inherited body throws, the transaction is rolled back, so none of the writes it
        // made before the failure remain.
        return performInTransactionSuspending(__db) {
            // super@BoardingPassRoomDaoImpl calls the base class body. Calling this override
            // instead would recurse into the wrapper without end.
            super@BoardingPassRoomDaoImpl.saveBoardingPassWithContent(boardingPass)
        }
    }

    // Runs the base implementation inside a single database transaction.
    public override suspend fun getBoardingPassWithSegments(boardingPassId: String): BoardingPass? =
        performInTransactionSuspending(__db) {
            // The inherited body's reads run in one transaction, so they see a single consistent
            // state of the tables. Its null result passes straight through.
            super@BoardingPassRoomDaoImpl.getBoardingPassWithSegments(boardingPassId)
        }

    // Runs the base implementation inside a single database transaction.
    public override suspend fun getBoardingPassForSegment(
        boardingPassId: String,
        departureAirportCode: String,
        arrivalAirportCode: String,
    ): BoardingPass? =
        performInTransactionSuspending(__db) {
            // Arguments are forwarded in the same order they were received, so the base body sees
            // the pass id, then the departure code, then the arrival code.
            super@BoardingPassRoomDaoImpl.getBoardingPassForSegment(
                boardingPassId,
                departureAirportCode,
                arrivalAirportCode,
            )
        }

    /**
     * Looks up one flight tracker response by encodedString. It returns the first matching row, or
     * null when no row matches.
     */
    public override suspend fun getFlightTrackerById(id: String): FlightTrackerResponse? {
        // LIKE makes the id a pattern: % and _ act as wildcards, and under SQLite's default LIKE,
        // ASCII letters match regardless of case. The argument is bound, never spliced into the
        // SQL.
        val _sql: String = "SELECT * FROM flightTrackerResponses WHERE encodedString LIKE ?"
        // The true and false arguments mark the call read-only and outside a transaction.
        return performSuspending(
            __db,
            true,
            false,
        ) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // One placeholder, bound at index 1.
                var _argIndex: Int = 1
                // bindText takes a non-null String. The Kotlin parameter type already rules out
                // passing null.
                _stmt.bindText(_argIndex, id)
                // Every column index is found by name before the first step. This lets SELECT *
                // return columns in any order, but a column missing from the table throws here
                // before any row is read.
                val _columnIndexOfEncodedString: Int = getColumnIndexOrThrow(_stmt, "encodedString")
                val _columnIndexOfTripId: Int = getColumnIndexOrThrow(_stmt, "tripId")
                val _columnIndexOfAirlineCode: Int = getColumnIndexOrThrow(_stmt, "airlineCode")
                val _columnIndexOfAirlineDisplayName: Int = getColumnIndexOrThrow(_stmt, "airlineDisplayName")
                val _columnIndexOfFlightNumber: Int = getColumnIndexOrThrow(_stmt, "flightNumber")
                val _columnIndexOfStatusCodeField: Int = getColumnIndexOrThrow(_stmt, "statusCode")
                val _columnIndexOfDepartureCityField: Int = getColumnIndexOrThrow(_stmt, "departureCity")
                val _columnIndexOfDepartureAirportCode: Int = getColumnIndexOrThrow(_stmt, "departureAirportCode")
                val _columnIndexOfDepartureAirportName: Int = getColumnIndexOrThrow(_stmt, "departureAirportName")
                val _columnIndexOfDepartureAirportLatitude: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "departureAirportLatitude",
                    )
                val _columnIndexOfDepartureAirportLongitude: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "departureAirportLongitude",
                    )
                val _columnIndexOfDepartureTerminalField: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "departureTerminal",
                    )
                val _columnIndexOfDepartureGateField: Int = getColumnIndexOrThrow(_stmt, "departureGate")
                val _columnIndexOfDepartureDelayMinutes: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "departureDelayMinutes",
                    )
                val _columnIndexOfDepartureGateDelayMinutes: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "departureGateDelayMinutes",
                    )
                val _columnIndexOfDepartureGateTimeType: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "departureGateTimeType",
                    )
                val _columnIndexOfDepartureRunwayTime: Int = getColumnIndexOrThrow(_stmt, "departureRunwayTime")
                val _columnIndexOfDepartureRunwayTimeType: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "departureRunwayTimeType",
                    )
                val _columnIndexOfDepartureRunwayDelayMinutes: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "departureRunwayDelayMinutes",
                    )
                val _columnIndexOfUpdatedDepatureGateTime: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "updatedDepatureGateTime",
                    )
                val _columnIndexOfDepartureTimeZoneId: Int = getColumnIndexOrThrow(_stmt, "departureTimeZoneId")
                val _columnIndexOfArrivalCity: Int = getColumnIndexOrThrow(_stmt, "arrivalCity")
                val _columnIndexOfArrivalAirportCode: Int = getColumnIndexOrThrow(_stmt, "arrivalAirportCode")
                val _columnIndexOfArrivalAirportName: Int = getColumnIndexOrThrow(_stmt, "arrivalAirportName")
                val _columnIndexOfArrivalAirportLatitude: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "arrivalAirportLatitude",
                    )
                val _columnIndexOfArrivalAirportLongitude: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "arrivalAirportLongitude",
                    )
                val _columnIndexOfArrivalTerminal: Int = getColumnIndexOrThrow(_stmt, "arrivalTerminal")
                val _columnIndexOfArrivalGate: Int = getColumnIndexOrThrow(_stmt, "arrivalGate")
                val _columnIndexOfArrivalDelayMinutes: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "arrivalDelayMinutes",
                    )
                val _columnIndexOfUpdatedArrivalGateTime: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "updatedArrivalGateTime",
                    )
                val _columnIndexOfArrivalGateDelayMinutes: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "arrivalGateDelayMinutes",
                    )
                val _columnIndexOfArrivalGateTimeType: Int = getColumnIndexOrThrow(_stmt, "arrivalGateTimeType")
                val _columnIndexOfArrivalRunwayTime: Int = getColumnIndexOrThrow(_stmt, "arrivalRunwayTime")
                val _columnIndexOfArrivalRunwayTimeType: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "arrivalRunwayTimeType",
                    )
                val _columnIndexOfArrivalRunwayDelayMinutes: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "arrivalRunwayDelayMinutes",
                    )
                val _columnIndexOfArrivalTimeZoneId: Int = getColumnIndexOrThrow(_stmt, "arrivalTimeZoneId")
                val _columnIndexOfBaggageClaim: Int = getColumnIndexOrThrow(_stmt, "baggageClaim")
                val _columnIndexOfAirplaneLatitude: Int = getColumnIndexOrThrow(_stmt, "airplaneLatitude")
                val _columnIndexOfAirplaneLongitude: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "airplaneLongitude",
                    )
                val _columnIndexOfScheduledDepartureGateTime: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "scheduledDepartureGateTime",
                    )
                val _columnIndexOfScheduledArrivalGateTime: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "scheduledArrivalGateTime",
                    )
                val _columnIndexOfEstimatedTSAWaitTime: Int = getColumnIndexOrThrow(_stmt, "estimatedTSAWaitTime")
                val _columnIndexOfAirlineLogoURL: Int = getColumnIndexOrThrow(_stmt, "airlineLogoURL")
                val _columnIndexOfAltitude: Int = getColumnIndexOrThrow(_stmt, "altitude")
                val _columnIndexOfSpeed: Int = getColumnIndexOrThrow(_stmt, "speed")
                val _columnIndexOfQueryId: Int = getColumnIndexOrThrow(_stmt, "queryId")
                val _columnIndexOfLocationLastUpdatedTime: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "locationLastUpdatedTime",
                    )
                val _columnIndexOfResponseTimestamp: Int = getColumnIndexOrThrow(_stmt, "responseTimestamp")
                val _columnIndexOfFlightHistoryId: Int = getColumnIndexOrThrow(_stmt, "flightHistoryId")
                val _columnIndexOfFlightDuration: Int = getColumnIndexOrThrow(_stmt, "flightDuration")
                val _columnIndexOfAircraftTypeName: Int = getColumnIndexOrThrow(_stmt, "aircraftTypeName")
                val _columnIndexOfDivertedCity: Int = getColumnIndexOrThrow(_stmt, "divertedCity")
                val _columnIndexOfDivertedAirport: Int = getColumnIndexOrThrow(_stmt, "divertedAirport")
                val _columnIndexOfDivertedAirportName: Int = getColumnIndexOrThrow(_stmt, "divertedAirportName")
                val _columnIndexOfDivertedAirportCity: Int = getColumnIndexOrThrow(_stmt, "divertedAirportCity")
                val _columnIndexOfDivertedAirportState: Int = getColumnIndexOrThrow(_stmt, "divertedAirportState")
                val _columnIndexOfDivertedAirportCountry: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "divertedAirportCountry",
                    )
                val _columnIndexOfDivertedAirportLatitude: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "divertedAirportLatitude",
                    )
                val _columnIndexOfDivertedAirportLongitude: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "divertedAirportLongitude",
                    )
                val _columnIndexOfDivertedTimezoneID: Int = getColumnIndexOrThrow(_stmt, "divertedTimezoneID")
                val _columnIndexOfDivertedTimezoneOffset: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "divertedTimezoneOffset",
                    )
                // The statement is stepped at most once. Any further matching rows are never read.
                val _result: FlightTrackerResponse?
                if (_stmt.step()) {
                    // FlightTrackerResponse is built empty and filled through property setters,
                    // while the other entities here are built through constructors.
                    val _tmp: FlightTrackerResponse = FlightTrackerResponse()
                    val _tmpEncodedString: String
                    // encodedString is read without a null check and assigned to a non-null
                    // property.
                    _tmpEncodedString = _stmt.getText(_columnIndexOfEncodedString)
                    _tmp.encodedString = _tmpEncodedString
                    val _tmpTripId: String?
                    if (_stmt.isNull(_columnIndexOfTripId)) {
                        _tmpTripId = null
                    } else {
                        _tmpTripId = _stmt.getText(_columnIndexOfTripId)
                    }
                    _tmp.tripId = _tmpTripId
                    val _tmpAirlineCode: String?
                    if (_stmt.isNull(_columnIndexOfAirlineCode)) {
                        _tmpAirlineCode = null
                    } else {
                        _tmpAirlineCode = _stmt.getText(_columnIndexOfAirlineCode)
                    }
                    _tmp.airlineCode = _tmpAirlineCode
                    val _tmpAirlineDisplayName: String?
                    if (_stmt.isNull(_columnIndexOfAirlineDisplayName)) {
                        _tmpAirlineDisplayName = null
                    } else {
                        _tmpAirlineDisplayName = _stmt.getText(_columnIndexOfAirlineDisplayName)
                    }
                    _tmp.airlineDisplayName = _tmpAirlineDisplayName
                    val _tmpFlightNumber: String?
                    if (_stmt.isNull(_columnIndexOfFlightNumber)) {
                        _tmpFlightNumber = null
                    } else {
                        _tmpFlightNumber = _stmt.getText(_columnIndexOfFlightNumber)
                    }
                    _tmp.flightNumber = _tmpFlightNumber
                    val _tmpStatusCodeField: String?
                    if (_stmt.isNull(_columnIndexOfStatusCodeField)) {
                        _tmpStatusCodeField = null
                    } else {
                        _tmpStatusCodeField = _stmt.getText(_columnIndexOfStatusCodeField)
                    }
                    // The statusCode column fills the statusCode property; the local's Field
                    // suffix does not appear in the column or property name.
                    _tmp.statusCode = _tmpStatusCodeField
                    val _tmpDepartureCityField: String?
                    if (_stmt.isNull(_columnIndexOfDepartureCityField)) {
                        _tmpDepartureCityField = null
                    } else {
                        _tmpDepartureCityField = _stmt.getText(_columnIndexOfDepartureCityField)
                    }
                    _tmp.departureCity = _tmpDepartureCityField
                    val _tmpDepartureAirportCode: String?
                    if (_stmt.isNull(_columnIndexOfDepartureAirportCode)) {
                        _tmpDepartureAirportCode = null
                    } else {
                        _tmpDepartureAirportCode = _stmt.getText(_columnIndexOfDepartureAirportCode)
                    }
                    _tmp.departureAirportCode = _tmpDepartureAirportCode
                    val _tmpDepartureAirportName: String?
                    if (_stmt.isNull(_columnIndexOfDepartureAirportName)) {
                        _tmpDepartureAirportName = null
                    } else {
                        _tmpDepartureAirportName = _stmt.getText(_columnIndexOfDepartureAirportName)
                    }
                    _tmp.departureAirportName = _tmpDepartureAirportName
                    val _tmpDepartureAirportLatitude: Double
                    // Both airport coordinate pairs are non-null Doubles read without an isNull
                    // check. The airplane and diverted-airport coordinates further down are
                    // nullable and checked first.
                    _tmpDepartureAirportLatitude = _stmt.getDouble(_columnIndexOfDepartureAirportLatitude)
                    _tmp.departureAirportLatitude = _tmpDepartureAirportLatitude
                    val _tmpDepartureAirportLongitude: Double
                    _tmpDepartureAirportLongitude = _stmt.getDouble(_columnIndexOfDepartureAirportLongitude)
                    _tmp.departureAirportLongitude = _tmpDepartureAirportLongitude
                    val _tmpDepartureTerminalField: String?
                    if (_stmt.isNull(_columnIndexOfDepartureTerminalField)) {
                        _tmpDepartureTerminalField = null
                    } else {
                        _tmpDepartureTerminalField = _stmt.getText(_columnIndexOfDepartureTerminalField)
                    }
                    _tmp.departureTerminal = _tmpDepartureTerminalField
                    val _tmpDepartureGateField: String?
                    if (_stmt.isNull(_columnIndexOfDepartureGateField)) {
                        _tmpDepartureGateField = null
                    } else {
                        _tmpDepartureGateField = _stmt.getText(_columnIndexOfDepartureGateField)
                    }
                    _tmp.departureGate = _tmpDepartureGateField
                    val _tmpDepartureDelayMinutes: Int
                    // A non-null Int read from a 64-bit value with toInt(), which keeps only the
                    // low 32 bits. A stored 4294967297 would come back as 1. The gate and runway
                    // delays just below are nullable instead.
                    _tmpDepartureDelayMinutes = _stmt.getLong(_columnIndexOfDepartureDelayMinutes).toInt()
                    _tmp.departureDelayMinutes = _tmpDepartureDelayMinutes
                    // Nullable Int: NULL in the column gives null, and any other value goes
                    // through the same 32-bit toInt conversion.
                    val _tmpDepartureGateDelayMinutes: Int?
                    if (_stmt.isNull(_columnIndexOfDepartureGateDelayMinutes)) {
                        _tmpDepartureGateDelayMinutes = null
                    } else {
                        _tmpDepartureGateDelayMinutes = _stmt.getLong(_columnIndexOfDepartureGateDelayMinutes).toInt()
                    }
                    _tmp.departureGateDelayMinutes = _tmpDepartureGateDelayMinutes
                    val _tmpDepartureGateTimeType: String?
                    if (_stmt.isNull(_columnIndexOfDepartureGateTimeType)) {
                        _tmpDepartureGateTimeType = null
                    } else {
                        _tmpDepartureGateTimeType = _stmt.getText(_columnIndexOfDepartureGateTimeType)
                    }
                    _tmp.departureGateTimeType = _tmpDepartureGateTimeType
                    // Runway times are nullable Longs and keep all 64 bits, unlike the minute
                    // counts, which are narrowed to Int.
                    val _tmpDepartureRunwayTime: Long?
                    if (_stmt.isNull(_columnIndexOfDepartureRunwayTime)) {
                        _tmpDepartureRunwayTime = null
                    } else {
                        _tmpDepartureRunwayTime = _stmt.getLong(_columnIndexOfDepartureRunwayTime)
                    }
                    _tmp.departureRunwayTime = _tmpDepartureRunwayTime
                    val _tmpDepartureRunwayTimeType: String?
                    if (_stmt.isNull(_columnIndexOfDepartureRunwayTimeType)) {
                        _tmpDepartureRunwayTimeType = null
                    } else {
                        _tmpDepartureRunwayTimeType = _stmt.getText(_columnIndexOfDepartureRunwayTimeType)
                    }
                    _tmp.departureRunwayTimeType = _tmpDepartureRunwayTimeType
                    val _tmpDepartureRunwayDelayMinutes: Int?
                    if (_stmt.isNull(_columnIndexOfDepartureRunwayDelayMinutes)) {
                        _tmpDepartureRunwayDelayMinutes = null
                    } else {
                        _tmpDepartureRunwayDelayMinutes =
                            _stmt.getLong(_columnIndexOfDepartureRunwayDelayMinutes).toInt()
                    }
                    _tmp.departureRunwayDelayMinutes = _tmpDepartureRunwayDelayMinutes
                    val _tmpUpdatedDepatureGateTime: Long?
                    if (_stmt.isNull(_columnIndexOfUpdatedDepatureGateTime)) {
                        _tmpUpdatedDepatureGateTime = null
                    } else {
                        _tmpUpdatedDepatureGateTime = _stmt.getLong(_columnIndexOfUpdatedDepatureGateTime)
                    }
                    // The column name and the property name are both written
                    // updatedDepatureGateTime. The getColumnIndexOrThrow lookup depends on that
                    // exact column name.
                    _tmp.updatedDepatureGateTime = _tmpUpdatedDepatureGateTime
                    val _tmpDepartureTimeZoneId: String?
                    if (_stmt.isNull(_columnIndexOfDepartureTimeZoneId)) {
                        _tmpDepartureTimeZoneId = null
                    } else {
                        _tmpDepartureTimeZoneId = _stmt.getText(_columnIndexOfDepartureTimeZoneId)
                    }
                    _tmp.departureTimeZoneId = _tmpDepartureTimeZoneId
                    val _tmpArrivalCity: String?
                    if (_stmt.isNull(_columnIndexOfArrivalCity)) {
                        _tmpArrivalCity = null
                    } else {
                        _tmpArrivalCity = _stmt.getText(_columnIndexOfArrivalCity)
                    }
                    _tmp.arrivalCity = _tmpArrivalCity
                    val _tmpArrivalAirportCode: String?
                    if (_stmt.isNull(_columnIndexOfArrivalAirportCode)) {
                        _tmpArrivalAirportCode = null
                    } else {
                        _tmpArrivalAirportCode = _stmt.getText(_columnIndexOfArrivalAirportCode)
                    }
                    _tmp.arrivalAirportCode = _tmpArrivalAirportCode
                    val _tmpArrivalAirportName: String?
                    if (_stmt.isNull(_columnIndexOfArrivalAirportName)) {
                        _tmpArrivalAirportName = null
                    } else {
                        _tmpArrivalAirportName = _stmt.getText(_columnIndexOfArrivalAirportName)
                    }
                    _tmp.arrivalAirportName = _tmpArrivalAirportName
                    val _tmpArrivalAirportLatitude: Double
                    _tmpArrivalAirportLatitude = _stmt.getDouble(_columnIndexOfArrivalAirportLatitude)
                    _tmp.arrivalAirportLatitude = _tmpArrivalAirportLatitude
                    val _tmpArrivalAirportLongitude: Double
                    _tmpArrivalAirportLongitude = _stmt.getDouble(_columnIndexOfArrivalAirportLongitude)
                    _tmp.arrivalAirportLongitude = _tmpArrivalAirportLongitude
                    val _tmpArrivalTerminal: String?
                    if (_stmt.isNull(_columnIndexOfArrivalTerminal)) {
                        _tmpArrivalTerminal = null
                    } else {
                        _tmpArrivalTerminal = _stmt.getText(_columnIndexOfArrivalTerminal)
                    }
                    _tmp.arrivalTerminal = _tmpArrivalTerminal
                    val _tmpArrivalGate: String?
                    if (_stmt.isNull(_columnIndexOfArrivalGate)) {
                        _tmpArrivalGate = null
                    } else {
                        _tmpArrivalGate = _stmt.getText(_columnIndexOfArrivalGate)
                    }
                    _tmp.arrivalGate = _tmpArrivalGate
                    val _tmpArrivalDelayMinutes: Int
                    // Like departureDelayMinutes, this is a non-null Int with no isNull check,
                    // narrowed from a long.
                    _tmpArrivalDelayMinutes = _stmt.getLong(_columnIndexOfArrivalDelayMinutes).toInt()
                    _tmp.arrivalDelayMinutes = _tmpArrivalDelayMinutes
                    val _tmpUpdatedArrivalGateTime: Long?
                    if (_stmt.isNull(_columnIndexOfUpdatedArrivalGateTime)) {
                        _tmpUpdatedArrivalGateTime = null
                    } else {
                        _tmpUpdatedArrivalGateTime = _stmt.getLong(_columnIndexOfUpdatedArrivalGateTime)
                    }
                    _tmp.updatedArrivalGateTime = _tmpUpdatedArrivalGateTime
                    val _tmpArrivalGateDelayMinutes: Int?
                    if (_stmt.isNull(_columnIndexOfArrivalGateDelayMinutes)) {
                        _tmpArrivalGateDelayMinutes = null
                    } else {
                        _tmpArrivalGateDelayMinutes = _stmt.getLong(_columnIndexOfArrivalGateDelayMinutes).toInt()
                    }
                    _tmp.arrivalGateDelayMinutes = _tmpArrivalGateDelayMinutes
                    val _tmpArrivalGateTimeType: String?
                    if (_stmt.isNull(_columnIndexOfArrivalGateTimeType)) {
                        _tmpArrivalGateTimeType = null
                    } else {
                        _tmpArrivalGateTimeType = _stmt.getText(_columnIndexOfArrivalGateTimeType)
                    }
                    _tmp.arrivalGateTimeType = _tmpArrivalGateTimeType
                    val _tmpArrivalRunwayTime: Long?
                    if (_stmt.isNull(_columnIndexOfArrivalRunwayTime)) {
                        _tmpArrivalRunwayTime = null
                    } else {
                        _tmpArrivalRunwayTime = _stmt.getLong(_columnIndexOfArrivalRunwayTime)
                    }
                    _tmp.arrivalRunwayTime = _tmpArrivalRunwayTime
                    val _tmpArrivalRunwayTimeType: String?
                    if (_stmt.isNull(_columnIndexOfArrivalRunwayTimeType)) {
                        _tmpArrivalRunwayTimeType = null
                    } else {
                        _tmpArrivalRunwayTimeType = _stmt.getText(_columnIndexOfArrivalRunwayTimeType)
                    }
                    _tmp.arrivalRunwayTimeType = _tmpArrivalRunwayTimeType
                    val _tmpArrivalRunwayDelayMinutes: Int?
                    if (_stmt.isNull(_columnIndexOfArrivalRunwayDelayMinutes)) {
                        _tmpArrivalRunwayDelayMinutes = null
                    } else {
                        _tmpArrivalRunwayDelayMinutes = _stmt.getLong(_columnIndexOfArrivalRunwayDelayMinutes).toInt()
                    }
                    _tmp.arrivalRunwayDelayMinutes = _tmpArrivalRunwayDelayMinutes
                    val _tmpArrivalTimeZoneId: String?
                    if (_stmt.isNull(_columnIndexOfArrivalTimeZoneId)) {
                        _tmpArrivalTimeZoneId = null
                    } else {
                        _tmpArrivalTimeZoneId = _stmt.getText(_columnIndexOfArrivalTimeZoneId)
                    }
                    _tmp.arrivalTimeZoneId = _tmpArrivalTimeZoneId
                    val _tmpBaggageClaim: String?
                    if (_stmt.isNull(_columnIndexOfBaggageClaim)) {
                        _tmpBaggageClaim = null
                    } else {
                        _tmpBaggageClaim = _stmt.getText(_columnIndexOfBaggageClaim)
                    }
                    _tmp.baggageClaim = _tmpBaggageClaim
                    // Airplane position is nullable. NULL in the column leaves airplaneLatitude
                    // null rather than 0.0.
                    val _tmpAirplaneLatitude: Double?
                    if (_stmt.isNull(_columnIndexOfAirplaneLatitude)) {
                        _tmpAirplaneLatitude = null
                    } else {
                        _tmpAirplaneLatitude = _stmt.getDouble(_columnIndexOfAirplaneLatitude)
                    }
                    _tmp.airplaneLatitude = _tmpAirplaneLatitude
                    val _tmpAirplaneLongitude: Double?
                    if (_stmt.isNull(_columnIndexOfAirplaneLongitude)) {
                        _tmpAirplaneLongitude = null
                    } else {
                        _tmpAirplaneLongitude = _stmt.getDouble(_columnIndexOfAirplaneLongitude)
                    }
                    _tmp.airplaneLongitude = _tmpAirplaneLongitude
                    val _tmpScheduledDepartureGateTime: Long?
                    if (_stmt.isNull(_columnIndexOfScheduledDepartureGateTime)) {
                        _tmpScheduledDepartureGateTime = null
                    } else {
                        _tmpScheduledDepartureGateTime = _stmt.getLong(_columnIndexOfScheduledDepartureGateTime)
                    }
                    _tmp.scheduledDepartureGateTime = _tmpScheduledDepartureGateTime
                    val _tmpScheduledArrivalGateTime: Long?
                    if (_stmt.isNull(_columnIndexOfScheduledArrivalGateTime)) {
                        _tmpScheduledArrivalGateTime = null
                    } else {
                        _tmpScheduledArrivalGateTime = _stmt.getLong(_columnIndexOfScheduledArrivalGateTime)
                    }
                    _tmp.scheduledArrivalGateTime = _tmpScheduledArrivalGateTime
                    val _tmpEstimatedTSAWaitTime: String?
                    if (_stmt.isNull(_columnIndexOfEstimatedTSAWaitTime)) {
                        _tmpEstimatedTSAWaitTime = null
                    } else {
                        _tmpEstimatedTSAWaitTime = _stmt.getText(_columnIndexOfEstimatedTSAWaitTime)
                    }
                    _tmp.estimatedTSAWaitTime = _tmpEstimatedTSAWaitTime
                    val _tmpAirlineLogoURL: String?
                    if (_stmt.isNull(_columnIndexOfAirlineLogoURL)) {
                        _tmpAirlineLogoURL = null
                    } else {
                        _tmpAirlineLogoURL = _stmt.getText(_columnIndexOfAirlineLogoURL)
                    }
                    _tmp.airlineLogoURL = _tmpAirlineLogoURL
                    // altitude and speed are nullable Ints narrowed from longs, with the same
                    // 32-bit behaviour as the delay fields.
                    val _tmpAltitude: Int?
                    if (_stmt.isNull(_columnIndexOfAltitude)) {
                        _tmpAltitude = null
                    } else {
                        _tmpAltitude = _stmt.getLong(_columnIndexOfAltitude).toInt()
                    }
                    _tmp.altitude = _tmpAltitude
                    val _tmpSpeed: Int?
                    if (_stmt.isNull(_columnIndexOfSpeed)) {
                        _tmpSpeed = null
                    } else {
                        _tmpSpeed = _stmt.getLong(_columnIndexOfSpeed).toInt()
                    }
                    _tmp.speed = _tmpSpeed
                    // queryId is nullable and narrowed to Int in the same way.
                    val _tmpQueryId: Int?
                    if (_stmt.isNull(_columnIndexOfQueryId)) {
                        _tmpQueryId = null
                    } else {
                        _tmpQueryId = _stmt.getLong(_columnIndexOfQueryId).toInt()
                    }
                    _tmp.queryId = _tmpQueryId
                    val _tmpLocationLastUpdatedTime: Long?
                    if (_stmt.isNull(_columnIndexOfLocationLastUpdatedTime)) {
                        _tmpLocationLastUpdatedTime = null
                    } else {
                        _tmpLocationLastUpdatedTime = _stmt.getLong(_columnIndexOfLocationLastUpdatedTime)
                    }
                    _tmp.locationLastUpdatedTime = _tmpLocationLastUpdatedTime
                    // responseTimestamp stays a full Long and is null when the column is NULL.
                    val _tmpResponseTimestamp: Long?
                    if (_stmt.isNull(_columnIndexOfResponseTimestamp)) {
                        _tmpResponseTimestamp = null
                    } else {
                        _tmpResponseTimestamp = _stmt.getLong(_columnIndexOfResponseTimestamp)
                    }
                    _tmp.responseTimestamp = _tmpResponseTimestamp
                    val _tmpFlightHistoryId: String?
                    if (_stmt.isNull(_columnIndexOfFlightHistoryId)) {
                        _tmpFlightHistoryId = null
                    } else {
                        _tmpFlightHistoryId = _stmt.getText(_columnIndexOfFlightHistoryId)
                    }
                    _tmp.flightHistoryId = _tmpFlightHistoryId
                    val _tmpFlightDuration: Int?
                    if (_stmt.isNull(_columnIndexOfFlightDuration)) {
                        _tmpFlightDuration = null
                    } else {
                        _tmpFlightDuration = _stmt.getLong(_columnIndexOfFlightDuration).toInt()
                    }
                    _tmp.flightDuration = _tmpFlightDuration
                    val _tmpAircraftTypeName: String?
                    if (_stmt.isNull(_columnIndexOfAircraftTypeName)) {
                        _tmpAircraftTypeName = null
                    } else {
                        _tmpAircraftTypeName = _stmt.getText(_columnIndexOfAircraftTypeName)
                    }
                    _tmp.aircraftTypeName = _tmpAircraftTypeName
                    val _tmpDivertedCity: String?
                    if (_stmt.isNull(_columnIndexOfDivertedCity)) {
                        _tmpDivertedCity = null
                    } else {
                        _tmpDivertedCity = _stmt.getText(_columnIndexOfDivertedCity)
                    }
                    _tmp.divertedCity = _tmpDivertedCity
                    val _tmpDivertedAirport: String?
                    if (_stmt.isNull(_columnIndexOfDivertedAirport)) {
                        _tmpDivertedAirport = null
                    } else {
                        _tmpDivertedAirport = _stmt.getText(_columnIndexOfDivertedAirport)
                    }
                    _tmp.divertedAirport = _tmpDivertedAirport
                    val _tmpDivertedAirportName: String?
                    if (_stmt.isNull(_columnIndexOfDivertedAirportName)) {
                        _tmpDivertedAirportName = null
                    } else {
                        _tmpDivertedAirportName = _stmt.getText(_columnIndexOfDivertedAirportName)
                    }
                    _tmp.divertedAirportName = _tmpDivertedAirportName
                    val _tmpDivertedAirportCity: String?
                    if (_stmt.isNull(_columnIndexOfDivertedAirportCity)) {
                        _tmpDivertedAirportCity = null
                    } else {
                        _tmpDivertedAirportCity = _stmt.getText(_columnIndexOfDivertedAirportCity)
                    }
                    _tmp.divertedAirportCity = _tmpDivertedAirportCity
                    val _tmpDivertedAirportState: String?
                    if (_stmt.isNull(_columnIndexOfDivertedAirportState)) {
                        _tmpDivertedAirportState = null
                    } else {
                        _tmpDivertedAirportState = _stmt.getText(_columnIndexOfDivertedAirportState)
                    }
                    _tmp.divertedAirportState = _tmpDivertedAirportState
                    val _tmpDivertedAirportCountry: String?
                    if (_stmt.isNull(_columnIndexOfDivertedAirportCountry)) {
                        _tmpDivertedAirportCountry = null
                    } else {
                        _tmpDivertedAirportCountry = _stmt.getText(_columnIndexOfDivertedAirportCountry)
                    }
                    _tmp.divertedAirportCountry = _tmpDivertedAirportCountry
                    val _tmpDivertedAirportLatitude: Double?
                    if (_stmt.isNull(_columnIndexOfDivertedAirportLatitude)) {
                        _tmpDivertedAirportLatitude = null
                    } else {
                        _tmpDivertedAirportLatitude = _stmt.getDouble(_columnIndexOfDivertedAirportLatitude)
                    }
                    _tmp.divertedAirportLatitude = _tmpDivertedAirportLatitude
                    val _tmpDivertedAirportLongitude: Double?
                    if (_stmt.isNull(_columnIndexOfDivertedAirportLongitude)) {
                        _tmpDivertedAirportLongitude = null
                    } else {
                        _tmpDivertedAirportLongitude = _stmt.getDouble(_columnIndexOfDivertedAirportLongitude)
                    }
                    _tmp.divertedAirportLongitude = _tmpDivertedAirportLongitude
                    val _tmpDivertedTimezoneID: String?
                    if (_stmt.isNull(_columnIndexOfDivertedTimezoneID)) {
                        _tmpDivertedTimezoneID = null
                    } else {
                        _tmpDivertedTimezoneID = _stmt.getText(_columnIndexOfDivertedTimezoneID)
                    }
                    _tmp.divertedTimezoneID = _tmpDivertedTimezoneID
                    // divertedTimezoneOffset is a nullable Int narrowed from a long. This is the
                    // last column mapped.
                    val _tmpDivertedTimezoneOffset: Int?
                    if (_stmt.isNull(_columnIndexOfDivertedTimezoneOffset)) {
                        _tmpDivertedTimezoneOffset = null
                    } else {
                        _tmpDivertedTimezoneOffset = _stmt.getLong(_columnIndexOfDivertedTimezoneOffset).toInt()
                    }
                    _tmp.divertedTimezoneOffset = _tmpDivertedTimezoneOffset
                    // The filled object becomes the result only after every column has been copied
                    // into it.
                    _result = _tmp
                } else {
                    // No matching row gives null, never an empty object.
                    _result = null
                }
                // The block's last expression is the method's return value.
                _result
            } finally {
                // Closes the statement on both the found and not-found paths, and when any column
                // read throws.
                _stmt.close()
            }
        }
    }

    /**
     * Returns every segment whose boardingPassId matches the argument by LIKE, or an empty list
     * when none match. Without ORDER BY, the row order is whatever SQLite returns.
     */
    public override suspend fun getBoardingPassSegments(boardingPassId: String): List<BoardingPassSegment> {
        // LIKE gives the same wildcard and case-insensitive matching as getFlightTrackerById. An
        // id containing % or _ can therefore match segments of other passes.
        val _sql: String = "SELECT * FROM boarding_pass_segment WHERE boardingPassId LIKE ?"
        return performSuspending(
            __db,
            true,
            false,
        ) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // The single placeholder takes the pass id.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, boardingPassId)
                // Indexes are found by name once, then reused for each row in the loop.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfConfirmationNumber: Int = getColumnIndexOrThrow(_stmt, "confirmationNumber")
                val _columnIndexOfDepartureCityName: Int = getColumnIndexOrThrow(_stmt, "departureCityName")
                val _columnIndexOfDepartureAirportCode: Int = getColumnIndexOrThrow(_stmt, "departureAirportCode")
                val _columnIndexOfDepartureTimezoneId: Int = getColumnIndexOrThrow(_stmt, "departureTimezoneId")
                val _columnIndexOfArrivalCityName: Int = getColumnIndexOrThrow(_stmt, "arrivalCityName")
                val _columnIndexOfArrivalAirportCode: Int = getColumnIndexOrThrow(_stmt, "arrivalAirportCode")
                val _columnIndexOfAirlineCode: Int = getColumnIndexOrThrow(_stmt, "airlineCode")
                val _columnIndexOfAirlineName: Int = getColumnIndexOrThrow(_stmt, "airlineName")
                val _columnIndexOfFlightNumber: Int = getColumnIndexOrThrow(_stmt, "flightNumber")
                val _columnIndexOfDateOfFlight: Int = getColumnIndexOrThrow(_stmt, "dateOfFlight")
                val _columnIndexOfDateOfFlightTimestamp: Int = getColumnIndexOrThrow(_stmt, "dateOfFlightTimestamp")
                val _columnIndexOfSeatNumber: Int = getColumnIndexOrThrow(_stmt, "seatNumber")
                val _columnIndexOfTsaPrecheck: Int = getColumnIndexOrThrow(_stmt, "tsaPrecheck")
                val _columnIndexOfCabinClassName: Int = getColumnIndexOrThrow(_stmt, "cabinClassName")
                val _columnIndexOfBoardingPassId: Int = getColumnIndexOrThrow(_stmt, "boardingPassId")
                val _columnIndexOfFlightStatusId: Int = getColumnIndexOrThrow(_stmt, "flightStatusId")
                // The list starts empty, so a pass with no segments yields an empty list, never
                // null.
                val _result: MutableList<BoardingPassSegment> = ArrayList<BoardingPassSegment>()
                // Each successful step is one row. The loop ends when step returns false after the
                // last row.
                while (_stmt.step()) {
                    val _item: BoardingPassSegment
                    val _tmpId: Long
                    // id is non-null and read directly as a long.
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpConfirmationNumber: String?
                    if (_stmt.isNull(_columnIndexOfConfirmationNumber)) {
                        _tmpConfirmationNumber = null
                    } else {
                        _tmpConfirmationNumber = _stmt.getText(_columnIndexOfConfirmationNumber)
                    }
                    val _tmpDepartureCityName: String?
                    if (_stmt.isNull(_columnIndexOfDepartureCityName)) {
                        _tmpDepartureCityName = null
                    } else {
                        _tmpDepartureCityName = _stmt.getText(_columnIndexOfDepartureCityName)
                    }
                    val _tmpDepartureAirportCode: String?
                    if (_stmt.isNull(_columnIndexOfDepartureAirportCode)) {
                        _tmpDepartureAirportCode = null
                    } else {
                        _tmpDepartureAirportCode = _stmt.getText(_columnIndexOfDepartureAirportCode)
                    }
                    val _tmpDepartureTimezoneId: String?
                    if (_stmt.isNull(_columnIndexOfDepartureTimezoneId)) {
                        _tmpDepartureTimezoneId = null
                    } else {
                        _tmpDepartureTimezoneId = _stmt.getText(_columnIndexOfDepartureTimezoneId)
                    }
                    val _tmpArrivalCityName: String?
                    if (_stmt.isNull(_columnIndexOfArrivalCityName)) {
                        _tmpArrivalCityName = null
                    } else {
                        _tmpArrivalCityName = _stmt.getText(_columnIndexOfArrivalCityName)
                    }
                    val _tmpArrivalAirportCode: String?
                    if (_stmt.isNull(_columnIndexOfArrivalAirportCode)) {
                        _tmpArrivalAirportCode = null
                    } else {
                        _tmpArrivalAirportCode = _stmt.getText(_columnIndexOfArrivalAirportCode)
                    }
                    val _tmpAirlineCode: String?
                    if (_stmt.isNull(_columnIndexOfAirlineCode)) {
                        _tmpAirlineCode = null
                    } else {
                        _tmpAirlineCode = _stmt.getText(_columnIndexOfAirlineCode)
                    }
                    val _tmpAirlineName: String?
                    if (_stmt.isNull(_columnIndexOfAirlineName)) {
                        _tmpAirlineName = null
                    } else {
                        _tmpAirlineName = _stmt.getText(_columnIndexOfAirlineName)
                    }
                    val _tmpFlightNumber: String?
                    if (_stmt.isNull(_columnIndexOfFlightNumber)) {
                        _tmpFlightNumber = null
                    } else {
                        _tmpFlightNumber = _stmt.getText(_columnIndexOfFlightNumber)
                    }
                    val _tmpDateOfFlight: String?
                    if (_stmt.isNull(_columnIndexOfDateOfFlight)) {
                        _tmpDateOfFlight = null
                    } else {
                        _tmpDateOfFlight = _stmt.getText(_columnIndexOfDateOfFlight)
                    }
                    // The date timestamp keeps null when the column is NULL, matching the
                    // NULL-or-long choice made when binding.
                    val _tmpDateOfFlightTimestamp: Long?
                    if (_stmt.isNull(_columnIndexOfDateOfFlightTimestamp)) {
                        _tmpDateOfFlightTimestamp = null
                    } else {
                        _tmpDateOfFlightTimestamp = _stmt.getLong(_columnIndexOfDateOfFlightTimestamp)
                    }
                    val _tmpSeatNumber: String?
                    if (_stmt.isNull(_columnIndexOfSeatNumber)) {
                        _tmpSeatNumber = null
                    } else {
                        _tmpSeatNumber = _stmt.getText(_columnIndexOfSeatNumber)
                    }
                    val _tmpTsaPrecheck: Boolean
                    val _tmp: Int
                    // The stored integer is narrowed to Int and compared with 0, so a stored 1 or
                    // 2 both read as true, and only 0 reads as false.
                    _tmp = _stmt.getLong(_columnIndexOfTsaPrecheck).toInt()
                    // Turns the 1/0 written by the insert and update adapters back into a Boolean.
                    _tmpTsaPrecheck = _tmp != 0
                    val _tmpCabinClassName: String?
                    if (_stmt.isNull(_columnIndexOfCabinClassName)) {
                        _tmpCabinClassName = null
                    } else {
                        _tmpCabinClassName = _stmt.getText(_columnIndexOfCabinClassName)
                    }
                    val _tmpBoardingPassId: String?
                    if (_stmt.isNull(_columnIndexOfBoardingPassId)) {
                        _tmpBoardingPassId = null
                    } else {
                        _tmpBoardingPassId = _stmt.getText(_columnIndexOfBoardingPassId)
                    }
                    val _tmpFlightStatusId: String?
                    if (_stmt.isNull(_columnIndexOfFlightStatusId)) {
                        _tmpFlightStatusId = null
                    } else {
                        _tmpFlightStatusId = _stmt.getText(_columnIndexOfFlightStatusId)
                    }
                    // The constructor takes boardingPassId second, although it is the sixteenth
                    // column. Arguments here are positional, so changing the constructor order
                    // requires changing this list too.
                    _item =
                        BoardingPassSegment(
                            _tmpId,
                            _tmpBoardingPassId,
                            _tmpConfirmationNumber,
                            _tmpDepartureCityName,
                            _tmpDepartureAirportCode,
                            _tmpDepartureTimezoneId,
                            _tmpArrivalCityName,
                            _tmpArrivalAirportCode,
                            _tmpAirlineCode,
                            _tmpAirlineName,
                            _tmpFlightNumber,
                            _tmpDateOfFlight,
                            _tmpDateOfFlightTimestamp,
                            _tmpSeatNumber,
                            _tmpTsaPrecheck,
                            _tmpCabinClassName,
                            _tmpFlightStatusId,
                        )
                    // Rows are appended in the order step yields them.
                    _result.add(_item)
                }
                // The filled list, possibly empty, is the method's result.
                _result
            } finally {
                // The statement is closed even if mapping a row throws partway through the list.
                _stmt.close()
            }
        }
    }

    /**
     * Returns the segments of one pass that fly between the given airports. All three values must
     * match, and more than one row can come back.
     */
    public override suspend fun getBoardingPassSegmentsForSegment(
        boardingPassId: String,
        departureAirportCode: String,
        arrivalAirportCode: String,
    ): List<BoardingPassSegment> {
        // Uses = rather than LIKE. Under SQLite's default binary comparison the three strings must
        // match exactly, including case, and % or _ have no special meaning.
        val _sql: String = "SELECT * FROM boarding_pass_segment WHERE boardingPassId = ? AND departureAirportCode = ? AND arrivalAirportCode = ?"
        return performSuspending(
            __db,
            true,
            false,
        ) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // The three binds follow the placeholder order in the WHERE clause: pass id, then
                // departure code, then arrival code.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, boardingPassId)
                // The departure airport code goes to placeholder 2.
                _argIndex = 2
                _stmt.bindText(_argIndex, departureAirportCode)
                // The arrival airport code goes to placeholder 3. Swapping it with the departure
                // code would find the return flight instead.
                _argIndex = 3
                _stmt.bindText(_argIndex, arrivalAirportCode)
                // Column lookups and row mapping repeat those of getBoardingPassSegments, so both
                // methods build identical objects from identical rows.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfConfirmationNumber: Int = getColumnIndexOrThrow(_stmt, "confirmationNumber")
                val _columnIndexOfDepartureCityName: Int = getColumnIndexOrThrow(_stmt, "departureCityName")
                val _columnIndexOfDepartureAirportCode: Int = getColumnIndexOrThrow(_stmt, "departureAirportCode")
                val _columnIndexOfDepartureTimezoneId: Int = getColumnIndexOrThrow(_stmt, "departureTimezoneId")
                val _columnIndexOfArrivalCityName: Int = getColumnIndexOrThrow(_stmt, "arrivalCityName")
                val _columnIndexOfArrivalAirportCode: Int = getColumnIndexOrThrow(_stmt, "arrivalAirportCode")
                val _columnIndexOfAirlineCode: Int = getColumnIndexOrThrow(_stmt, "airlineCode")
                val _columnIndexOfAirlineName: Int = getColumnIndexOrThrow(_stmt, "airlineName")
                val _columnIndexOfFlightNumber: Int = getColumnIndexOrThrow(_stmt, "flightNumber")
                val _columnIndexOfDateOfFlight: Int = getColumnIndexOrThrow(_stmt, "dateOfFlight")
                val _columnIndexOfDateOfFlightTimestamp: Int = getColumnIndexOrThrow(_stmt, "dateOfFlightTimestamp")
                val _columnIndexOfSeatNumber: Int = getColumnIndexOrThrow(_stmt, "seatNumber")
                val _columnIndexOfTsaPrecheck: Int = getColumnIndexOrThrow(_stmt, "tsaPrecheck")
                val _columnIndexOfCabinClassName: Int = getColumnIndexOrThrow(_stmt, "cabinClassName")
                val _columnIndexOfBoardingPassId: Int = getColumnIndexOrThrow(_stmt, "boardingPassId")
                val _columnIndexOfFlightStatusId: Int = getColumnIndexOrThrow(_stmt, "flightStatusId")
                // An empty list means no segment of that pass has this departure and arrival pair.
                val _result: MutableList<BoardingPassSegment> = ArrayList<BoardingPassSegment>()
                // Every matching row is mapped. The method does not stop at the first match.
                while (_stmt.step()) {
                    val _item: BoardingPassSegment
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpConfirmationNumber: String?
                    if (_stmt.isNull(_columnIndexOfConfirmationNumber)) {
                        _tmpConfirmationNumber = null
                    } else {
                        _tmpConfirmationNumber = _stmt.getText(_columnIndexOfConfirmationNumber)
                    }
                    val _tmpDepartureCityName: String?
                    if (_stmt.isNull(_columnIndexOfDepartureCityName)) {
                        _tmpDepartureCityName = null
                    } else {
                        _tmpDepartureCityName = _stmt.getText(_columnIndexOfDepartureCityName)
                    }
                    val _tmpDepartureAirportCode: String?
                    if (_stmt.isNull(_columnIndexOfDepartureAirportCode)) {
                        _tmpDepartureAirportCode = null
                    } else {
                        _tmpDepartureAirportCode = _stmt.getText(_columnIndexOfDepartureAirportCode)
                    }
                    val _tmpDepartureTimezoneId: String?
                    if (_stmt.isNull(_columnIndexOfDepartureTimezoneId)) {
                        _tmpDepartureTimezoneId = null
                    } else {
                        _tmpDepartureTimezoneId = _stmt.getText(_columnIndexOfDepartureTimezoneId)
                    }
                    val _tmpArrivalCityName: String?
                    if (_stmt.isNull(_columnIndexOfArrivalCityName)) {
                        _tmpArrivalCityName = null
                    } else {
                        _tmpArrivalCityName = _stmt.getText(_columnIndexOfArrivalCityName)
                    }
                    val _tmpArrivalAirportCode: String?
                    if (_stmt.isNull(_columnIndexOfArrivalAirportCode)) {
                        _tmpArrivalAirportCode = null
                    } else {
                        _tmpArrivalAirportCode = _stmt.getText(_columnIndexOfArrivalAirportCode)
                    }
                    val _tmpAirlineCode: String?
                    if (_stmt.isNull(_columnIndexOfAirlineCode)) {
                        _tmpAirlineCode = null
                    } else {
                        _tmpAirlineCode = _stmt.getText(_columnIndexOfAirlineCode)
                    }
                    val _tmpAirlineName: String?
                    if (_stmt.isNull(_columnIndexOfAirlineName)) {
                        _tmpAirlineName = null
                    } else {
                        _tmpAirlineName = _stmt.getText(_columnIndexOfAirlineName)
                    }
                    val _tmpFlightNumber: String?
                    if (_stmt.isNull(_columnIndexOfFlightNumber)) {
                        _tmpFlightNumber = null
                    } else {
                        _tmpFlightNumber = _stmt.getText(_columnIndexOfFlightNumber)
                    }
                    val _tmpDateOfFlight: String?
                    if (_stmt.isNull(_columnIndexOfDateOfFlight)) {
                        _tmpDateOfFlight = null
                    } else {
                        _tmpDateOfFlight = _stmt.getText(_columnIndexOfDateOfFlight)
                    }
                    val _tmpDateOfFlightTimestamp: Long?
                    if (_stmt.isNull(_columnIndexOfDateOfFlightTimestamp)) {
                        _tmpDateOfFlightTimestamp = null
                    } else {
                        _tmpDateOfFlightTimestamp = _stmt.getLong(_columnIndexOfDateOfFlightTimestamp)
                    }
                    val _tmpSeatNumber: String?
                    if (_stmt.isNull(_columnIndexOfSeatNumber)) {
                        _tmpSeatNumber = null
                    } else {
                        _tmpSeatNumber = _stmt.getText(_columnIndexOfSeatNumber)
                    }
                    val _tmpTsaPrecheck: Boolean
                    val _tmp: Int
                    // The same nonzero-is-true rule as the other segment read.
                    _tmp = _stmt.getLong(_columnIndexOfTsaPrecheck).toInt()
                    _tmpTsaPrecheck = _tmp != 0
                    val _tmpCabinClassName: String?
                    if (_stmt.isNull(_columnIndexOfCabinClassName)) {
                        _tmpCabinClassName = null
                    } else {
                        _tmpCabinClassName = _stmt.getText(_columnIndexOfCabinClassName)
                    }
                    val _tmpBoardingPassId: String?
                    if (_stmt.isNull(_columnIndexOfBoardingPassId)) {
                        _tmpBoardingPassId = null
                    } else {
                        _tmpBoardingPassId = _stmt.getText(_columnIndexOfBoardingPassId)
                    }
                    val _tmpFlightStatusId: String?
                    if (_stmt.isNull(_columnIndexOfFlightStatusId)) {
                        _tmpFlightStatusId = null
                    } else {
                        _tmpFlightStatusId = _stmt.getText(_columnIndexOfFlightStatusId)
                    }
                    // The same positional constructor order as in getBoardingPassSegments, with
                    // boardingPassId second.
                    _item =
                        BoardingPassSegment(
                            _tmpId,
                            _tmpBoardingPassId,
                            _tmpConfirmationNumber,
                            _tmpDepartureCityName,
                            _tmpDepartureAirportCode,
                            _tmpDepartureTimezoneId,
                            _tmpArrivalCityName,
                            _tmpArrivalAirportCode,
                            _tmpAirlineCode,
                            _tmpAirlineName,
                            _tmpFlightNumber,
                            _tmpDateOfFlight,
                            _tmpDateOfFlightTimestamp,
                            _tmpSeatNumber,
                            _tmpTsaPrecheck,
                            _tmpCabinClassName,
                            _tmpFlightStatusId,
                        )
                    // Each mapped segment is appended before the next step.
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the trip data linked to one segment id, or null when none is linked.
     */
    public override suspend fun getBoardingPassTripDataFor(segmentId: Long): BoardingPassTripData? {
        // Exact integer match on the link column. If several rows share a segment id, only the
        // first returned is mapped, and without ORDER BY which one that is is not defined.
        val _sql: String = "SELECT * FROM boarding_pass_trip_data WHERE boardingPassSegmentId = ?"
        return performSuspending(
            __db,
            true,
            false,
        ) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // segmentId is bound as a long to match the integer column.
                _stmt.bindLong(_argIndex, segmentId)
                // The four indexes are found by name, independent of the table's column order.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfDepartureTimestamp: Int = getColumnIndexOrThrow(_stmt, "departureTimestamp")
                val _columnIndexOfDepartureTimezoneId: Int = getColumnIndexOrThrow(_stmt, "departureTimezoneId")
                val _columnIndexOfBoardingPassSegmentId: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "boardingPassSegmentId",
                    )
                // The statement is stepped once at most.
                val _result: BoardingPassTripData?
                if (_stmt.step()) {
                    val _tmpId: Long
                    // id and departureTimestamp are non-null longs, read without isNull checks.
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpDepartureTimestamp: Long
                    _tmpDepartureTimestamp = _stmt.getLong(_columnIndexOfDepartureTimestamp)
                    val _tmpDepartureTimezoneId: String?
                    if (_stmt.isNull(_columnIndexOfDepartureTimezoneId)) {
                        _tmpDepartureTimezoneId = null
                    } else {
                        _tmpDepartureTimezoneId = _stmt.getText(_columnIndexOfDepartureTimezoneId)
                    }
                    val _tmpBoardingPassSegmentId: Long
                    // The link value read back equals the segmentId argument, since the WHERE
                    // clause required it.
                    _tmpBoardingPassSegmentId = _stmt.getLong(_columnIndexOfBoardingPassSegmentId)
                    // The constructor order is id, segment id, timestamp, timezone, while the SQL
                    // column order is id, timestamp, timezone, segment id. Arguments must follow
                    // the constructor.
                    _result =
                        BoardingPassTripData(
                            _tmpId,
                            _tmpBoardingPassSegmentId,
                            _tmpDepartureTimestamp,
                            _tmpDepartureTimezoneId,
                        )
                } else {
                    // No row linked to the segment gives null.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Loads one boarding pass by encodedId, using LIKE. It returns the first matching row or null.
     */
    public override suspend fun getBoardingPass(boardingPassId: String): BoardingPass? {
        // LIKE makes the id a pattern, so % or _ in it can match other passes. Only the first row
        // returned is used.
        val _sql: String = "SELECT * FROM boarding_pass WHERE encodedId LIKE ?"
        return performSuspending(
            __db,
            true,
            false,
        ) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The id is bound as text at index 1.
                _stmt.bindText(_argIndex, boardingPassId)
                val _columnIndexOfEncodedId: Int = getColumnIndexOrThrow(_stmt, "encodedId")
                val _columnIndexOfCreationDateTime: Int = getColumnIndexOrThrow(_stmt, "creationDateTime")
                val _columnIndexOfImageData: Int = getColumnIndexOrThrow(_stmt, "imageData")
                val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
                // The column is originalImage while the Kotlin property is isOriginalImage. The
                // lookup must use the column name.
                val _columnIndexOfIsOriginalImage: Int = getColumnIndexOrThrow(_stmt, "originalImage")
                val _columnIndexOfOriginalBarcodeFormat: Int =
                    getColumnIndexOrThrow(
                        _stmt,
                        "originalBarcodeFormat",
                    )
                val _columnIndexOfActualBarcodeFormat: Int = getColumnIndexOrThrow(_stmt, "actualBarcodeFormat")
                val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "firstName")
                val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "lastName")
                // Null unless a row is found.
                val _result: BoardingPass?
                if (_stmt.step()) {
                    val _tmpEncodedId: String
                    // encodedId is non-null and read directly.
                    _tmpEncodedId = _stmt.getText(_columnIndexOfEncodedId)
                    val _tmpCreationDateTime: Long
                    _tmpCreationDateTime = _stmt.getLong(_columnIndexOfCreationDateTime)
                    val _tmpImageData: String?
                    if (_stmt.isNull(_columnIndexOfImageData)) {
                        _tmpImageData = null
                    } else {
                        _tmpImageData = _stmt.getText(_columnIndexOfImageData)
                    }
                    val _tmpMimeType: String?
                    if (_stmt.isNull(_columnIndexOfMimeType)) {
                        _tmpMimeType = null
                    } else {
                        _tmpMimeType = _stmt.getText(_columnIndexOfMimeType)
                    }
                    val _tmpIsOriginalImage: Boolean
                    val _tmp: Int
                    // The stored integer is narrowed and compared with 0 below.
                    _tmp = _stmt.getLong(_columnIndexOfIsOriginalImage).toInt()
                    // Any nonzero value reads as true, matching the 1/0 written by the insert and
                    // update adapters.
                    _tmpIsOriginalImage = _tmp != 0
                    val _tmpOriginalBarcodeFormat: String?
                    if (_stmt.isNull(_columnIndexOfOriginalBarcodeFormat)) {
                        _tmpOriginalBarcodeFormat = null
                    } else {
                        _tmpOriginalBarcodeFormat = _stmt.getText(_columnIndexOfOriginalBarcodeFormat)
                    }
                    val _tmpActualBarcodeFormat: String?
                    if (_stmt.isNull(_columnIndexOfActualBarcodeFormat)) {
                        _tmpActualBarcodeFormat = null
                    } else {
                        _tmpActualBarcodeFormat = _stmt.getText(_columnIndexOfActualBarcodeFormat)
                    }
                    val _tmpFirstName: String?
                    if (_stmt.isNull(_columnIndexOfFirstName)) {
                        _tmpFirstName = null
                    } else {
                        _tmpFirstName = _stmt.getText(_columnIndexOfFirstName)
                    }
                    val _tmpLastName: String?
                    if (_stmt.isNull(_columnIndexOfLastName)) {
                        _tmpLastName = null
                    } else {
                        _tmpLastName = _stmt.getText(_columnIndexOfLastName)
                    }
                    // BoardingPass arguments follow the same order as the table columns, encodedId
                    // first and lastName last.
                    _result =
                        BoardingPass(
                            _tmpEncodedId,
                            _tmpCreationDateTime,
                            _tmpImageData,
                            _tmpMimeType,
                            _tmpIsOriginalImage,
                            _tmpOriginalBarcodeFormat,
                            _tmpActualBarcodeFormat,
                            _tmpFirstName,
                            _tmpLastName,
                        )
                } else {
                    // No matching pass gives null.
                    _result = null
                }
                // The block's last expression becomes the method's result.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Companion object holding the class's converter list.
     */
    public companion object {
        /**
         * Returns an empty list. Every column here maps directly to text, an integer or a real
         * number, so no type converter classes need to be supplied.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
