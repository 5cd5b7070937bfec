/*
 * A stateless DiffBuilder singleton that pairs the old and new adapter item lists into an
 * ItemDiffCallback for list diffing.
 */
package com.pelratra.android.frontdoor

import app.ui.diff.ItemDiffCallback
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DiffBuilder

internal object DiffPairFactory : DiffBuilder {
    override fun invoke(
        oldItems: List<AdapterItem>,
        newItems: List<AdapterItem>
    ): ItemDiffCallback {
        // Each call creates a new callback that holds both lists as they were passed in.
        return ItemDiffCallback(oldItems, newItems)
    }
}
