/*
 * Stores and reads back one stay search across three tables keyed by search_key: the search row in
 * stay_searches, its request in stay_search_requests and its result items in stay_search_items.
 * Every write is a suspending call that runs in a writable transaction. Saves go through upsert
 * adapters, which insert first and switch to an update when the key already exists;
 * SearchConverters turns field values into text on the way in. The search and the request are read
 * back as Flows that rerun their query whenever their table changes, and items are read page by
 * page through CyviTixItemsPagingSource. The SQL here never joins the three tables, so callers
 * save and delete each part through its own method.
 */
package com.pelratra.android.search.hotels.data.local

import androidx.paging.PagingSource
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import search.stays.response.StayPriceMode as PriceMode
import search.stays.response.CyviTixStatus as Status
import java.time.LocalDateTime
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import app.search.stay.SearchConverters
import app.search.stay.SearchStartPollingException
import app.search.stay.CyviTixEntity as StaySearchEntity
import app.search.stay.CyviTixEntityOpaquePayload as StaySearchEntityOpaquePayload
import app.search.stay.CyviTixItemEntity
import app.search.stay.CyviTixRequestEntity as StaySearchRequestEntity
import app.search.stays.StayAdSearchParams
import app.search.stays.StayChangedFilterParams
import app.search.stays.StayFilterParams
import app.search.stays.StayImageDetails
import app.search.stays.StayPollMetadata as StayRequestPollMetadata
import app.search.stays.PelneVoParams
import app.search.stays.StayUserSearchParams

/**
 * One RoomDatabase serves every query in this class. __db is internal so that
 * CyviTixItemsPagingSource can run its page queries against the same database.
 */
@Suppress("ktlint:standard:backing-property-naming", "RedundantVisibilityModifier", "RemoveEmptyClassBody", "RedundantSemicolon", "RedundantUnitReturnType", "MemberVisibilityCanBePrivate", "ClassName", "ktlint:standard:filename")
public class `CyviTixDaoImpl`(
  internal val __db: RoomDatabase,
) : SearchDao {
  /**
   * Upsert adapter for stay_searches. The insert half runs first; if it hits a uniqueness
   * conflict, the update half writes the same entity over the row with the same search_key.
   */
  private val __upsertAdapterOfCyviTixEntity: EntityUpsertAdapter<StaySearchEntity> =
      EntityUpsertAdapter<StaySearchEntity>(object : EntityInsertAdapter<StaySearchEntity>() {
    // nullif turns a bound search_key of 0 into NULL, so an entity with searchKey 0 is inserted
    // with a NULL key value. Any other key, for example 42, is inserted as 42.
    protected override fun createQuery(): String =
        "INSERT INTO `stay_searches` (`search_key`,`search_id`,`filtered_count`,`total_count`,`available_results_count`,`price_mode`,`status`,`payload`,`search_start_error`,`last_update`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

    // Binds the ten columns in the order of the INSERT column list. Null fields and null converter
    // results bind NULL; every other value binds as text or a long.
    protected override fun bind(statement: SQLiteStatement, entity: StaySearchEntity) {
      statement.bindLong(1, entity.searchKey)
      val _tmpSearchId: String? = entity.searchId
      if (_tmpSearchId == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpSearchId)
      }
      // Counts are Int in the entity and widen to Long for binding, so every Int value is stored
      // exactly.
      val _tmpFilteredCount: Int? = entity.filteredCount
      if (_tmpFilteredCount == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmpFilteredCount.toLong())
      }
      val _tmpTotalCount: Int? = entity.totalCount
      if (_tmpTotalCount == null) {
        statement.bindNull(4)
      } else {
        statement.bindLong(4, _tmpTotalCount.toLong())
      }
      val _tmpAvailableResultsCount: Int? = entity.availableResultsCount
      if (_tmpAvailableResultsCount == null) {
        statement.bindNull(5)
      } else {
        statement.bindLong(5, _tmpAvailableResultsCount.toLong())
      }
      // Price mode, status, payload and start error are stored as text produced by
      // SearchConverters. A null result from a converter leaves the column NULL.
      val _tmp: String? = SearchConverters.fromPriceMode(entity.priceMode)
      if (_tmp == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmp)
      }
      val _tmp_1: String? = SearchConverters.fromStatus(entity.status)
      if (_tmp_1 == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmp_1)
      }
      val _tmp_2: String? = SearchConverters.fromPayload(entity.payload)
      if (_tmp_2 == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmp_2)
      }
      val _tmp_3: String? = SearchConverters.fromSearchStartPollingException(entity.searchStartError)
      if (_tmp_3 == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmp_3)
      }
      // last_update has no null branch. If the converter returns null, the !! throws
      // NullPointerException, which aborts the upsert and rolls back the whole saveSearch
      // transaction.
      val _tmp_4: String = localDateTimeConverter.fromTimeStamp(entity.lastUpdate)!!
      statement.bindText(10, _tmp_4)
    }
  }, object : EntityDeleteOrUpdateAdapter<StaySearchEntity>() {
    // The key is both set and matched by the same value, so an update rewrites every other column
    // of the row but never moves the row to another search_key.
    protected override fun createQuery(): String =
        "UPDATE `stay_searches` SET `search_key` = ?,`search_id` = ?,`filtered_count` = ?,`total_count` = ?,`available_results_count` = ?,`price_mode` = ?,`status` = ?,`payload` = ?,`search_start_error` = ?,`last_update` = ? WHERE `search_key` = ?"

    // Binds parameters 1 to 10 exactly as the insert half does, then binds the key again as
    // parameter 11 for the WHERE clause.
    protected override fun bind(statement: SQLiteStatement, entity: StaySearchEntity) {
      statement.bindLong(1, entity.searchKey)
      val _tmpSearchId: String? = entity.searchId
      if (_tmpSearchId == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpSearchId)
      }
      val _tmpFilteredCount: Int? = entity.filteredCount
      if (_tmpFilteredCount == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmpFilteredCount.toLong())
      }
      val _tmpTotalCount: Int? = entity.totalCount
      if (_tmpTotalCount == null) {
        statement.bindNull(4)
      } else {
        statement.bindLong(4, _tmpTotalCount.toLong())
      }
      val _tmpAvailableResultsCount: Int? = entity.availableResultsCount
      if (_tmpAvailableResultsCount == null) {
        statement.bindNull(5)
      } else {
        statement.bindLong(5, _tmpAvailableResultsCount.toLong())
      }
      val _tmp: String? = SearchConverters.fromPriceMode(entity.priceMode)
      if (_tmp == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmp)
      }
      val _tmp_1: String? = SearchConverters.fromStatus(entity.status)
      if (_tmp_1 == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmp_1)
      }
      val _tmp_2: String? = SearchConverters.fromPayload(entity.payload)
      if (_tmp_2 == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmp_2)
      }
      val _tmp_3: String? = SearchConverters.fromSearchStartPollingException(entity.searchStartError)
      if (_tmp_3 == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmp_3)
      }
      val _tmp_4: String = localDateTimeConverter.fromTimeStamp(entity.lastUpdate)!!
      statement.bindText(10, _tmp_4)
      // Parameter 11 is the WHERE key. Left unbound it would be NULL, and the update would match
      // no row.
      statement.bindLong(11, entity.searchKey)
    }
  })
  /**
   * The request and item upserts use the standalone adapter classes. Their UPDATE statements show
   * that they match rows on search_key and item_key respectively.
   */
  private val __upsertAdapterOfCyviTixRequestEntity: EntityUpsertAdapter<StaySearchRequestEntity> = EntityUpsertAdapter<StaySearchRequestEntity>(CyviTixRequestInsertAdapter(), CyviTixRequestUpdateAdapter())

  private val __upsertAdapterOfCyviTixItemEntity: EntityUpsertAdapter<CyviTixItemEntity> = EntityUpsertAdapter<CyviTixItemEntity>(CyviTixItemInsertAdapter(), CyviTixItemUpdateAdapter())

  /**
   * This is the same SearchConverters object under a second name, used only for the last_update
   * conversions.
   */
  private val localDateTimeConverter: SearchConverters = SearchConverters

  /**
   * Writes the constant's own name; for example, INVALID_SESSION becomes the text INVALID_SESSION.
   * The when has no else branch, so it must name every constant and stops compiling if a new one
   * is added without a branch.
   */
  private fun searchStartPollingExceptionToString(_value: SearchStartPollingException): String = when (_value) {
    SearchStartPollingException.CAPTCHA_REQUIRED -> "CAPTCHA_REQUIRED"
    SearchStartPollingException.INVALID_SESSION -> "INVALID_SESSION"
    SearchStartPollingException.SEARCH_FAILED -> "SEARCH_FAILED"
    SearchStartPollingException.UNEXPECTED_ERROR -> "UNEXPECTED_ERROR"
  }

  /**
   * Returns whatever upsertAndReturnId reports for the insert or update path. The write runs in
   * its own transaction, so a failing bind leaves the table unchanged.
   */
  public override suspend fun saveSearch(search: StaySearchEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __upsertAdapterOfCyviTixEntity.upsertAndReturnId(_connection, search)
    _result
  }

  /**
   * Emits the row for searchKey when collection starts and again after every change to
   * stay_searches, including changes to other searches' rows.
   */
  public override fun searchFlow(searchKey: Long): Flow<StaySearchEntity> {
    val _sql: String = "SELECT * FROM stay_searches WHERE search_key = ?"
    // The false argument keeps the query out of a transaction. The array lists the tables whose
    // changes rerun the block.
    return createFlow(__db, false, arrayOf("stay_searches")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, searchKey)
        // Columns are located by name, so their order in the table does not matter, but a renamed
        // or missing column throws here before any row is read.
        val _columnIndexOfSearchKey: Int = getColumnIndexOrThrow(_stmt, "search_key")
        val _columnIndexOfSearchId: Int = getColumnIndexOrThrow(_stmt, "search_id")
        val _columnIndexOfFilteredCount: Int = getColumnIndexOrThrow(_stmt, "filtered_count")
        val _columnIndexOfTotalCount: Int = getColumnIndexOrThrow(_stmt, "total_count")
        val _columnIndexOfAvailableResultsCount: Int = getColumnIndexOrThrow(_stmt, "available_results_count")
        val _columnIndexOfPriceMode: Int = getColumnIndexOrThrow(_stmt, "price_mode")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfPayload: Int = getColumnIndexOrThrow(_stmt, "payload")
        val _columnIndexOfSearchStartError: Int = getColumnIndexOrThrow(_stmt, "search_start_error")
        val _columnIndexOfLastUpdate: Int = getColumnIndexOrThrow(_stmt, "last_update")
        val _result: StaySearchEntity
        // Only the first result row is read, if there is one.
        if (_stmt.step()) {
          val _tmpSearchKey: Long
          _tmpSearchKey = _stmt.getLong(_columnIndexOfSearchKey)
          val _tmpSearchId: String?
          if (_stmt.isNull(_columnIndexOfSearchId)) {
            _tmpSearchId = null
          } else {
            _tmpSearchId = _stmt.getText(_columnIndexOfSearchId)
          }
          val _tmpFilteredCount: Int?
          if (_stmt.isNull(_columnIndexOfFilteredCount)) {
            _tmpFilteredCount = null
          } else {
            // The value is read as a Long and narrowed with toInt, which keeps the low 32 bits. A
            // stored 4294967297 comes back as 1.
            _tmpFilteredCount = _stmt.getLong(_columnIndexOfFilteredCount).toInt()
          }
          val _tmpTotalCount: Int?
          if (_stmt.isNull(_columnIndexOfTotalCount)) {
            _tmpTotalCount = null
          } else {
            _tmpTotalCount = _stmt.getLong(_columnIndexOfTotalCount).toInt()
          }
          val _tmpAvailableResultsCount: Int?
          if (_stmt.isNull(_columnIndexOfAvailableResultsCount)) {
            _tmpAvailableResultsCount = null
          } else {
            _tmpAvailableResultsCount = _stmt.getLong(_columnIndexOfAvailableResultsCount).toInt()
          }
          val _tmpPriceMode: PriceMode?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfPriceMode)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfPriceMode)
          }
          // A NULL price_mode reaches toPriceMode as null. Whatever it returns is kept, because
          // the field is nullable.
          _tmpPriceMode = SearchConverters.toPriceMode(_tmp)
          val _tmpStatus: Status?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfStatus)
          }
          _tmpStatus = SearchConverters.toStatus(_tmp_1)
          val _tmpPayload: StaySearchEntityOpaquePayload
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfPayload)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfPayload)
          }
          // payload is required. A NULL column, or a null returned by toPayload, throws
          // IllegalStateException and fails the flow.
          _tmpPayload = SearchConverters.toPayload(_tmp_2) ?: error("Expected NON-NULL 'com.pelratra.android.search.hotels.`data`.local.model.StaySearchEntityOpaquePayload', but it was NULL.")
          val _tmpSearchStartError: SearchStartPollingException?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfSearchStartError)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfSearchStartError)
          }
          _tmpSearchStartError = SearchConverters.toSearchStartPollingException(_tmp_3)
          val _tmpLastUpdate: LocalDateTime
          val _tmp_4: String
          // last_update is read without an isNull check, and the !! on the next line throws if
          // toTimeStamp returns null.
          _tmp_4 = _stmt.getText(_columnIndexOfLastUpdate)
          _tmpLastUpdate = localDateTimeConverter.toTimeStamp(_tmp_4)!!
          _result = StaySearchEntity(_tmpSearchKey, _tmpSearchId, _tmpFilteredCount, _tmpTotalCount, _tmpAvailableResultsCount, _tmpPriceMode, _tmpStatus, _tmpPayload, _tmpSearchStartError, _tmpLastUpdate)
        } else {
          // A missing row throws here, so the flow fails instead of emitting null. This also
          // happens to an active collector after deleteSearch removes its row, because the delete
          // reruns the query.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.pelratra.android.search.hotels.`data`.local.model.StaySearchEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only search_start_error for one search. A null startError clears the column, and a key
   * with no row updates nothing without raising an error.
   */
  public override suspend fun markSearchStartError(startError: SearchStartPollingException?, searchKey: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE stay_searches SET search_start_error = ? WHERE search_key = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The text is the constant's name from searchStartPollingExceptionToString, not the
      // SearchConverters text that saveSearch writes for the same column.
      val _tmp: String? = if (startError == null) null else searchStartPollingExceptionToString(startError)
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp)
      }
      _argIndex = 2
      _stmt.bindLong(_argIndex, searchKey)
      // step runs the UPDATE. Its result is not read, so the caller gets no count of changed rows.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * This statement touches only stay_searches. The request and items with the same key are removed
   * by deleteRequest and deleteItems.
   */
  public override suspend fun deleteSearch(searchKey: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM stay_searches WHERE search_key = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, searchKey)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * If a request already exists under the same search_key, it is overwritten in full. A request
   * with searchKey 0 is stored under key 0, because the request insert has no nullif.
   */
  public override suspend fun saveRequest(request: StaySearchRequestEntity) = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfCyviTixRequestEntity.upsert(_connection, request)
  }

  /**
   * Follows the same pattern as searchFlow over stay_search_requests: it reruns on any change to
   * that table and fails the flow when the key has no request row.
   */
  public override fun requestFlow(searchKey: Long): Flow<StaySearchRequestEntity> {
    val _sql: String = "SELECT * FROM stay_search_requests WHERE search_key = ?"
    return createFlow(__db, false, arrayOf("stay_search_requests")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, searchKey)
        val _columnIndexOfSearchKey: Int = getColumnIndexOrThrow(_stmt, "search_key")
        val _columnIndexOfFilterParams: Int = getColumnIndexOrThrow(_stmt, "filter_params")
        val _columnIndexOfChangedFilterParams: Int = getColumnIndexOrThrow(_stmt, "changed_filter_params")
        val _columnIndexOfSortParams: Int = getColumnIndexOrThrow(_stmt, "sort_params")
        val _columnIndexOfImageDetails: Int = getColumnIndexOrThrow(_stmt, "image_details")
        val _columnIndexOfAdSearchParams: Int = getColumnIndexOrThrow(_stmt, "ad_search_params")
        val _columnIndexOfUserSearchParams: Int = getColumnIndexOrThrow(_stmt, "user_search_params")
        val _columnIndexOfMetadata: Int = getColumnIndexOrThrow(_stmt, "metadata")
        val _result: StaySearchRequestEntity
        if (_stmt.step()) {
          val _tmpSearchKey: Long
          _tmpSearchKey = _stmt.getLong(_columnIndexOfSearchKey)
          val _tmpFilterParams: StayFilterParams
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfFilterParams)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfFilterParams)
          }
          // filter_params is the only required column in this row. A NULL column, or a null
          // returned by toFilterParams, throws IllegalStateException and fails the flow.
          _tmpFilterParams = SearchConverters.toFilterParams(_tmp) ?: error("Expected NON-NULL 'com.pelratra.android.search.hotels.`data`.remote.model.request.StayFilterParams', but it was NULL.")
          val _tmpChangedFilterParams: StayChangedFilterParams?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfChangedFilterParams)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfChangedFilterParams)
          }
          // This and the five columns after it may be NULL. A NULL column is passed to its
          // converter as null, and the field takes whatever the converter returns.
          _tmpChangedFilterParams = SearchConverters.toStayChangedFilterParams(_tmp_1)
          val _tmpSortParams: PelneVoParams?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfSortParams)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfSortParams)
          }
          _tmpSortParams = SearchConverters.toPelneVoParams(_tmp_2)
          val _tmpImageDetails: StayImageDetails?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfImageDetails)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfImageDetails)
          }
          _tmpImageDetails = SearchConverters.toStayImageDetails(_tmp_3)
          val _tmpAdSearchParams: StayAdSearchParams?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfAdSearchParams)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfAdSearchParams)
          }
          _tmpAdSearchParams = SearchConverters.toStayAdSearchParams(_tmp_4)
          val _tmpUserSearchParams: StayUserSearchParams?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfUserSearchParams)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfUserSearchParams)
          }
          _tmpUserSearchParams = SearchConverters.toStayUserSearchParams(_tmp_5)
          val _tmpMetadata: StayRequestPollMetadata?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfMetadata)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfMetadata)
          }
          _tmpMetadata = SearchConverters.toStayRequestPollMetadata(_tmp_6)
          _result = StaySearchRequestEntity(_tmpSearchKey, _tmpFilterParams, _tmpChangedFilterParams, _tmpSortParams, _tmpImageDetails, _tmpAdSearchParams, _tmpUserSearchParams, _tmpMetadata)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.pelratra.android.search.hotels.`data`.local.model.StaySearchRequestEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the request row for the key. A missing row is not an error.
   */
  public override suspend fun deleteRequest(searchKey: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM stay_search_requests WHERE search_key = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, searchKey)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Upserts every item of the list inside one transaction, so a failure on any item rolls back the
   * whole list. An empty list writes nothing.
   */
  public override suspend fun saveItems(items: List<CyviTixItemEntity>) = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfCyviTixItemEntity.upsert(_connection, items)
  }

  /**
   * Builds the query without paging. The binding lambda is kept inside the RoomRawQuery and runs
   * again on every page statement.
   */
  public override fun itemsSource(searchKey: Long): PagingSource<Int, CyviTixItemEntity> {
    val _sql: String = "SELECT * FROM stay_search_items WHERE search_key = ?"
    val _statement: RoomRawQuery = RoomRawQuery(_sql) { memoryStatement ->
      var _argIndex: Int = 1
      memoryStatement.bindLong(_argIndex, searchKey)
    }
    // The paging source is invalidated whenever stay_search_items changes, so each saveItems or
    // deleteItems call makes the pager load again.
    return CyviTixItemsPagingSource(_statement, this, __db, arrayOf("stay_search_items"))
  }

  /**
   * Deletes all item rows of the search in one statement, inside its own transaction.
   */
  public override suspend fun deleteItems(searchKey: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM stay_search_items WHERE search_key = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, searchKey)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * The list is empty, so no converter instances are required for this class. Every conversion
     * calls the SearchConverters and StayBaseResultJsonMapper objects directly.
     */
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
