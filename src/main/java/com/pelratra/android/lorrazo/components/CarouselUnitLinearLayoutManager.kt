/*
 * Horizontal, non-reversed carousel layout manager that sizes each child so that a
 * resource-defined number of items, plus a peek of the next one, fits across the list. isTallCard
 * chooses which items-per-page and peek-fraction resources apply. checkLayoutParams then
 * overwrites each child's width using the current width minus padding and inter-item gaps.
 */
package com.pelratra.android.lorrazo.components

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.R
import kotlin.math.roundToInt

class CarouselUnitLinearLayoutManager(
    context: Context,
    isTallCard: Boolean
) : LinearLayoutManager(context, HORIZONTAL, false) {

    /**
     * getFraction with base 1 returns the plain fraction, so 2 items with a 0.3 peek give 2.3.
     */
    val screenItemsCount: Float = run {
        val resources = context.resources
        resources.getInteger(
            if (isTallCard) {
                R.integer.cheddar_tall_carousel_items_per_page
            } else {
                R.integer.cheddar_carousel_items_per_page
            }
        ) +
            resources.getFraction(
                if (isTallCard) {
                    R.fraction.cheddar_carousel_tall_item_peek_percentage
                } else {
                    R.fraction.cheddar_carousel_item_peek_percentage
                },
                1,
                1
            )
    }

    private val gap = context.resources.getDimensionPixelSize(R.dimen.cheddar_carousel_item_gap)

    private val availableWidth: Int
        get() {
            val spaceBetweenCardsOnScreen = (screenItemsCount.toInt() - 1) * gap
            return width - paddingStart - paddingEnd - spaceBetweenCardsOnScreen
        }

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        // Example: 920 px available divided by 2.3 items gives 400 px per child.
        val width = availableWidth / screenItemsCount
        lp?.width = width.roundToInt()
        return super.checkLayoutParams(lp)
    }
}
