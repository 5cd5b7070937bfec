/*
 * Extension helpers for EditText: a lambda text-change listener, built on SimpleTextWatcher with
 * only onTextChanged overridden, and alpha fade animations run through the view's animate()
 * animator.
 */
package com.pelratra.android.core.ui.tooling.widget.text

import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.EditText

fun EditText.addTextChangedListener(onTextChanged: (CharSequence?, Int, Int, Int) -> Unit) {
    addTextChangedListener(object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onTextChanged.invoke(s, start, before, count)
        }
    })
}

fun EditText.fadeInAnimation(fadeInDuration: Long) {
    // The fade starts from the current alpha, so a view already at 1 shows no visible change.
    animate()
        .alpha(1f)
        .setDuration(fadeInDuration)
        .setInterpolator(DecelerateInterpolator())
}

fun EditText.fadeOutAnimation(fadeOutDuration: Long, endAction: () -> Unit = {}) {
    animate()
        .alpha(0f)
        .setDuration(fadeOutDuration)
        .setInterpolator(AccelerateInterpolator())
        .withEndAction {
            // Alpha goes back to 1 when the fade-out ends, so the view is visible again before
            // endAction runs; a caller wanting it hidden has to do that inside endAction.
            alpha = 1f
            endAction()
        }
}
