package com.pelratra.android.elvavo.results.details.hotel.photos

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The gaps of the stay photo grid, whose rows go one wide photo then two side by side (see
 * HotelPhotoGridViewModel.SPAN_CONTROL_NUMBER): [outerGap] along the grid's sides, [rowGap] under
 * each row, and [pairGap] on each side of the line between two photos of a pair.
 */
class GridGapDecoration(
    private val outerGap: Int,
    private val rowGap: Int,
    private val pairGap: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        when (position % HotelPhotoGridViewModel.SPAN_CONTROL_NUMBER) {
            0 -> outRect.set(outerGap, 0, outerGap, rowGap)
            1 -> outRect.set(outerGap, 0, pairGap, rowGap)
            else -> outRect.set(pairGap, 0, outerGap, rowGap)
        }
    }
}
