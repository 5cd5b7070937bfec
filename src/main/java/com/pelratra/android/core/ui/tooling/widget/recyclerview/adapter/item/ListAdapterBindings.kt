package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Helper method to associate the list adapter with the given list live-data collection.
 */
fun <T : Any> LiveData<out List<T>>.bindListAdapter(owner: LifecycleOwner, adapter: ItemListAdapter<T>) =
    observe(owner) { adapter.submitList(it) }
