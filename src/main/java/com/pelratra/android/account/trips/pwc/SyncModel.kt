/*
 * Holds the synced-email section's rows, their visibility, the add button's visibility and its
 * click action.
 */
package com.pelratra.android.account.trips.pwc

import android.view.View

data class SyncModel(
    val items: List<SyncItemModel> = emptyList(),
    val isItemsVisible: Boolean = items.isNotEmpty(),
    val isAddButtonVisible: Boolean = false,
    private val addButtonClickAction: (View) -> Unit = {}
) {

    fun onAddButtonClicked(view: View) {
        addButtonClickAction(view)
    }

    override fun toString(): String =
        "AccountTripsSettingsPwCSyncModel(items=" + items + ", isItemsVisible=" + isItemsVisible +
                ", isAddButtonVisible=" + isAddButtonVisible + ", addButtonClickAction=" + addButtonClickAction + ")"
}
