package com.pelratra.android.common.calendar.legacy.ui.view

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.datetime.isFirstDayInMonth
import app.datetime.isFirstDayInWeek
import app.datetime.isLastDayInMonth
import app.datetime.isLastDayInWeek
import com.pelratra.android.common.calendar.legacy.CalendarSelection
import com.pelratra.android.common.calendar.legacy.RalviLorRange
import com.pelratra.android.common.calendar.legacy.isRalviLor
import com.pelratra.android.common.calendar.legacy.ui.RangeBackgroundDrawer
import com.pelratra.android.common.calendar.legacy.ui.adapter.DateRangeSelector
import java.time.LocalDate

/**
 * Outlines the flexible ranges of [rangeSelection] (the days around the selected start and end)
 * with a dashed band over the day cells. Each week row of a range is one band: closed at the
 * range ends and at the row or month edges, open where the band goes on in the same row.
 */
class CalendarRangeHandles(
    private val itemDecoratorParameters: FlexRangeItemDecoratorParameters,
    private val rangeSelection: CalendarSelection,
) : RecyclerView.ItemDecoration() {

    /** The side of a band's far end: RIGHT in left-to-right rows, LEFT in right-to-left ones. */
    enum class HandleSide { LEFT, RIGHT }

    data class FlexRangeItemDecoratorParameters(
        val roundedCorners: Boolean,
        val cellHeight: Float,
        val cornerRadius: Float,
        val dashColor: Int,
        val dashLength: Float,
        val gapLength: Float,
        val strokeWidth: Float,
    )

    private val drawer = RangeBackgroundDrawer(itemDecoratorParameters.cornerRadius)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = itemDecoratorParameters.dashColor
        strokeWidth = itemDecoratorParameters.strokeWidth
        if (itemDecoratorParameters.dashLength > 0f) {
            pathEffect = DashPathEffect(floatArrayOf(itemDecoratorParameters.dashLength, itemDecoratorParameters.gapLength), 0f)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val adapter = parent.adapter as? DateRangeSelector ?: return
        val ranges = listOfNotNull(rangeSelection.getStartFlexRange(), rangeSelection.getEndFlexRange())
            .filter { it.isEnabled && it.startDate != null && it.endDate != null }
        if (ranges.isEmpty()) {
            return
        }
        val side = if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) HandleSide.LEFT else HandleSide.RIGHT
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val date = adapter.getDateForItem(parent.getChildViewHolder(child)) ?: continue
            ranges.filter { date.isRalviLor(it) }.forEach { drawCell(canvas, child, date, it, side) }
        }
    }

    private fun drawCell(canvas: Canvas, child: View, date: LocalDate, range: RalviLorRange, side: HandleSide) {
        val isSegmentStart = date.isEqual(range.startDate) || date.isFirstDayInWeek || date.isFirstDayInMonth
        val isSegmentEnd = date.isEqual(range.endDate) || date.isLastDayInWeek || date.isLastDayInMonth
        val clip = cellRect(child)
        val roundCorners = itemDecoratorParameters.roundedCorners
        when {
            isSegmentStart && isSegmentEnd -> {
                val radius = if (roundCorners) itemDecoratorParameters.cornerRadius else 0f
                canvas.drawRoundRect(clip, radius, radius, paint)
            }
            isSegmentStart -> drawer.drawRoundableWithMissingEdge(side, true, canvas, clip, roundCorners, paint)
            isSegmentEnd -> drawer.drawRoundableWithMissingEdge(side, false, canvas, clip, roundCorners, paint)
            else -> drawer.drawParallelLines(canvas, clip, paint)
        }
    }

    /**
     * The cell's bounds, as tall as the configured cell height (centred in the child when the
     * child is taller), inset by half the stroke so the whole line shows.
     */
    private fun cellRect(child: View): RectF {
        val inset = itemDecoratorParameters.strokeWidth / 2f
        val height = itemDecoratorParameters.cellHeight.takeIf { it > 0f && it < child.height } ?: child.height.toFloat()
        val top = child.top + (child.height - height) / 2f
        return RectF(child.left.toFloat(), top + inset, child.right.toFloat(), top + height - inset)
    }
}
