/*
 * Returns the RecyclerView's adapter as a MutableAnyAdapter, or null when there is none or it has
 * another type, and logs the mismatch; the item type is cast unchecked.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any

import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.util.Logger

/**
 * Grabs the mutable any adapter and checks the type.
 */
fun <T : AdapterItem> RecyclerView.getMutableAnyAdapter(): MutableAnyAdapter<T>? {
    return when (val adapter = this.adapter) {
        null -> null
        !is MutableAnyAdapter<*> -> {
            Logger.error(message = "Adapter is not a MutableAnyAdapter")
            null
        }
        else -> adapter as MutableAnyAdapter<T>
    }
}
