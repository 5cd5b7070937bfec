/*
 * Horizontal layout manager that forces each child's width so a resource-defined number of items
 * fits across the view, with a separate count for tall cards.
 */
package com.pelratra.android.frontdoor.components

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.R

class FrontDoorCarouselLinearLayoutManager(
    context: Context,
    isTallCard: Boolean
) : LinearLayoutManager(context, HORIZONTAL, false) {

    val screenItemsCount: Int = context.resources.getInteger(
        if (isTallCard)
            R.integer.cheddar_tall_carousel_items_per_page
        else
            R.integer.cheddar_carousel_items_per_page
    )

    private val gap: Int = context.resources.getDimensionPixelSize(R.dimen.cheddar_carousel_item_gap)

    private val availableWidth: Int
        get() = width - paddingStart - paddingEnd - ((screenItemsCount - 1) * gap)

    /**
     * The width is overwritten each time this check runs, so it tracks the current view width.
     * Unlike the XML-based manager, there is no width > 0 guard here. The example of 940 px across
     * 3 items gives 313.
     */
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        lp?.let {
            lp.width = availableWidth / screenItemsCount
        }
        return super.checkLayoutParams(lp)
    }
}
