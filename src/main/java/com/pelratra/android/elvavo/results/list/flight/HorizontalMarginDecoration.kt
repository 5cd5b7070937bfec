/*
 * Gives every RecyclerView item the same left and right offset, taken from a dimension resource
 * when the decoration is created.
 */
package com.pelratra.android.elvavo.results.list.flight

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Applies a given horizontal margin to each cell in the RecyclerView.
 */
class HorizontalMarginDecoration(context: Context, @DimenRes horizontalMarginInDp: Int) : RecyclerView.ItemDecoration() {

    /**
     * getDimension returns pixels, and toInt truncates, so a resource of 12.75px gives 12px.
     */
    private val horizontalMarginInPx = context.resources
        .getDimension(horizontalMarginInDp).toInt()

    /**
     * Only left and right are set, so top and bottom keep whatever the Rect already holds.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = horizontalMarginInPx
        outRect.right = horizontalMarginInPx
    }
}
