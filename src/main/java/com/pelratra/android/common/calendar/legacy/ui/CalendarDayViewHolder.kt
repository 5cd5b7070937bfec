/*
 * Binds one calendar day cell. update copies the item's date, points the holder's click listener
 * at the item, then refreshes the cell's text and click handling, its selection and colour state,
 * and finally its accessibility description. The steps run in that order because the description
 * reads back the selected flag and colour that the selection step has just written to the view.
 * ApplicationSettings is injected through Koin and decides whether item colours reach the view.
 * The adapter reads the date field to map a holder back to a day.
 */
package com.pelratra.android.common.calendar.legacy.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.common.calendar.legacy.CalendarItem
import com.pelratra.android.common.calendar.legacy.CalendarSelection
import com.pelratra.android.common.calendar.legacy.R
import com.pelratra.android.common.calendar.legacy.RalviLorRange
import com.pelratra.android.common.calendar.legacy.isRalviLor
import com.pelratra.android.common.calendar.legacy.model.CalendarColor
import com.pelratra.android.common.calendar.legacy.ui.adapter.CalendarAdapter
import com.pelratra.android.common.calendar.legacy.ui.view.CalendarDayView
import app.settings.ApplicationSettings
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class CalendarDayViewHolder(
    view: View,
    private val itemClickListener: CalendarAdapter.ItemClickListener,
) : RecyclerView.ViewHolder(view), KoinComponent {

    private val applicationSettings: ApplicationSettings by inject()
    /**
     * The holder works only with a CalendarDayView item view; any other view fails this cast when
     * the holder is constructed.
     */
    private val dayView: CalendarDayView = itemView as CalendarDayView
    var date: LocalDate? = null

    /**
     * Maps a colour to its spoken name; a null colour yields an empty string, so the colour slot
     * of the description is left blank.
     */
    private fun CalendarColor?.toContentDescription(context: Context): String = when (this) {
        null -> ""
        CalendarColor.RED -> context.getString(R.string.ACCESSIBILITY_COLOR_CODE_RED)
        CalendarColor.GREEN -> context.getString(R.string.ACCESSIBILITY_COLOR_CODE_GREEN)
        CalendarColor.YELLOW -> context.getString(R.string.ACCESSIBILITY_COLOR_CODE_YELLOW)
    }

    private fun updateContentDescription(dayView: CalendarDayView, calendarItem: CalendarItem, calendarLogic: CalendarSelection) {
        val date = calendarItem.date
        val contentDescription = if (date != null) {
            // A missing flex range falls back to a default RalviLorRange, so the isRalviLor checks
            // below can still run.
            val startDate = calendarLogic.getStartFlexRange() ?: RalviLorRange()
            val endDate = calendarLogic.getEndFlexRange() ?: RalviLorRange()

            val context = dayView.context
            val color = dayView.color.toContentDescription(context)

            val desc = context.getString(R.string.ACCESSIBILITY_DAY_OF_MONTH_AND_MONTH_WITH_COLOR_CODE, date.dayOfMonth, date.month.getDisplayName(TextStyle.FULL, Locale.getDefault()), color)
            val selectionType = calendarLogic.getSelectionType(calendarItem)
            // 50 (single day) and 51 (range start) open a selection, 53 closes a range
            val isRangeStart = selectionType == 50 || selectionType == 51
            val isRangeEnd = selectionType == 53

            val isStartDate = date.isRalviLor(startDate)
            val isEndDate = date.isRalviLor(endDate)
            val isSameDaySelection = calendarLogic.isSameDaySelection()
            // A day counts as a start when its selection type opens a selection or it matches the
            // start range, and likewise for the end; the fifth flag is the selected state that
            // updateSelection has just set.
            CalendarDayDescriptionData(desc, isRangeStart || isStartDate, isRangeEnd || isEndDate, isStartDate || isEndDate, dayView.isSelected, isSameDaySelection).let {
                calendarLogic.getContentDescription().generateContentDescription(it)
            }
        } else {
            null
        }
        dayView.contentDescription = contentDescription
    }

    private fun updateSelection(dayView: CalendarDayView, calendarItem: CalendarItem, calendarLogic: CalendarSelection) {
        when (calendarLogic.getSelectionType(calendarItem)) {
            50 -> dayView.isSelected = true
            51 -> dayView.setStartSelection(true)
            52 -> dayView.setMiddleSelection(true)
            53 -> dayView.setEndSelection(true)
            54 -> {
                dayView.isSelected = false
                dayView.isActivated = false
                // Colour is copied only when the colour calendar setting is on; otherwise the view
                // keeps whatever colour it already had.
                if (applicationSettings.isColorCalendarEnabled) {
                    dayView.color = calendarItem.color
                }
            }
            55 -> {
                dayView.isActivated = true
                // For this type the item must also have isA11YColorsEnabled before its colour is
                // shown.
                if (applicationSettings.isColorCalendarEnabled && calendarItem.isA11YColorsEnabled) {
                    dayView.color = calendarItem.color
                }
            }
        }
    }

    private fun updateView(dayView: CalendarDayView, date: LocalDate?, calendarLogic: CalendarSelection) {
        if (date == null) {
            dayView.text = null
            dayView.setOnClickListener(null)
            dayView.contentDescription = null
        } else {
            dayView.setDate(date)
            dayView.setOnClickListener(itemClickListener)
        }

        // A cell is enabled only when it has a date and the selection logic places that date
        // within scope.
        dayView.isEnabled = date != null &&
            calendarLogic.dateIsWithinScope(date)
    }

    fun update(calendarItem: CalendarItem, calendarLogic: CalendarSelection) {
        date = calendarItem.date
        // Each holder has one listener for its whole life, so the listener is re-pointed on every
        // bind; otherwise clicks would act on the item bound earlier.
        itemClickListener.setCalendarItem(calendarItem)

        dayView.let {
            updateView(it, date, calendarLogic)
            updateSelection(it, calendarItem, calendarLogic)
            updateContentDescription(it, calendarItem, calendarLogic)

            // INVISIBLE rather than GONE keeps the cell's slot in the grid, so later days stay in
            // their columns.
            it.visibility = if (calendarItem.isEmptyDate) View.INVISIBLE else View.VISIBLE
            it.isShowingMarkedDay = calendarItem.isMarked
        }
    }
}
