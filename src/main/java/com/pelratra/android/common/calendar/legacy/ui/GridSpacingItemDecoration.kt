/*
 * Adds top spacing to items in the first grid row and bottom spacing to items in the last row,
 * leaving every other offset untouched; a spacing of zero turns that side off.
 */
package com.pelratra.android.common.calendar.legacy.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class GridSpacingItemDecoration(
    private val gridColumns: Int,
    private val topSpacing: Int,
    private val bottomSpacing: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val itemPosition = parent.getChildAdapterPosition(view)
        val itemCount = adapter.itemCount
        // With 7 columns and 30 items, positions 23 to 29 get the bottom spacing, and positions 0
        // to 6 get the top spacing.
        val isLastRowItem = itemPosition <= itemCount - 1 && itemPosition >= itemCount - gridColumns
        val isFirstRowItem = itemPosition in 0..gridColumns - 1
        if (bottomSpacing != 0 && isLastRowItem) {
            outRect.bottom = bottomSpacing
        }
        if (topSpacing != 0 && isFirstRowItem) {
            outRect.top = topSpacing
        }
    }
}
