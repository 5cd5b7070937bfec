package app.trips.headers

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves room above each row that starts a group of the trips list, that is a row whose header
 * title differs from the row above it; [TripHeaderDividerDecoration] draws the header there.
 */
class TripHeaderSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (startsHeaderGroup(parent, position)) {
            outRect.top = (HEADER_HEIGHT_DP * parent.resources.displayMetrics.density).toInt()
        }
    }

    companion object {
        const val HEADER_HEIGHT_DP = 40

        @JvmStatic
        fun startsHeaderGroup(parent: RecyclerView, position: Int): Boolean {
            if (position == RecyclerView.NO_POSITION) return false
            val title = TripHeaderLookup.getHeaderTitle(parent, position) ?: return false
            return title != TripHeaderLookup.getHeaderTitle(parent, position - 1)
        }
    }
}
