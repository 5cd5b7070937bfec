package com.pelratra.android.profile

import android.view.View

/**
 * A profile list item with a title, a description and a click action.
 */
class ProfileMenuItem(
    val isVisible: Boolean,
    val isDescriptionVisible: Boolean,
    val title: CharSequence,
    val description: CharSequence,
    private val clickAction: (View) -> Unit
) {

    /**
     * Passes the clicked view unchanged to the action given at construction.
     */
    fun onClicked(view: View) {
        clickAction.invoke(view)
    }
}
