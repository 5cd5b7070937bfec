/*
 * Extension helpers that act on a Material BottomSheetDialog through its own views, found by the
 * library's resource IDs. They pin a button bar at the bottom of the dialog, force the expanded or
 * collapsed state, scale or fade a view as the sheet moves, and make the sheet full height with
 * rounded top corners. Each DialogInterface helper throws IllegalStateException unless the
 * receiver is a BottomSheetDialog. Helpers that need the sheet view look it up at call time and
 * throw if design_bottom_sheet is not found.
 */
package com.pelratra.android.core.ui.tooling.widget.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelratra.android.core.ui.tooling.view.dpToPx
import com.pelratra.android.core.ui.tooling.view.fade
import com.pelratra.android.core.ui.tooling.view.scale
import com.pelratra.android.core.util.isLandscapeOrientation
import kotlinx.coroutines.launch

private const val FULL_SIZE_SCALE: Float = 1f
private const val HIDDEN_VIEW_SCALE: Float = 0f
/**
 * slideOffset runs from -1 when hidden through 0 when collapsed to 1 when expanded, so in portrait
 * the view shows until the sheet is halfway down to hidden.
 */
private const val SLIDE_VISIBLE_OFFSET: Double = -0.5
/**
 * In landscape the sheet must be at least halfway from collapsed to expanded before the view
 * shows.
 */
private const val SLIDE_VISIBLE_OFFSET_LANDSCAPE: Double = 0.5

/**
 * Material's outer frame that holds the sheet; null while the dialog's views do not exist.
 */
val BottomSheetDialog.bottomSheetContainer: FrameLayout?
    get() = findViewById(R.id.container)

val BottomSheetDialog.bottomSheetLayout: FrameLayout?
    get() = findViewById(R.id.design_bottom_sheet)

fun BottomSheetDialog.requireBottomSheetLayout(): FrameLayout =
    bottomSheetLayout ?: throw IllegalStateException("Android ID 'design_bottom_sheet' is unavailable.")

/**
 * buttons must already have a ViewGroup parent, because the cast fails otherwise. If the container
 * is missing, nothing moves.
 */
fun DialogInterface.setupStickyButtons(buttons: FrameLayout) {
    if (this !is BottomSheetDialog) {
        throw IllegalStateException("Dialog must be a BottomSheet for the expanding behavior.")
    }

    val parentLayout = requireBottomSheetLayout()
    bottomSheetContainer?.let {
        (buttons.parent as ViewGroup).removeView(buttons)

        // The sheet's width is copied once at call time, so the bar does not follow later changes
        // to the sheet's width.
        buttons.layoutParams = FrameLayout.LayoutParams(parentLayout.width, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        }

        // Adding at the last index draws the bar above the sheet's other children, at the bottom
        // of the container.
        it.addView(buttons, it.childCount)
    }
}

fun Dialog.setExpandedWhenShown() {
    // setOnShowListener keeps a single listener, so this replaces any show listener set earlier.
    setOnShowListener {
        it.setStateExpanded()
    }
}

fun DialogInterface.setStateExpanded() = setState(BottomSheetBehavior.STATE_EXPANDED)

fun DialogInterface.setStateCollapsed() = setState(BottomSheetBehavior.STATE_COLLAPSED)

private fun DialogInterface.setState(state: Int) {
    if (this !is BottomSheetDialog) {
        throw IllegalStateException("Dialog must be a BottomSheet for the expanding behavior.")
    }
    // BottomSheetBehavior.from throws if the sheet's layout params carry no BottomSheetBehavior.
    val behavior = BottomSheetBehavior.from(requireBottomSheetLayout())
    behavior.state = state
}

fun DialogInterface.scaleViewWhenExpanding(view: View) {
    if (this !is BottomSheetDialog) {
        throw IllegalStateException("Dialog must be a BottomSheet for the expanding behavior.")
    }

    val behavior = BottomSheetBehavior.from(requireBottomSheetLayout())

    // Callbacks accumulate, so each call adds another one for the same sheet.
    behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Forces zero scale on hide, whatever the last slide offset left.
            if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                view.scale(HIDDEN_VIEW_SCALE)
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Example: in portrait an offset of -0.7 is below -0.5 and hides the view, while -0.3
            // shows it at full size; in landscape 0.3 hides it and 0.7 shows it.
            if (slideOffset < getOffset()) {
                view.scale(HIDDEN_VIEW_SCALE)
            } else {
                view.scale(FULL_SIZE_SCALE)
            }
        }

        private fun getOffset(): Double {
            // Orientation is read on every slide event, so a rotation changes the threshold
            // without registering again.
            val offset = if (this@scaleViewWhenExpanding.context.isLandscapeOrientation()) {
                SLIDE_VISIBLE_OFFSET_LANDSCAPE
            } else {
                SLIDE_VISIBLE_OFFSET
            }
            return offset
        }
    })
}

fun DialogInterface.fadeViewWhenExpanding(view: View) {
    if (this !is BottomSheetDialog) {
        throw IllegalStateException("Dialog must be a BottomSheet for the expanding behavior.")
    }

    val behavior = BottomSheetBehavior.from(requireBottomSheetLayout())
    behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Only STATE_EXPANDED passes true; dragging, settling, collapsed and hidden all pass
            // false.
            view.fade(newState == BottomSheetBehavior.STATE_EXPANDED)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    })
}

fun DialogInterface.setFullScreen(cornerRadius: Int = 8.dpToPx, skipCollapsed: Boolean = true) {
    if (this !is BottomSheetDialog) {
        throw IllegalStateException("Dialog must be a BottomSheetDialog.")
    }
    // whenStarted delays the changes until the dialog's lifecycle reaches STARTED, that is, once
    // it is being shown, and the sheet view exists by then.
    lifecycleScope.launch {
        whenStarted {
            val layout = requireBottomSheetLayout()
            val layoutParams = (layout.layoutParams as ViewGroup.LayoutParams).apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
            layout.layoutParams = layoutParams
            layout.clipToOutline = true
            // The outline together with clipToOutline rounds the drawn corners of the sheet.
            layout.outlineProvider = RoundedOutlineProvider(cornerRadius)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // When skipCollapsed is true, dragging the sheet down hides it instead of stopping at
            // the collapsed height.
            behavior.skipCollapsed = skipCollapsed
        }
    }
}
