/*
 * Sizes each carousel child so that a whole number of items plus a peeking fraction of the next
 * one fill the visible width. The item count and the peek fraction are read from resources once,
 * at construction. Each generated layout params takes its width from the measured width, or from
 * the screen width before layout.
 */
package com.pelratra.android.frontdoor.explore

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.AppResources
import kotlin.math.roundToInt

internal class ExploreDiscoveryLayoutManager(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int,
    defStyleRes: Int,
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    // get screen items count and peek percentage from resources
    private val screenItemsCount: Float =
        context.resources.getInteger(AppResources.IntegerIds.cheddar_explore_discovery_carousel_items_per_page) +
                context.resources.getFraction(
                    AppResources.FractionResources.cheddar_explore_discovery_carousel_item_peek_percentage,
                    1,
                    1
                )
    private val gap: Int = context.resources.getDimensionPixelSize(AppResources.DimenResources.cheddar_carousel_item_gap)

    private fun getAvailableWidth(viewWidth: Int): Int {
        // Gaps sit only between whole items, so the fraction is truncated: 2.25 items give one
        // gap.
        val totalHorizontalGap = (screenItemsCount.toInt() - 1) * gap
        return viewWidth - paddingStart - paddingEnd - totalHorizontalGap
    }

    override fun generateLayoutParams(context: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
        val lp = super.generateLayoutParams(context, attrs)
        // if view is not yet measured, use width from display metrics
        val viewWidth = width.takeIf { it > 0 }
            ?: Resources.getSystem().displayMetrics.widthPixels
        // Example: width 1080, padding 32 on each side and gap 16 leave 1000 px; 1000 / 2.25
        // rounds to 444 px per item.
        lp.width = (getAvailableWidth(viewWidth) / screenItemsCount).roundToInt()
        return lp
    }
}
