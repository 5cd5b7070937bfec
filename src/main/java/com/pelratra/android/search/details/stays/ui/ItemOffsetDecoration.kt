package com.pelratra.android.search.details.stays.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * [RecyclerView.ItemDecoration] used to add offset in between items
 *
 * @param itemOffset - offset size
 */
internal class ItemOffsetDecoration(private val itemOffset: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        // Only items after the first get a top gap; with offset 8, item 0 gets 0 and item 1 gets
        // 8.
        outRect.top = if (layoutParams.viewLayoutPosition > 0) itemOffset else 0
    }
}
