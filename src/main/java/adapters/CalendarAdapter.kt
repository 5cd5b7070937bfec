/*
 * Adapts a flat list of calendar rows to a RecyclerView with three view types, one per row kind,
 * and adds the drag selection of DragSelectAdapter. updateItems swaps the whole list and redraws
 * every row. Positions, view types and binding all read that same list, so it changes only through
 * updateItems. Day holders report clicks by their CalendarItem, which is looked up in the list so
 * the matching day row can be handed on.
 */
package adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import calendaritems.CalendarDayItem
import calendaritems.CalendarListItem
import calendaritems.CalendarMonthItem
import calendaritems.CalendarWeekItem
import com.pelratra.android.R
import com.pelratra.android.common.calendar.legacy.CalendarItem
import com.pelratra.android.common.calendar.legacy.CalendarSelection
import com.pelratra.android.common.calendar.legacy.ui.adapter.DateRangeSelector
import com.pelratra.android.common.calendar.legacy.ui.adapter.DragSelectAdapter
import com.pelratra.android.common.calendar.ui.CalendarDayViewHolder
import com.pelratra.android.common.calendar.ui.CalendarMonthViewHolder
import com.pelratra.android.common.calendar.ui.CalendarWeekViewHolder
import java.time.LocalDate

/**
 * Serves the price calendar's rows (month headers, weekday names and day cells) from the list the
 * view model builds. A range goes to DragSelectAdapter only after [calendarLogicDelegate] accepts
 * it for the handle being dragged; a tapped day goes to [onItemClick].
 */
internal class CalendarAdapter(
    private val calendarLogicDelegate: CalendarSelection,
    private val onItemClick: (CalendarDayItem) -> Unit,
) : DragSelectAdapter<RecyclerView.ViewHolder>(),
    DateRangeSelector {

    /**
     * Replaced only as a whole by updateItems; callers outside the adapter can read it but not set
     * it.
     */
    var currentList: List<CalendarListItem> = emptyList()
        private set

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(items: List<CalendarListItem>) {
        currentList = items
        // A full redraw, since the new list is never compared with the old one; every bound row is
        // rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = currentList.size

    /**
     * The when needs no else only because it covers every CalendarListItem subtype, so a new row
     * kind must also be added in onCreateViewHolder and onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (currentList[position]) {
        is CalendarDayItem -> VIEW_TYPE_DAY
        is CalendarMonthItem -> VIEW_TYPE_MONTH
        is CalendarWeekItem -> VIEW_TYPE_WEEK
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Day holders get onDayClicked, so their taps come back through the list lookup below.
            VIEW_TYPE_DAY -> CalendarDayViewHolder(inflater.inflate(R.layout.calendar_day, parent, false), ::onDayClicked)
            VIEW_TYPE_MONTH -> CalendarMonthViewHolder(inflater.inflate(R.layout.calendar_month, parent, false))
            VIEW_TYPE_WEEK -> CalendarWeekViewHolder(inflater.inflate(R.layout.calendar_week, parent, false))
            else -> error("Invalid viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = currentList[position]) {
            is CalendarDayItem -> (holder as CalendarDayViewHolder).bindTo(item)
            is CalendarMonthItem -> (holder as CalendarMonthViewHolder).bindTo(item)
            is CalendarWeekItem -> (holder as CalendarWeekViewHolder).bindTo(item)
        }
    }

    /**
     * Month headers and weekday rows have no date, so they yield null.
     */
    override fun getDateForItem(item: RecyclerView.ViewHolder): LocalDate? = (item as? CalendarDayViewHolder)?.date

    override fun selectRange(start: Int, end: Int) {
        // currentPressedHandle, from DragSelectAdapter, tells which end of the range is being
        // dragged; a range the delegate rejects is dropped without reaching the base selection.
        if (calendarLogicDelegate.verifySelectionRange(start, end, currentPressedHandle)) {
            super.selectRange(start, end)
        }
    }

    private fun onDayClicked(calendarItem: CalendarItem) {
        // Takes the first day row whose item equals the clicked one; if no row matches, the click
        // is ignored.
        currentList.firstOrNull { it is CalendarDayItem && it.item == calendarItem }?.let { onItemClick(it as CalendarDayItem) }
    }

    private companion object {
        /**
         * These values only need to differ from one another, and getItemViewType and
         * onCreateViewHolder must agree on them.
         */
        const val VIEW_TYPE_DAY = 13
        const val VIEW_TYPE_MONTH = 14
        const val VIEW_TYPE_WEEK = 15
    }
}
