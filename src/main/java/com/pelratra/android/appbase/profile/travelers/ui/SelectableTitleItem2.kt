/*
 * A selectable row with a fixed title and selection state. A click just runs the supplied lambda.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.view.View

class SelectableTitleItem2(override val isSelected: Boolean, override val title: CharSequence, private val clickAction: () -> Unit) : SelectableItemBase() {
    override fun onItemClick(view: View) = clickAction()
}
