/*
 * Fills a header row with weekday labels, giving one label to each TextView child of the
 * container.
 */
package com.pelratra.android.common.calendar.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import calendarbinding.CalendarWeekBinding
import calendaritems.CalendarWeekItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable

internal class CalendarWeekViewHolder(view: View) :
    RecyclerView.ViewHolder(view),
    Bindable<CalendarWeekItem> {
    private val binding = CalendarWeekBinding.bind(itemView)

    override fun bindTo(calendarWeekItem: CalendarWeekItem) {
        val weekDaysContainer = binding.weekDaysContainer

        // The label count must equal the child count. For example, six labels for seven children
        // throws instead of leaving a stale label. Each child is cast to TextView, so a child of
        // another type fails the cast.
        if (calendarWeekItem.dayLabels.size == weekDaysContainer.childCount) {
            for (i in 0 until weekDaysContainer.childCount) {
                (weekDaysContainer.getChildAt(i) as TextView).text = calendarWeekItem.dayLabels.getOrNull(i)
            }
        } else {
            throw IllegalStateException("Some weekdays are missing")
        }
    }
}
