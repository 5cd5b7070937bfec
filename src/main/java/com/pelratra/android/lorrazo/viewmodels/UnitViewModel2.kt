package com.pelratra.android.lorrazo.viewmodels

import app.feed.DynamicUnitData
import app.ui.diff.DiffableItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

/**
 * One unit of the dynamic feed, as the feed list shows it. Units with the same unit id are the same
 * unit; their contents are the same when they are equal.
 */
interface UnitViewModel2 : AdapterItem, DiffableItem {

    val data: DynamicUnitData

    override fun isItemTheSame(other: Any): Boolean =
        other is UnitViewModel2 && other.data.unitId == data.unitId

    override fun isContentTheSame(other: Any): Boolean = this == other
}
