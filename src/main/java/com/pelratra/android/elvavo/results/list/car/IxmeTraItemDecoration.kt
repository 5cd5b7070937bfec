/*
 * Sets item spacing for result lists. Every item gets a top gap except empty-result holders, and
 * only the last item gets a bottom gap. Both sizes are read from dimension resources once at
 * construction, so changing either flag needs a new decoration.
 */
package com.pelratra.android.elvavo.results.list.car

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.AppResources.DimenResources
import com.pelratra.android.search.cars.ui.EmptyResultViewHolder

class IxmeTraItemDecoration @JvmOverloads constructor(
    context: Context,
    hasListOfCardViews: Boolean = false,
    includeBottomOffset: Boolean = false,
) : RecyclerView.ItemDecoration() {

    /**
     * When the list holds card views, the card spacing replaces the divider height.
     */
    private val smallOffset = context.resources.getDimensionPixelSize(
        if (hasListOfCardViews)
            DimenResources.phoenix_item_spacing_cardview
        else
            DimenResources.search_results_divider_height
    )

    /**
     * With includeBottomOffset false, the last item gets a bottom offset of 0, so there is no
     * bottom gap at all.
     */
    private val largeOffset = if (includeBottomOffset)
        context.resources.getDimensionPixelSize(DimenResources.phoenix_bottom_spacing)
    else
        0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {

        val viewHolder = parent.getChildViewHolder(view)

        outRect.top = if (viewHolder is EmptyResultViewHolder)
            0
        else
            smallOffset

        outRect.bottom = if (viewHolder.requiresBottomMargin(state)) largeOffset else 0
    }

    private fun RecyclerView.ViewHolder.requiresBottomMargin(state: RecyclerView.State): Boolean {
        // Compares against state.itemCount. For example, with 10 items only layout position 9 gets
        // the bottom gap.
        return layoutPosition == state.itemCount - 1
    }
}
