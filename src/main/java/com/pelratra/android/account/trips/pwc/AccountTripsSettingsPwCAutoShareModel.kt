package com.pelratra.android.account.trips.pwc

import android.view.View

/** Provides data to display the auto share section of the PwC settings. */
data class AccountTripsSettingsPwCAutoShareModel(

    val items: List<AccountTripsSettingsPwCAutoShareItemModel> = emptyList(),

    val isItemsVisible: Boolean = items.isNotEmpty(),

    val isAddButtonVisible: Boolean = false,

    private val addButtonClickAction: (View) -> Unit = {},

) {

    // isItemsVisible is derived from items only when not passed, so copy() with new items keeps
    // the old visibility.
    fun onAddButtonClicked(view: View) {
        addButtonClickAction(view)
    }
}
