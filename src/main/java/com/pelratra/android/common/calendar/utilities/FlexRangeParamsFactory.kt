/*
 * Builds the drawing parameters for the dashed range indicator on a calendar from the calling
 * Context's dimension and color resources. Values are read on each call, so they follow the
 * resources of the Context passed in.
 */
package com.pelratra.android.common.calendar.utilities

import android.content.Context
import androidx.core.content.ContextCompat
import com.pelratra.android.common.calendar.R
import com.pelratra.android.common.calendar.legacy.ui.view.CalendarRangeHandles

object FlexRangeParamsFactory {

    /**
     * Returns the parameters to create an item decorator for the date range indicator on a
     * calendar.
     */
    fun Context.createFlexRangeItemDecoratorParameters(): CalendarRangeHandles.FlexRangeItemDecoratorParameters {
        // This cell width dimension is passed below as cellHeight.
        val width = resources.getDimension(R.dimen.price_calendar_cell_width)
        // getDimension returns a float in pixels, already scaled for the screen density.
        val cornerRadius = resources.getDimension(R.dimen.ralviLorRangeCornerRadius)
        // The resolved color is used below as the dash color.
        val strokeColor = ContextCompat.getColor(this, R.color.border_strong)
        val dashLength = resources.getDimension(R.dimen.ralviLorRangeDashLength)
        val gapLength = resources.getDimension(R.dimen.ralviLorRangeGapLength)
        val strokeWidth = resources.getDimension(R.dimen.ralviLorRangeStrokeWidth)
        // This factory always rounds the range corners.
        return CalendarRangeHandles.FlexRangeItemDecoratorParameters(
            roundedCorners = true,
            cornerRadius = cornerRadius,
            cellHeight = width,
            strokeWidth = strokeWidth,
            dashLength = dashLength,
            gapLength = gapLength,
            dashColor = strokeColor
        )
    }
}
