package com.pelratra.android.appbase.profile.travelers.ui

import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem

/**
 * An item of an option list that can be the chosen one; the option screens list the selected
 * items first.
 */
interface SelectableItemModel : AnyItem {
    val isSelected: Boolean
}
