/*
 * Sets the width of each carousel child built from XML attributes so that an integer-resource
 * number of items fills the view, with a fixed pixel gap between them.
 */
package com.pelratra.android.frontdoor.components

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.R

open class FrontDoorCarouselLayoutManager(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int,
    defStyleRes: Int,
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    open val screenItemsCount: Int = context.resources.getInteger(R.integer.cheddar_carousel_items_per_page)

    private val gap: Int = context.resources.getDimensionPixelSize(R.dimen.cheddar_carousel_item_gap)

    /**
     * Width left for items after padding and gaps: 1000 wide, 20 padding each side, 3 items and a
     * 10 px gap give 1000 - 40 - 20 = 940.
     */
    private val availableWidth: Int
        get() = width - paddingStart - paddingEnd - ((screenItemsCount - 1) * gap)

    override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
        val layoutParams = super.generateLayoutParams(c, attrs)
        // Width is 0 before the first layout, so the inflated width is kept; afterwards 940 / 3
        // gives 313 px each.
        if (width > 0) {
            layoutParams.width = availableWidth / screenItemsCount
        }
        return layoutParams
    }
}
