package wn

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the current sticky header over a list. The header is a separate view, built and bound
 * through a [RecyclerHelper], and added to the list's parent (a FrameLayout or another parent that
 * lets children overlap), where it is kept at the list's leading edge. The next header scrolling
 * in pushes it out.
 */
class HeaderDecoration(private val recyclerView: RecyclerView) {

    /** (adapter position, elevate flag) of each header, in adapter order. */
    private var headerElevations: List<Pair<Int, Boolean>> = emptyList()
    private var orientation = RecyclerView.VERTICAL

    /** -1 means no elevation; positive values are dp. */
    private var headerElevation = NO_ELEVATION

    private var currentHeader: View? = null
    private var currentHeaderPosition = RecyclerView.NO_POSITION
    private var lastVisibleHeaders: Map<Int, View> = emptyMap()

    /**
     * A changed list of headers drops the header shown, so the next update builds it again from
     * the new data.
     */
    fun setHeaderElevations(elevations: List<Pair<Int, Boolean>>) {
        if (elevations != headerElevations) {
            headerElevations = elevations.toList()
            detach()
        }
    }

    fun setOrientation(orientation: Int) {
        if (this.orientation != orientation) {
            this.orientation = orientation
            detach()
        }
    }

    fun setHeaderElevation(dpElevation: Int) {
        headerElevation = dpElevation
        currentHeader?.let { applyElevation(it, currentHeaderPosition) }
    }

    /**
     * @param firstVisibleItemPosition the first adapter position on screen, even partly.
     * @param visibleHeaders the header views on screen, by adapter position.
     * @param fullyVisible true when the first item is wholly on screen: the list is at its start
     * and no header needs to stick.
     */
    fun updateStickyHeaders(
        firstVisibleItemPosition: Int,
        visibleHeaders: Map<Int, View>,
        recyclerHelper: RecyclerHelper?,
        fullyVisible: Boolean,
    ) {
        lastVisibleHeaders = visibleHeaders
        val positionToShow = if (fullyVisible) {
            RecyclerView.NO_POSITION
        } else {
            headerPositionToShow(firstVisibleItemPosition, visibleHeaders[firstVisibleItemPosition])
        }
        if (positionToShow == RecyclerView.NO_POSITION) {
            detach()
            return
        }
        if (positionToShow != currentHeaderPosition || currentHeader == null) {
            val holder = recyclerHelper?.getViewHolderForPosition(positionToShow)
            if (holder == null) {
                detach()
                return
            }
            attach(holder.itemView, positionToShow)
        }
        placeHeader(visibleHeaders)
    }

    /** Takes the sticky header off screen. */
    fun detach() {
        currentHeader?.let { header -> (header.parent as? ViewGroup)?.removeView(header) }
        currentHeader = null
        currentHeaderPosition = RecyclerView.NO_POSITION
    }

    /** Drops the header shown, as when the list's views are all recycled. */
    fun clear() {
        detach()
        lastVisibleHeaders = emptyMap()
    }

    /**
     * The last header at or before the first visible item. A header that is first on screen but
     * still below the list's leading edge shows in place, so the one before it sticks.
     */
    private fun headerPositionToShow(firstVisiblePosition: Int, headerAtFirst: View?): Int {
        val index = headerElevations.indexOfLast { it.first <= firstVisiblePosition }
        if (index == -1) return RecyclerView.NO_POSITION
        val position = headerElevations[index].first
        if (position == firstVisiblePosition && headerAtFirst != null && leadingEdge(headerAtFirst) > listStart()) {
            return if (index > 0) headerElevations[index - 1].first else RecyclerView.NO_POSITION
        }
        return position
    }

    private fun attach(view: View, position: Int) {
        detach()
        val parent = recyclerView.parent as? ViewGroup ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        val layoutParams = if (isVertical()) {
            ViewGroup.LayoutParams(
                recyclerView.width - recyclerView.paddingLeft - recyclerView.paddingRight,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        } else {
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                recyclerView.height - recyclerView.paddingTop - recyclerView.paddingBottom,
            )
        }
        parent.addView(view, layoutParams)
        currentHeader = view
        currentHeaderPosition = position
        applyElevation(view, position)
        // The header has no size until it is laid out; place it again once it has.
        view.post { if (currentHeader === view) placeHeader(lastVisibleHeaders) }
    }

    /**
     * Keeps the header at the list's leading edge, moved back by as much as the next header on
     * screen overlaps it.
     */
    private fun placeHeader(visibleHeaders: Map<Int, View>) {
        val header = currentHeader ?: return
        val headerSize = if (isVertical()) header.height else header.width
        val nextHeader = visibleHeaders.filterKeys { it > currentHeaderPosition }.minByOrNull { it.key }?.value
        var offset = 0
        if (nextHeader != null && headerSize > 0) {
            val nextStart = leadingEdge(nextHeader) - listStart()
            if (nextStart < headerSize) offset = nextStart - headerSize
        }
        val listX = recyclerView.left + recyclerView.paddingLeft
        val listY = recyclerView.top + recyclerView.paddingTop
        if (isVertical()) {
            header.translationX = (listX - header.left).toFloat()
            header.translationY = (listY + offset - header.top).toFloat()
        } else {
            header.translationX = (listX + offset - header.left).toFloat()
            header.translationY = (listY - header.top).toFloat()
        }
    }

    private fun applyElevation(view: View, position: Int) {
        val elevate = headerElevations.firstOrNull { it.first == position }?.second == true
        view.elevation = if (elevate && headerElevation > 0) {
            headerElevation * view.resources.displayMetrics.density
        } else {
            0f
        }
    }

    private fun leadingEdge(view: View): Int = if (isVertical()) view.top else view.left

    private fun listStart(): Int = if (isVertical()) recyclerView.paddingTop else recyclerView.paddingLeft

    private fun isVertical() = orientation == RecyclerView.VERTICAL

    private companion object {
        const val NO_ELEVATION = -1
    }
}
