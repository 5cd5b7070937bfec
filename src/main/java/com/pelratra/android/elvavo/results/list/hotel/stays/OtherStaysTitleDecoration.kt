/*
 * Reserves space for a sort-dependent title and paints it above the first result that follows the
 * list row for the searched hotel. A TextView is inflated without being attached, measured to the
 * RecyclerView's width and rendered into an offscreen bitmap. getItemOffsets uses the view's
 * measured height as a top inset, and onDrawOver paints the bitmap into that gap. Both callbacks
 * decide placement through showTitleAboveViewHolder, which checks the adapter item at a position
 * and the item before it. The view, bitmap and canvas are shared lateinit fields: getItemOffsets
 * creates them on its first call, and onDrawOver rebuilds them before each draw.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.itemAdapter
import com.pelratra.android.search.hotels.model.SortType
import com.pelratra.android.elvavo.results.list.hotel.stays.item.HotelAdItemViewModel
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StayItemViewModel
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysHsiModel

/**
 * [RecyclerView.ItemDecoration] that draws a title above the [StayItemViewModel], [HotelAdItemViewModel]
 * or [StaysHsiModel] that directly follows the [StayItemViewModel] whose hotel ID equals the
 * [searchedHotelId] passed into the [OtherStaysTitleDecoration]
 */
class OtherStaysTitleDecoration(
    private val sort: SortType?,
    private val searchedHotelId: String?
) : RecyclerView.ItemDecoration() {
    /**
     * Lateinit, so reading it before setupView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var inflatedView: TextView
    /**
     * Sized to the title view's measured width and height.
     */
    private lateinit var inflatedViewBitmap: Bitmap
    /**
     * Backed by inflatedViewBitmap, so drawing the view into this canvas fills that bitmap.
     */
    private lateinit var inflatedViewCanvas: Canvas

    /**
     * Each call replaces all three shared fields with a freshly inflated view, a new bitmap and a
     * new canvas, all sized from the parent's current dimensions.
     */
    private fun setupView(parent: RecyclerView) {
        inflatedView = LayoutInflater.from(parent.context).inflate(
            AppResources.LayoutIds.elvavo_results_listitem_other_stays_title, parent, false
        ) as TextView
        inflatedView.setText(
            when (sort) {
                SortType.CHEAPEST -> AppResources.StringResources.STAYS_OTHER_CHEAP_STAYS_TITLE
                SortType.DEALS -> AppResources.StringResources.STAYS_OTHER_DEALS_TITLE
                SortType.CLOSEST -> AppResources.StringResources.STAYS_OTHER_NEARBY_STAYS_TITLE
                else -> AppResources.StringResources.STAYS_OTHER_RECOMMENDED_STAYS_TITLE
            }
        )

        // Layout
        val parentWidth = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        // Width is forced to the parent's width, while AT_MOST lets the text choose its own
        // height, capped at the parent's height.
        val parentHeight = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.AT_MOST)
        inflatedView.measure(parentWidth, parentHeight)
        // Layout gives the view real bounds, and draw() needs them to render at the measured size.
        inflatedView.layout(0, 0, parent.width, inflatedView.measuredHeight)

        // Setup bitmap
        inflatedViewBitmap = Bitmap.createBitmap(
            inflatedView.measuredWidth, inflatedView.measuredHeight, Bitmap.Config.ARGB_8888
        )
        inflatedViewCanvas = Canvas(inflatedViewBitmap)
    }

    /**
     * Returns true only when the position is above 0, the item there is one of the three listed
     * types, and the item directly above is a StayItemViewModel whose hotelId equals
     * searchedHotelId. For example, a StaysHsiModel at position 3 with the searched hotel's stay
     * at position 2 gives true. Position 0 always gives false because nothing sits above it.
     */
    private fun showTitleAboveViewHolder(parent: RecyclerView, view: View): Boolean {
        val position = parent.getChildAdapterPosition(view)
        if (position > 0) {
            val itemProvider = parent.itemAdapter
            // A null itemAdapter makes item null, which fails every type check, so the result is
            // false.
            val item = itemProvider?.getItemBy(position)
            if (item is StayItemViewModel
                || item is HotelAdItemViewModel
                || item is StaysHsiModel
            ) {
                val aboveItem = itemProvider?.getItemBy(position - 1)
                if (aboveItem is StayItemViewModel) {
                    return aboveItem.result.hotelId == searchedHotelId
                }
            }
        }
        return false
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Builds the title view lazily on the first offsets pass, when the parent already has a
        // size.
        if (!this::inflatedView.isInitialized) {
            setupView(parent)
        }
        // The top inset equals the title's height, which opens the gap the title is drawn into;
        // views with NO_POSITION get no inset.
        outRect.top =
            if (parent.getChildAdapterPosition(view) != RecyclerView.NO_POSITION && showTitleAboveViewHolder(parent, view)) {
                inflatedView.measuredHeight
            } else {
                0
            }
    }

    /**
     * onDrawOver runs after the children are drawn, so the title appears on top of them.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // No title is drawn when no searched hotel is set.
        if (searchedHotelId != null) {
            val verticalOffset = parent.paddingLeft
            // Walks the attached children in layout order, and the break stops it at the first
            // match, so at most one title is drawn per frame.
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (parent.getChildAdapterPosition(child) != RecyclerView.NO_POSITION) {
                    if (showTitleAboveViewHolder(parent, child)) {
                        // Rebuilds the view against the parent's current size before each draw.
                        setupView(parent)
                        val stayItemPositionTop = child.top
                        val titleViewHeight = inflatedView.height
                        // Places the title just above the child, inside the reserved inset. For
                        // example, child.top 400 and a title height of 60 draw the title at y 340.
                        val titleViewPositionTop = stayItemPositionTop - titleViewHeight
                        inflatedView.draw(inflatedViewCanvas)
                        // The horizontal offset is the parent's left padding.
                        c.drawBitmap(inflatedViewBitmap, verticalOffset.toFloat(), titleViewPositionTop.toFloat(), null)
                        break
                    }
                }
            }
        }
    }
}
