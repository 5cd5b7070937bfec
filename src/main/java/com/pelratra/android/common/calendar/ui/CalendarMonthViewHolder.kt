/*
 * Binds a month header row. The month name and the year are each formatted from the item's
 * YearMonth with their own pattern string, read from the view's resources. The wording therefore
 * follows the current resource configuration.
 */
package com.pelratra.android.common.calendar.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import calendarbinding.CalendarMonthBinding
import calendaritems.CalendarMonthItem
import com.pelratra.android.common.calendar.utilities.getMonthFormatted
import com.pelratra.android.common.calendar.utilities.getYearFormatted
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable

internal class CalendarMonthViewHolder(view: View) :
    RecyclerView.ViewHolder(view),
    Bindable<CalendarMonthItem> {
    private val binding = CalendarMonthBinding.bind(itemView)

    override fun bindTo(calendarItem: CalendarMonthItem) {
        binding.month.text = calendarItem.yearMonth.getMonthFormatted(itemView.context)
        binding.year.text = calendarItem.getYearFormatted(itemView.context)
    }
}
