package com.pelratra.android.appbase.profile.travelers.ui

import android.view.View

/**
 * Selected state and title are fixed at construction. A click only runs the given action.
 */
internal class SelectableTitleItem(
    private val isSelected: Boolean,
    private val title: CharSequence,
    private val clickAction: () -> Unit,
) : SelectableItemBase() {
    override fun getTitle() = title
    override fun isSelected() = isSelected
    override fun onItemClick(view: View) {
        clickAction()
    }
}
