/*
 * Combines AdapterItem and DiffCallback.DiffItem so that one object both renders a list row and
 * takes part in diffing. Its three members are redeclared as abstract, so every implementer must
 * supply them.
 */
package com.pelratra.android.subscriptions

import com.pelratra.android.core.ui.tooling.widget.recyclerview.DiffCallback
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

interface SubscriptionItem :
    AdapterItem,
    DiffCallback.DiffItem {
    override fun isItemTheSame(other: DiffCallback.DiffItem): Boolean

    override fun isContentTheSame(other: DiffCallback.DiffItem): Boolean

    override val bindingGenerator: AdapterItem.BindingGenerator
}
