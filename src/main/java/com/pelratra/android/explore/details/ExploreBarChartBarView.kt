/*
 * Draws one stacked bar from colored segments. `setValues` sorts the segments largest first and
 * adds one bottom-aligned child view per segment, each sized as a fraction of a fixed maximum
 * height. Because FrameLayout draws later children on top, smaller segments are drawn over larger
 * ones and the bar shows bands. `dispatchDraw` clips all children to a rounded rectangle.
 */
package com.pelratra.android.explore.details

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.pelratra.android.R

/**
 * View to render a Bar.
 * Each bar contains [ChartBarSegment] to denote the `segments of color`.
 */
class ExploreBarChartBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val maxHeight: Int = context.resources.getDimensionPixelSize(R.dimen.exploreBarChartBarHeight)
    private val cornerRadius = context.resources.getDimensionPixelSize(R.dimen.explore_bar_chart_bar_corner_radius).toFloat()

    private fun addBar(value: Float, @ColorRes colorResId: Int) {
        val barView = View(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, colorResId))
        }
        addView(barView)
        (barView.layoutParams as LayoutParams).apply {
            // The value is a fraction of the full height: 0.5 with a 200px maximum gives 100px.
            height = (maxHeight * value).toInt()
            gravity = Gravity.BOTTOM
        }
    }

    fun setValues(values: List<ChartBarSegment>?) {
        // A null list adds nothing. Existing children are not removed here.
        values
            ?.sortedWith(ValueDescComparator())
            ?.forEach { value -> addBar(value.value, value.colorResId) }
    }

    private val clipRect = RectF()
    private val clipPath = Path()
    override fun dispatchDraw(canvas: Canvas) {
        // Left and top stay 0, so the clip spans the whole canvas.
        clipRect.right = canvas.width.toFloat()
        clipRect.bottom = canvas.height.toFloat()
        clipPath.reset()
        clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW)
        // The clip is applied before the children draw, so their corners are cut to the radius.
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
    }
}
