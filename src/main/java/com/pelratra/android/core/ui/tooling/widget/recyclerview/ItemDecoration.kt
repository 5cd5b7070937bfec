/*
 * Adds per-item spacing around RecyclerView children. getItemOffsets checks whether the list uses
 * a vertical LinearLayoutManager and asks four side helpers for each offset. Each helper returns a
 * first-item or last-item value when the position matches, and otherwise a uniform value. The
 * horizontal first and last values swap sides when the injected right-to-left setting is on.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.RightToLeftSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ItemDecoration(
    private val paddingLeft: Int = 0,
    private val paddingTop: Int = 0,
    private val paddingRight: Int = 0,
    private val paddingBottom: Int = 0,
    private val paddingHorizontal: Int = 0,
    private val paddingVertical: Int = 0,
    private val firstItemPaddingTop: Int = 0,
    private val lastItemPaddingEnd: Int = 0,
    private val firstItemPaddingStart: Int = 0,
    private val lastItemPaddingBottom: Int = 0,
) : RecyclerView.ItemDecoration(), KoinComponent {

    /**
     * Sets only the four side paddings; the horizontal, vertical and first/last values stay 0.
     */
    constructor(padding: Int) : this(
        paddingLeft = padding,
        paddingTop = padding,
        paddingRight = padding,
        paddingBottom = padding,
    )

    /**
     * Koin resolves this lazily. Because of short-circuiting, isRTL is first called only when
     * offsets are computed for the first or last item of a horizontal list.
     */
    val configurationsettings: RightToLeftSettings by inject()

    private fun getBottomMargin(parent: RecyclerView, view: View, isVerticalOrientation: Boolean): Int {
        // Needs an attached adapter, since the !! throws otherwise. Only the last item of a
        // vertical list takes lastItemPaddingBottom; for every other item a nonzero
        // paddingVertical overrides paddingBottom.
        if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1 && isVerticalOrientation) {
            return lastItemPaddingBottom
        }
        return if (paddingVertical != 0) paddingVertical else paddingBottom
    }

    private fun getLeftMargin(parent: RecyclerView, view: View, isVerticalOrientation: Boolean): Int {
        // In left-to-right layouts the first horizontal item's left edge is its start; in
        // right-to-left layouts the last item's left edge is its end. Example: left-to-right, 5
        // items, firstItemPaddingStart 24, paddingHorizontal 8 gives position 0 a left of 24 and
        // positions 1 to 4 a left of 8.
        if (parent.getChildAdapterPosition(view) == 0 && !isVerticalOrientation && !configurationsettings.isRTL()) {
            return firstItemPaddingStart
        }
        if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1 && !isVerticalOrientation &&
            configurationsettings.isRTL()
        ) {
            return lastItemPaddingEnd
        }

        return if (paddingHorizontal != 0) paddingHorizontal else paddingLeft
    }

    private fun getRightMargin(parent: RecyclerView, view: View, isVerticalOrientation: Boolean): Int {
        // Mirrors getLeftMargin. Left-to-right puts lastItemPaddingEnd on the last item's right,
        // and right-to-left puts firstItemPaddingStart on the first item's right.
        if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1 && !isVerticalOrientation &&
            !configurationsettings.isRTL()
        ) {
            return lastItemPaddingEnd
        }
        if (parent.getChildAdapterPosition(view) == 0 && !isVerticalOrientation && configurationsettings.isRTL()) {
            return firstItemPaddingStart
        }

        return if (paddingHorizontal != 0) paddingHorizontal else paddingRight
    }

    private fun getTopMargin(parent: RecyclerView, view: View, isVerticalOrientation: Boolean): Int {
        // Position 0 of a vertical list takes firstItemPaddingTop instead of paddingTop, so its
        // top gap is 0 unless that value is set.
        if (parent.getChildAdapterPosition(view) == 0 && isVerticalOrientation) {
            return firstItemPaddingTop
        }

        return if (paddingVertical != 0) paddingVertical else paddingTop
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val margin = 0
        // Gone children get no left, right or bottom space. Top is written only for position 0,
        // which keeps the first-item top gap even when that row is hidden.
        if (view.visibility == View.GONE) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = firstItemPaddingTop
            }
            outRect.left = margin
            outRect.right = margin
            outRect.bottom = margin
        } else {
            val layoutManager = parent.layoutManager
            // A layout manager that is not a LinearLayoutManager falls under the horizontal
            // first/last rules; GridLayoutManager counts as a LinearLayoutManager.
            val isVerticalOrientation =
                layoutManager is LinearLayoutManager && layoutManager.orientation == LinearLayoutManager.VERTICAL

            outRect.top = getTopMargin(parent, view, isVerticalOrientation)
            outRect.left = getLeftMargin(parent, view, isVerticalOrientation)
            outRect.right = getRightMargin(parent, view, isVerticalOrientation)
            outRect.bottom = getBottomMargin(parent, view, isVerticalOrientation)
        }
    }
}
