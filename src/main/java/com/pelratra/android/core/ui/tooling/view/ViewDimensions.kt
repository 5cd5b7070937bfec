@file:JvmName("ViewDimensions")

package com.pelratra.android.core.ui.tooling.view

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Animatable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * These density-independent pixels in pixels at the screen's density, rounded toward zero.
 */
val Int.dpToPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * These pixels in density-independent pixels at the screen's density.
 */
val Int.pxToDp: Float
    get() = this / Resources.getSystem().displayMetrics.density

/**
 * The given density-independent pixels in pixels, rounded to the nearest pixel.
 */
fun getDpToPxRounded(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * Focuses this view and opens the soft keyboard for it.
 */
fun View.showSoftKeyboard() {
    if (requestFocus()) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

/**
 * Closes the soft keyboard of the window this view is attached to.
 */
fun View.hideSoftKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Sets the top margin of this view, keeping its other margins.
 */
fun View.updateTopMargin(topMargin: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    if (params.topMargin != topMargin) {
        params.topMargin = topMargin
        layoutParams = params
    }
}

/**
 * Centres content [contentWidth] pixels wide in [parent]: the left and right margins of [view]
 * become half the parent's spare width, or 0 when the parent is narrower than the content.
 */
fun updateSideMargins(view: View, parent: View, contentWidth: Int) {
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    val sideMargin = max(0, (parent.width - contentWidth) / 2)
    params.leftMargin = sideMargin
    params.rightMargin = sideMargin
    params.marginStart = sideMargin
    params.marginEnd = sideMargin
    view.layoutParams = params
}

/**
 * Starts the image's drawable when it is animatable (an animated vector, for example).
 */
fun startImageViewAnimation(imageView: ImageView) {
    (imageView.drawable as? Animatable)?.start()
}

/**
 * Stops the image's drawable when it is animatable.
 */
fun stopImageViewAnimation(imageView: ImageView) {
    (imageView.drawable as? Animatable)?.stop()
}

/**
 * The centre of [view] on the screen, in pixels, as x at index 0 and y at index 1.
 */
fun getCenterLocationOnScreenFrom(view: View): IntArray {
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    location[0] += view.width / 2
    location[1] += view.height / 2
    return location
}
