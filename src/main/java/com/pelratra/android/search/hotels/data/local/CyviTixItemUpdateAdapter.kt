/*
 * Rewrites an existing stay_search_items row when the insert half of the item upsert hits a
 * conflict, binding the same four columns as the insert adapter.
 */
package com.pelratra.android.search.hotels.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.search.stay.StayBaseResultJsonMapper
import app.search.stay.CyviTixItemEntity

@Suppress("DEPRECATION", "ktlint:standard:backing-property-naming", "RedundantVisibilityModifier", "RemoveEmptyClassBody", "RedundantSemicolon", "RedundantUnitReturnType", "MemberVisibilityCanBePrivate", "ClassName")
internal class CyviTixItemUpdateAdapter() : EntityDeleteOrUpdateAdapter<CyviTixItemEntity>() {
  /**
   * item_key is set to the same value it is matched by, so the row keeps its key. search_key is
   * rewritten from the entity, so the row can move to another search.
   */
  protected override fun createQuery(): String =
      "UPDATE `stay_search_items` SET `item_key` = ?,`search_key` = ?,`result_id` = ?,`content` = ? WHERE `item_key` = ?"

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
    // Parameter 5 is the WHERE key. Left unbound it would be NULL, and the update would match no
    // row.
    statement.bindLong(5, entity.itemKey)
  }
}
