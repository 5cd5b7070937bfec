/*
 * Spaces items in a row: each inner edge gets half of itemGap, so neighbours end up itemGap apart,
 * while the outer edges of the first and last items get none.
 */
package app.lorrazo.content

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemGapDecoration(private val itemGap: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val isFirst = itemPosition == 0
        val isLast = itemPosition == state.itemCount - 1
        outRect.left = if (isFirst) 0 else itemGap / 2
        outRect.right = if (isLast) 0 else itemGap / 2
    }
}
