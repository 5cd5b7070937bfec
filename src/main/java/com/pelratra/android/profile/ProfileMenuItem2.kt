/*
 * Holds the display state of a profile menu row and hands each click to the action supplied at
 * construction.
 */
package com.pelratra.android.profile

import android.view.View

class ProfileMenuItem2(
    val isVisible: Boolean,
    val isWarningVisible: Boolean,
    val title: CharSequence,
    val warning: CharSequence,
    private val clickAction: (view: View) -> Unit
) {
    fun onClicked(view: View) {
        clickAction(view)
    }
}
