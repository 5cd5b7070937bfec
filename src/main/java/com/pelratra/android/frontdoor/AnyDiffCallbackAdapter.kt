/*
 * Wraps a two-list diff function as an AnyDiffCallback, forwarding each call unchanged and basing
 * equality and hash code on the wrapped function, so two wrappers of the same function compare
 * equal.
 */
package com.pelratra.android.frontdoor

import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyAdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyDiffCallback
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyDiffResult
import kotlin.jvm.internal.FunctionAdapter

private class AnyDiffCallbackAdapter(
    private val function: (List<AnyAdapterItem>, List<AnyAdapterItem>) -> AnyDiffResult
) : AnyDiffCallback, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun invoke(
        newItems: List<AnyAdapterItem>,
        oldItems: List<AnyAdapterItem>
    ) = function(newItems, oldItems)

    override fun equals(other: Any?): Boolean {
        // Another object is equal only if it is both an AnyDiffCallback and a FunctionAdapter
        // whose delegate equals this one's, and hashCode uses the same delegate so the two stay
        // consistent.
        return other is AnyDiffCallback && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
