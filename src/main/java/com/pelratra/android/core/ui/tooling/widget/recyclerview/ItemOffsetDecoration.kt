/*
 * Adds a top offset above each RecyclerView item, with its own offset for adapter position 0 and
 * none for views in skipIds.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemOffsetDecoration(
    private val offsetPx: Int,
    private val firstPositionOffsetPx: Int? = offsetPx,
    private val skipIds: Set<Int> = emptySet(),
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // Skipped views keep the zero offsets left by the superclass call.
        if (skipIds.contains(view.id)) return

        // With offsetPx 8 and a first offset of 16, items get 16, 8, 8; null makes position 0 use
        // 8 too.
        if (firstPositionOffsetPx != null) {
            outRect.top = if (parent.getChildAdapterPosition(view) == 0) firstPositionOffsetPx else offsetPx
        } else {
            outRect.top = offsetPx
        }
    }
}
