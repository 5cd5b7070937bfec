package com.pelratra.android.core.ui.tooling.view

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePaddingRelative
import com.pelratra.android.core.ui.tooling.widget.scrollview.ScrollChangeListener

/**
 * Binding helpers for the visibility, selection, focus, size, margins and padding of views. A null
 * value for a size, margin or padding leaves that value as it is.
 */
object ViewVisibilityUtils {

    private const val FLIPPED_ROTATION = 180f
    private const val FULL_PERCENT = 100f

    /** Shows the view when [visible] is true; hides it (gone) when false or unknown. */
    @JvmStatic
    fun setViewVisible(view: View, visible: Boolean?) {
        view.isVisible = visible == true
    }

    /** Hides the view (gone) when [gone] is true; shows it otherwise. */
    @JvmStatic
    fun setViewGone(view: View, gone: Boolean?) {
        view.visibility = if (gone == true) View.GONE else View.VISIBLE
    }

    /** Shows the view when [visible] is true; otherwise keeps its space but draws nothing. */
    @JvmStatic
    fun setViewVisibilityWithInvisibility(view: View, visible: Boolean?) {
        view.visibility = if (visible == true) View.VISIBLE else View.INVISIBLE
    }

    /** Sets the background resource; null leaves the background as it is. */
    @JvmStatic
    fun setBackgroundResource(view: View, @DrawableRes backgroundResId: Int?) {
        backgroundResId?.let { view.setBackgroundResource(it) }
    }

    @JvmStatic
    fun setSelected(view: View, selected: Boolean?) {
        view.isSelected = selected == true
    }

    /** Focuses the view when [focused] is true and clears its focus when false. */
    @JvmStatic
    fun setFocus(view: View, focused: Boolean?) {
        when (focused) {
            true -> if (!view.hasFocus()) view.requestFocus()
            false -> if (view.hasFocus()) view.clearFocus()
            null -> Unit
        }
    }

    @JvmStatic
    fun setOnTouchListener(view: View, listener: View.OnTouchListener?) {
        view.setOnTouchListener(listener)
    }

    @JvmStatic
    fun setContentDescription(view: View, contentDescription: CharSequence?) {
        view.contentDescription = contentDescription
    }

    /** Turns the view upside down when [flipped] is true, as for an expanded chevron. */
    @JvmStatic
    fun setFlipped(view: View, flipped: Boolean?) {
        view.rotation = if (flipped == true) FLIPPED_ROTATION else 0f
    }

    /** Sets the layout width in pixels. */
    @JvmStatic
    fun setLayoutWidth(view: View, width: Int?) {
        width ?: return
        view.updateLayoutParams<ViewGroup.LayoutParams> { this.width = width }
    }

    /** Sets the layout height in pixels. */
    @JvmStatic
    fun setLayoutHeight(view: View, height: Int?) {
        height ?: return
        view.updateLayoutParams<ViewGroup.LayoutParams> { this.height = height }
    }

    /** Sets the layout width to a dimension resource; none (0, as a binding with no model yet passes) leaves it. */
    @JvmStatic
    fun setDimenWidth(view: View, @DimenRes widthResId: Int) {
        if (widthResId != 0) setLayoutWidth(view, view.resources.getDimensionPixelSize(widthResId))
    }

    /** Sets the layout height to a dimension resource; none (0) leaves it. */
    @JvmStatic
    fun setDimenHeight(view: View, @DimenRes heightResId: Int) {
        if (heightResId != 0) setLayoutHeight(view, view.resources.getDimensionPixelSize(heightResId))
    }

    /** Makes the view the given percentage of the screen's width. */
    @JvmStatic
    fun adjustCardWidth(view: View, widthPercent: Int) {
        val screenWidth = view.resources.displayMetrics.widthPixels
        setLayoutWidth(view, (screenWidth * widthPercent / FULL_PERCENT).toInt())
    }

    /** Sets the vertical bias of a view inside a ConstraintLayout. */
    @JvmStatic
    fun setConstraintVerticalBias(view: View, bias: Float?) {
        bias ?: return
        val params = view.layoutParams as? ConstraintLayout.LayoutParams ?: return
        params.verticalBias = bias
        view.layoutParams = params
    }

    /**
     * Sets margins in pixels. The horizontal and vertical values stand for both sides of their
     * axis; a side given on its own wins over them.
     */
    @JvmStatic
    fun setMargins(
        view: View,
        start: Int?,
        end: Int?,
        top: Int?,
        bottom: Int?,
        horizontal: Int?,
        vertical: Int?,
    ) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        (start ?: horizontal)?.let { params.marginStart = it }
        (end ?: horizontal)?.let { params.marginEnd = it }
        (top ?: vertical)?.let { params.topMargin = it }
        (bottom ?: vertical)?.let { params.bottomMargin = it }
        view.layoutParams = params
    }

    /**
     * Sets padding in pixels. The horizontal and vertical values stand for both sides of their
     * axis; a side given on its own wins over them.
     */
    @JvmStatic
    fun setPadding(
        view: View,
        start: Int?,
        top: Int?,
        end: Int?,
        bottom: Int?,
        horizontal: Int?,
        vertical: Int?,
    ) {
        view.updatePaddingRelative(
            start = start ?: horizontal ?: view.paddingStart,
            top = top ?: vertical ?: view.paddingTop,
            end = end ?: horizontal ?: view.paddingEnd,
            bottom = bottom ?: vertical ?: view.paddingBottom,
        )
    }

    /** Reports the scroll position of the view to [listener] whenever it scrolls. */
    @JvmStatic
    fun setGenericViewOnScrollListener(view: View, listener: ScrollChangeListener?) {
        view.setOnScrollChangeListener(
            listener?.let { View.OnScrollChangeListener { _, scrollX, scrollY, _, _ -> it.onScrollChanged(scrollX, scrollY) } },
        )
    }

    /** Colours the view's content: the text of a text view, the image of an image view. */
    @JvmStatic
    fun setViewColors(view: View, @ColorInt color: Int) {
        when (view) {
            is TextView -> view.setTextColor(color)
            is ImageView -> view.imageTintList = ColorStateList.valueOf(color)
            else -> view.backgroundTintList = ColorStateList.valueOf(color)
        }
    }
}
