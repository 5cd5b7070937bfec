/*
 * Overwrites a stay_search_requests row on the update path of the request upsert, after the insert
 * has hit an existing search_key. It binds parameters 1 to 8 exactly as
 * CyviTixRequestInsertAdapter does and adds the key again for the WHERE clause. Every column of
 * the stored request is therefore replaced, including those whose new value is null.
 */
package com.pelratra.android.search.hotels.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.search.stay.SearchConverters
import app.search.stay.CyviTixRequestEntity as StaySearchRequestEntity

@Suppress("DEPRECATION", "ktlint:standard:backing-property-naming", "RedundantVisibilityModifier", "RemoveEmptyClassBody", "RedundantSemicolon", "RedundantUnitReturnType", "MemberVisibilityCanBePrivate", "ClassName")
internal class CyviTixRequestUpdateAdapter() : EntityDeleteOrUpdateAdapter<StaySearchRequestEntity>() {
  /**
   * search_key is set to the same value it is matched by, so the row stays under its key and only
   * the seven parameter columns change.
   */
  protected override fun createQuery(): String =
      "UPDATE `stay_search_requests` SET `search_key` = ?,`filter_params` = ?,`changed_filter_params` = ?,`sort_params` = ?,`image_details` = ?,`ad_search_params` = ?,`user_search_params` = ?,`metadata` = ? WHERE `search_key` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: StaySearchRequestEntity) {
    statement.bindLong(1, entity.searchKey)
    // filterParams follows the same rule as in the insert. A NULL written here makes requestFlow
    // throw on its next read of this key.
    val _tmp: String? = SearchConverters.fromFilterParams(entity.filterParams)
    if (_tmp == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmp)
    }
    val _tmp_1: String? = SearchConverters.fromStayChangedFilterParams(entity.changedFilterParams)
    if (_tmp_1 == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmp_1)
    }
    val _tmp_2: String? = SearchConverters.fromPelneVoParams(entity.sortParams)
    if (_tmp_2 == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmp_2)
    }
    val _tmp_3: String? = SearchConverters.fromStayImageDetails(entity.imageDetails)
    if (_tmp_3 == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmp_3)
    }
    val _tmp_4: String? = SearchConverters.fromStayAdSearchParams(entity.adSearchParams)
    if (_tmp_4 == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmp_4)
    }
    val _tmp_5: String? = SearchConverters.fromStayUserSearchParams(entity.userSearchParams)
    if (_tmp_5 == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmp_5)
    }
    val _tmp_6: String? = SearchConverters.fromStayRequestPollMetadata(entity.metadata)
    if (_tmp_6 == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmp_6)
    }
    // Parameter 9 is the WHERE key. Left unbound it would be NULL, and the update would match no
    // row.
    statement.bindLong(9, entity.searchKey)
  }
}
