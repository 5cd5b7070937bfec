package com.pelratra.android.appbase.profile.travelers.ui

import android.view.View

/**
 * A [SelectableItemBase] that runs [clickAction] when the item is clicked.
 */
internal class SelectableOptionItem(override val isSelected: Boolean, override val title: CharSequence, private val clickAction: () -> Unit) : SelectableItemBase() {

    /**
     * A click only runs the supplied action. isSelected and title are fixed when the item is
     * built.
     */
    override fun onItemClick(view: View) {
        clickAction()
    }
}
