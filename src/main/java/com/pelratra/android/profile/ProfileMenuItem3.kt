package com.pelratra.android.profile

import android.view.View

/**
 * @param content   The menu item content
 * @param clickAction The Kotlin action we take when the menu item is clicked
 */
class ProfileMenuItem3(
    val isVisible: Boolean = false,
    val title: CharSequence = "",
    val content: CharSequence = "",
    private val clickAction: (View) -> Unit = {},
) {
    // The default clickAction does nothing, so an item built without one ignores clicks.
    fun onClicked(view: View) {
        clickAction.invoke(view)
    }
}
