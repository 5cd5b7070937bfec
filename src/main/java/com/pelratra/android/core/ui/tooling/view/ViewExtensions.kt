package com.pelratra.android.core.ui.tooling.view

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import com.jakewharton.rxbinding4.widget.textChanges as rxTextChanges
import io.reactivex.rxjava3.core.Observable

private const val FADE_DURATION_MS = 200L
private const val SCALE_DURATION_MS = 200L

/**
 * The text of this view now and after every change.
 */
fun TextView.textChanges(): Observable<CharSequence> = rxTextChanges()

/**
 * Runs [action] once this view is laid out: at once when it already is and no new layout is
 * pending, otherwise after its next layout.
 */
fun View.executeWhenLaidOut(action: () -> Unit) {
    doOnLayout { action() }
}

/**
 * Animates this view to fully opaque when [visible] is true and to fully transparent otherwise.
 */
fun View.fade(visible: Boolean) {
    animate().cancel()
    animate()
        .alpha(if (visible) 1f else 0f)
        .setDuration(FADE_DURATION_MS)
        .start()
}

/**
 * Animates both axes of this view to the given scale, 1 being its normal size.
 */
fun View.scale(scale: Float) {
    animate().cancel()
    animate()
        .scaleX(scale)
        .scaleY(scale)
        .setDuration(SCALE_DURATION_MS)
        .start()
}

/**
 * Shows this view when [available] is true and hides it (gone) otherwise; nothing for a null view.
 */
fun View?.setVisibleIfAvailable(available: Boolean) {
    this?.isVisible = available
}

/**
 * Moves the accessibility focus to [view], so a screen reader reads it next.
 */
fun requestAccessibilityFocus(view: View) {
    view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
}
