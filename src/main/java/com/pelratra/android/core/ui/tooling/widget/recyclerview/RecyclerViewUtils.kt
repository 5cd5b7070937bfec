/*
 * Typed views of a RecyclerView's adapter and layout manager. Each returns null when the current
 * one is absent or of another type.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemProvider

val RecyclerView.itemAdapter: ItemProvider<*>?
    get() = adapter as? ItemProvider<*>

val RecyclerView.linearLayoutManager: LinearLayoutManager?
    get() = layoutManager as? LinearLayoutManager
