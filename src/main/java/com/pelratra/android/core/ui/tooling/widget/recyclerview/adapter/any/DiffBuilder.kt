package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any

import androidx.recyclerview.widget.DiffUtil

/**
 * Builds the DiffUtil callback that compares the list an adapter shows with the one replacing it.
 */
fun interface DiffBuilder {
    operator fun invoke(oldItems: List<AdapterItem>, newItems: List<AdapterItem>): DiffUtil.Callback
}
