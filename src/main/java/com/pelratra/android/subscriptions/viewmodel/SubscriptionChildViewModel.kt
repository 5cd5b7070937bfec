package com.pelratra.android.subscriptions.viewmodel

import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.subscriptions.model.Subscription

/**
 * Row for one child subscription; every check change is passed to the callback along with this
 * row's subscription.
 */
class SubscriptionChildViewModel(
    private val subscription: Subscription,
    private val onCheckedChangedCallback: (Subscription, Boolean) -> Unit
) : AdapterItem {

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(
            layout = AppResources.LayoutIds.compound_subscription_child_view_layout,
            bindingVariableId = 56
        )

    val title = subscription.displayName
    /**
     * The checkbox state comes from the subscription's email flag.
     */
    val checkedState = subscription.email
    fun onCheckedChanged(isChecked: Boolean) {
        onCheckedChangedCallback.invoke(subscription, isChecked)
    }
}
