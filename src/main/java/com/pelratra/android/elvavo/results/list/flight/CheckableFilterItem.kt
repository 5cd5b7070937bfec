package com.pelratra.android.elvavo.results.list.flight

import android.view.View

/**
 * Flight filter item that can be displayed as a checkable item.
 */
interface CheckableFilterItem {
    /**
     * Implementations supply the current check state, the label and the click handler.
     */
    val checked: Boolean
    val name: String
    val listener: View.OnClickListener
}
