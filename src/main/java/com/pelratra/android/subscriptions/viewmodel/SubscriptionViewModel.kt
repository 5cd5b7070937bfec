package com.pelratra.android.subscriptions.viewmodel

import android.view.View
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DiffCallback
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.BaseAnyAdapter
import com.pelratra.android.subscriptions.SubscriptionItem
import com.pelratra.android.subscriptions.model.Subscription

class SubscriptionViewModel(
    val subscription: Subscription,
    private val childSubscriptions: List<Subscription?>,
    private val toggleChangedAction: (Subscription, List<Subscription>, Boolean) -> Unit,
    private val childToggleChangedAction: (Subscription, Boolean) -> Unit,
    position: Int
) : SubscriptionItem {

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(layout = AppResources.LayoutIds.compound_subscription_view_layout, 56)

    override fun isContentTheSame(other: DiffCallback.DiffItem): Boolean {
        return other is SubscriptionViewModel && other == this
    }

    override fun isItemTheSame(other: DiffCallback.DiffItem): Boolean {
        // Rows are the same item when their subscription keys match.
        return other is SubscriptionViewModel && other.key == key
    }

    val key: String = subscription.key
    val title = subscription.displayName
    val description = subscription.description
    /**
     * The first row has no separator above it.
     */
    val separatorVisibility = if (position == 0) View.GONE else View.VISIBLE
    val toggled = subscription.email
    /**
     * With children, the parent switch is hidden and the child checkboxes set the state.
     */
    val toggleVisibility = if (childSubscriptions.isNotEmpty()) View.GONE else View.VISIBLE
    val childViewModels = childSubscriptions.filterNotNull().map { subscription ->
        SubscriptionChildViewModel(subscription) { childSubscription, isChecked ->
            // if the last child subscription toggle turned off then the parent should also turn off
            if (checkIfChildrenWillToggleOff(childSubscription.key, isChecked)) {
                // The last child turned off, so the parent is switched off along with all its
                // children, and the single-child update is skipped.
                toggleChangedAction.invoke(
                    this.subscription,
                    childSubscriptions.filterNotNull(),
                    false
                )
            } else {
                // no changes to parent -> just update the email for the matching child.
                childToggleChangedAction.invoke(childSubscription, isChecked)
            }
        }
    }

    val childAdapter = object : BaseAnyAdapter<SubscriptionChildViewModel>() {
        override fun getItem(position: Int): SubscriptionChildViewModel {
            return childViewModels[position]
        }

        override fun getItemCount(): Int {
            return childViewModels.size
        }
    }

    fun onToggleChanged(isToggled: Boolean) {
        // Only notify when the toggle state actually changed.
        if (isToggled != toggled) {
            toggleChangedAction.invoke(subscription, childSubscriptions.filterNotNull(), isToggled)
        }
    }

    val childListVisibility = if (childSubscriptions.isEmpty()) View.GONE else View.VISIBLE

    /**
     * True only when this child is being unchecked and every other child already has email off.
     * Example: children A (on), B (off), C (off); unchecking A gives true. With no other children,
     * the result is just !isChecked.
     */
    private fun checkIfChildrenWillToggleOff(toggledChildKey: String, isChecked: Boolean): Boolean {
        return childSubscriptions.filterNotNull()
            .filter { it.key != toggledChildKey }
            .fold(isChecked) { result, subscription ->
                if (result || subscription.email) {
                    true
                } else {
                    false
                }
            }.not()
    }
}
