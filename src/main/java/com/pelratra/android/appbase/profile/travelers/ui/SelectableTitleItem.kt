/*
 * A selectable list item showing a title, whose click simply runs the supplied action.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.view.View

class SelectableTitleItem(
    override val isSelected: Boolean,
    override val title: CharSequence,
    private val clickAction: () -> Unit,
) : SelectableItemBase() {
    override fun onItemClick(view: View) {
        clickAction()
    }
}
