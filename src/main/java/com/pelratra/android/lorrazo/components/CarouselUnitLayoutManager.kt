/*
 * Linear layout manager that forces each child's width so that a resource-defined count of items,
 * plus a fractional peek of the next one, fits the visible width. Each time RecyclerView checks a
 * child's layout params, the width is recomputed from the current width, the padding and the gaps.
 */
package com.pelratra.android.lorrazo.components

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.R
import kotlin.math.roundToInt

/**
 * Layout manager that sizes items so that the configured number of items, plus a peek of the next one,
 * fit on the screen.
 */
@Deprecated("This class is deprecated")
open class CarouselUnitLayoutManager(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int,
    defStyleRes: Int
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    open val screenItemsCount: Float = run {
        val resources = context.resources
        resources.getInteger(R.integer.cheddar_carousel_items_per_page) +
            resources.getFraction(R.fraction.cheddar_carousel_item_peek_percentage, 1, 1)
    }

    private val gap = context.resources.getDimensionPixelSize(R.dimen.cheddar_carousel_item_gap)

    private val availableWidth: Int
        get() {
            // Gaps are counted only between whole items, so 2.5 items per screen truncates to 2
            // and one gap is subtracted.
            val spaceBetweenCardsOnScreen = (screenItemsCount.toInt() - 1) * gap
            return width - paddingStart - paddingEnd - spaceBetweenCardsOnScreen
        }

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        // Example: 1000 px available divided by 2.5 items gives 400 px per child.
        val width = availableWidth / screenItemsCount
        lp?.width = width.roundToInt()
        return super.checkLayoutParams(lp)
    }
}
