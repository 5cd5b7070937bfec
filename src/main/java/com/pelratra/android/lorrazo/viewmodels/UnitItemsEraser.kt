package com.pelratra.android.lorrazo.viewmodels

import app.feed.DynamicUnitData
import lorrazo.list.ListContent

// Returns a copy whose list unit has no items, or null when the unit holds no list content.
private fun DynamicUnitData.eraseListUnitItems(): DynamicUnitData? {
    // Null or non-list content yields null rather than an unchanged copy, so unit is non-null
    // below.
    val erasedUnitContent = when (val unitContent = unit?.content) {
        is ListContent -> unitContent.copy(items = emptyList())
        else -> return null
    }
    return copy(unit = unit?.copy(content = erasedUnitContent))
}
