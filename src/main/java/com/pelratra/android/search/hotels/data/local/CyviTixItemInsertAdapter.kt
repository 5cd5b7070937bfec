/*
 * Writes a new stay_search_items row for one result of a search, turning its content into text
 * through StayBaseResultJsonMapper. It is the insert half of the item upsert in CyviTixDaoImpl.
 */
package com.pelratra.android.search.hotels.data.local

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.search.stay.StayBaseResultJsonMapper
import app.search.stay.CyviTixItemEntity

@Suppress("DEPRECATION", "ktlint:standard:backing-property-naming", "RedundantVisibilityModifier", "RemoveEmptyClassBody", "RedundantSemicolon", "RedundantUnitReturnType", "MemberVisibilityCanBePrivate", "ClassName")
internal class CyviTixItemInsertAdapter() : EntityInsertAdapter<CyviTixItemEntity>() {
  /**
   * nullif turns an itemKey of 0 into NULL. searchKey and resultId are stored as given.
   */
  protected override fun createQuery(): String =
      "INSERT INTO `stay_search_items` (`item_key`,`search_key`,`result_id`,`content`) VALUES (nullif(?, 0),?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: CyviTixItemEntity) {
    statement.bindLong(1, entity.itemKey)
    statement.bindLong(2, entity.searchKey)
    statement.bindText(3, entity.resultId)
    val _tmp: String? = StayBaseResultJsonMapper.fromDynamicStayBaseResult(entity.content)
    if (_tmp == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmp)
    }
  }
}
