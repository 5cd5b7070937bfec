/*
 * Feeds a RecyclerView with two kinds of rows from a fixed list of CalendarItems: day cells bound
 * through CalendarDayViewHolder and month headers bound through MonthViewHolder. Each day holder
 * gets its own ItemClickListener. On a click, the listener asks the CalendarSelection for the
 * positions of the range that item forms and passes them to selectRange. selectRange lets the
 * drag-select base class mark the range only after the selection logic accepts it, along with the
 * handle currently pressed. Day cell sizes come from itemWidth and itemHeight, and the colours and
 * month header theme come from the DayColors passed in.
 */
package com.pelratra.android.common.calendar.legacy.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import calendar.day.colors.CalendarDayColors
import calendar.day.colors.DayColors
import com.pelratra.android.common.calendar.legacy.CalendarItem
import com.pelratra.android.common.calendar.legacy.CalendarSelection
import com.pelratra.android.common.calendar.legacy.R
import com.pelratra.android.common.calendar.legacy.ui.CalendarDayViewHolder
import com.pelratra.android.common.calendar.legacy.ui.view.CalendarDayView
import com.pelratra.android.core.ui.tooling.ColorUtils
import databinding.CalendarLegacyMonthViewBinding
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

class CalendarAdapter internal constructor(
    val calendarLogic: CalendarSelection,
    private val calendarItems: List<CalendarItem>,
    private val calendarColors: DayColors,
) : DragSelectAdapter<RecyclerView.ViewHolder>(),
    DateRangeSelector {

    /**
     * These are read when a day cell is created, so both must be set before the RecyclerView
     * creates its first day holders; changing them later does not resize existing cells.
     */
    var itemWidth: Int = 0
    var itemHeight: Int = 0

    private fun createDateViewHolder(viewGroup: ViewGroup): CalendarDayViewHolder {
        // Inflates through a context themed with the day view style attribute, so the styled
        // attributes read below resolve against that style.
        val context = ColorUtils.getContextThemeWrapper(viewGroup.context, R.attr.cf_dayViewStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_calendar_day_view, viewGroup, false) as CalendarDayView
        val textColourStateResource = calendarColors.dayTextColorRes
        val dayBackgroundColorRes = calendarColors.dayBackgroundColorRes

        view.apply {
            setSelectionResource(dayBackgroundColorRes, context)
            setTextColourStateResource(textColourStateResource)

            setDayMarkerSize(resources.getDimensionPixelSize(R.dimen.calendar_day_marker_size).toFloat())
            dayMarkerOutlineSize = resources.getDimensionPixelSize(R.dimen.calendar_day_marker_outline_size).toFloat()
            separatorHeight = resources.getDimensionPixelSize(R.dimen.calendar_day_separator_height)

            // The marker colour defaults to white and both marker flags default to true when the
            // theme does not set them; the array is recycled once it has been read.
            context.theme.obtainStyledAttributes(R.styleable.CalendarDayView).also { typedArray ->
                dayMarkerColour = typedArray.getColor(R.styleable.CalendarDayView_cdv_dayMarkerColour, Color.WHITE)
                isDayMarkerRectangle = typedArray.getBoolean(R.styleable.CalendarDayView_cdv_dayMarkerShapeIsRect, true)
                isShowingMarkedDayBounds = typedArray.getBoolean(R.styleable.CalendarDayView_cdv_dayMarkerShowBounds, true)
                typedArray.recycle()
            }
            layoutParams = ViewGroup.LayoutParams(itemWidth, itemHeight)
            // The margin params keep the width and height set just above and add only a small
            // bottom margin between day rows.
            val params = ViewGroup.MarginLayoutParams(layoutParams)

            params.bottomMargin = resources.getDimension(R.dimen.gap_xxx_small).toInt()
            layoutParams = params
        }

        return CalendarDayViewHolder(view, ItemClickListener())
    }

    private fun createMonthViewHolder(viewGroup: ViewGroup): MonthViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val themedInflater = inflater.cloneInContext(
            ContextThemeWrapper(
                viewGroup.context,
                R.style.DatePickerActivityTheme_A11Y,
            ),
        )
        // Only CalendarDayColors switches month headers to the accessibility theme; any other
        // DayColors keeps the parent's plain inflater.
        val layoutInflater = if (calendarColors is CalendarDayColors) themedInflater else inflater
        val view = layoutInflater.inflate(
            R.layout.layout_calendar_legacy_month_view,
            viewGroup,
            false,
        )
        // The month text pattern is read from the theme's month view style rather than from a
        // string resource.
        val theme = ColorUtils.getContextThemeWrapper(view.context, R.attr.cf_monthViewStyle)
        val format = ColorUtils.getStringFromAttribute(
            theme, R.styleable.CalendarMonthView,
            R.styleable.CalendarMonthView_cmv_monthFormat,
        )
        return MonthViewHolder(view, format)
    }

    /**
     * Month headers and day cells without a date both yield null.
     */
    override fun getDateForItem(item: RecyclerView.ViewHolder): LocalDate? = (item as? CalendarDayViewHolder)?.date

    fun getItem(position: Int): CalendarItem = calendarItems[position]

    override fun getItemCount(): Int {
        return calendarItems.size
    }

    @CalendarItem.ViewType
    override fun getItemViewType(position: Int): Int {
        return calendarItems[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @CalendarItem.ViewType position: Int) {
        val item = getItem(position)
        when (getItemViewType(position)) {
            13 -> {
                val dateViewHolder = holder as CalendarDayViewHolder
                dateViewHolder.update(item, calendarLogic)
            }
            14 -> {
                val monthItemViewHolder = holder as MonthViewHolder
                val showYear = item.showYear
                // The text is set only when the item has a yearMonth; showYear decides whether the
                // year line is filled or cleared.
                item.yearMonth?.let { monthItemViewHolder.setMonthAndYearText(it, showYear) }
            }
        }
    }

    // view type 13 is a day cell, 14 a month header
    override fun onCreateViewHolder(parent: ViewGroup, @CalendarItem.ViewType viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            13 -> createDateViewHolder(parent)
            14 -> createMonthViewHolder(parent)
            else -> error("Invalid viewType")
        }

    inner class ItemClickListener : View.OnClickListener {
        /**
         * This must be set through setCalendarItem before the first click;
         * CalendarDayViewHolder.update does this on every bind.
         */
        private lateinit var calendarItem: CalendarItem

        /**
         * Example: a range of (10, -1) selects only position 10, and (4, 9) selects positions 4
         * through 9; when both positions are negative the click does nothing.
         */
        override fun onClick(v: View) {
            val (startPosition, endPosition) = calendarLogic.getDateRangePositions(calendarItem)
            if (startPosition < 0 && endPosition < 0) {
                return
            }

            val lastIndex = if (endPosition == -1) startPosition else endPosition
            selectRange(startPosition, lastIndex)
        }

        internal fun setCalendarItem(calendarItem: CalendarItem) {
            this.calendarItem = calendarItem
        }
    }

    override fun selectRange(fromPosition: Int, toPosition: Int) {
        // When the selection logic rejects the range, nothing is selected and the base class is
        // not called.
        if (calendarLogic.verifySelectionRange(fromPosition, toPosition, currentPressedHandle)) {
            super.selectRange(fromPosition, toPosition)
        }
    }

    private class MonthViewHolder(val v: View, val monthFormat: String?) : RecyclerView.ViewHolder(v) {

        private val binding: CalendarLegacyMonthViewBinding = CalendarLegacyMonthViewBinding.bind(v)

        fun setMonthAndYearText(yearMonth: YearMonth, showYear: Boolean) {
            val resources = v.context.resources
            // A new formatter is built on each bind from the themed pattern; the year line uses
            // the LONG_YEAR string resource as its own pattern.
            val formatter = DateTimeFormatter.ofPattern(monthFormat)
            binding.apply {
                month.text = formatter.format(yearMonth)
                year.text = if (showYear) DateTimeFormatter.ofPattern(resources.getString(R.string.LONG_YEAR)).format(yearMonth) else null
            }
        }
    }
}
