/*
 * Turns the legacy calendar builder's items into display items for the calendar list: day cells,
 * weekday header rows and month headers. getCalendarDateItems reads the start and end flex ranges
 * once. It bundles them with the same-day-trip flag, pressed handle and active endpoint into a
 * CalendarContext, then maps each builder item by its view type. Day cells derive a selection
 * state from calendarLogic's selection type, a price state from priceStateFactory, and an
 * accessibility description. Items of any other view type are dropped from the result.
 */
package com.pelratra.android.common.calendar.utilities

import calendaritems.CalendarDayItem
import calendaritems.CalendarListItem
import calendaritems.CalendarMonthItem
import calendaritems.CalendarSelectionState
import calendaritems.CalendarState
import calendaritems.CalendarWeekItem
import dates.ActiveDateEndpoint
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.calendar.R
import com.pelratra.android.common.calendar.legacy.CalendarBuilder
import com.pelratra.android.common.calendar.legacy.CalendarItem
import com.pelratra.android.common.calendar.legacy.CalendarSelection
import com.pelratra.android.common.calendar.legacy.RalviLorRange
import com.pelratra.android.common.calendar.legacy.isRalviLor
import com.pelratra.android.common.calendar.legacy.ui.CalendarDayDescriptionData
import com.pelratra.android.common.calendar.legacy.ui.CalendarSide
import android.app.Application
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

class CalendarItemMapper(
    private val calendarManager: CalendarBuilder,
    private val calendarLogic: CalendarSelection,
    private val appConfig: AppFeatureConfig,
    private val appContext: Application,
    private val priceStateFactory: CalendarPriceStateMapper,
) {
    /**
     * Drawable ids used as day-cell selector backgrounds; STATE_DAY_DEFAULT is shared by single
     * selections and by start or end days of a same-day trip.
     */
    companion object {
        private val STATE_DAY_MIDDLE_SELECTED = R.drawable.shape_square_base_default
        private val STATE_DAY_SELECTED_START = R.drawable.shape_calendar_day_handle_start_background
        private val STATE_DAY_SELECTED_END = R.drawable.shape_calendar_day_handle_end_background
        private val STATE_DAY_DEFAULT = R.drawable.shape_calendar_day_handle_single_selection
    }

    /**
     * For days that are one of the end points of the active date, use to get the final [CalendarDayItem.selectorBackground]
     */
    private fun Int.drawableOrDefault(
        condition: Boolean
    ): Int = takeUnless { condition } ?: STATE_DAY_DEFAULT

    /**
     * Get all of the date items
     * @return a list containing [CalendarDayItem], [CalendarMonthItem] and [CalendarWeekItem]
     */
    fun getCalendarDateItems(
        activeType: ActiveDateEndpoint?,
        currentPressedHandle: CalendarSide,
        isSameDayTrip: Boolean,
        state: CalendarState?
    ): List<CalendarListItem> {
        // The flex ranges are fetched once per call and handed to every day cell through the
        // context instead of being queried per day.
        val startFlexDayMap = calendarLogic.getStartFlexRange()
        val endFlexDayMap = calendarLogic.getEndFlexRange()
        val calendarContext = CalendarContext(
            startFlexDayMap,
            endFlexDayMap,
            isSameDayTrip,
            currentPressedHandle,
            activeType
        )
        // mapNotNull drops items with an unhandled view type, and month headers whose yearMonth is
        // null.
        return calendarManager.calendarItems
            .mapNotNull {
                // The weekday header copies the default locale's weekday names into a new list in
                // index order, once for each header item met.
                when (it.viewType) {
                    // day
                    13 -> getCalendarDayItem(it, calendarContext, state)
                    // week day header
                    15 -> Locale.getDefault().getWeekDays(appContext)
                        .let { weekDays -> weekDays.indices.map { index -> weekDays[index] } }
                        .let(::CalendarWeekItem)
                    // month header
                    14 -> it.yearMonth?.let { yearMonth -> CalendarMonthItem(it.showYear, yearMonth) }
                    else -> null
                }
            }
    }

    /**
     * A dated item gets full selection, price and description data; an item without a date becomes
     * a bare CalendarDayItem built from the constructor defaults.
     */
    private fun getCalendarDayItem(
        calendarItem: CalendarItem,
        calendarContext: CalendarContext,
        state: CalendarState?
    ): CalendarDayItem {
        val date = calendarItem.date
        return if (date != null) {
            // Scope depends on the pressed handle as well as the date, since calendarLogic
            // receives both.
            val isWithinScope =
                calendarLogic.dateIsWithinScope(date, calendarContext.currentPressedHandle)
            val type = calendarLogic.getSelectionType(calendarItem)

            val selectionState = getSelectionState(
                calendarContext.activeType,
                calendarContext.isSameDayTrip,
                type
            )

            // A null state counts as not loading, so shimmering stays off and no price prediction
            // can be found below.
            val isLoading = state?.isLoading ?: false
            // Only out-of-scope dates can be marked past: yesterday out of scope gives true, today
            // gives false because isBefore is strict, and any in-scope date gives false.
            val isInThePast = !isWithinScope && calendarItem.date?.isBefore(LocalDate.now()) == true
            // Shimmering needs all three at once: the feature flag, an in-scope date and a loading
            // state.
            val isShimmering =
                appConfig.Feature_Flights_Calendar_Price_Shimmering() && isWithinScope && isLoading

            // Takes the first prediction whose date equals this cell's date; it is null when the
            // state or its list is null or nothing matches.
            val briteRex =
                state?.pricePredictions?.firstOrNull { it.date == calendarItem.date }

            val priceState = priceStateFactory.getPriceState(
                briteRex,
                isShimmering,
                isLoading,
                isWithinScope,
                selectionState
            )
            val isActivated = selectionState.isActivated
            val isSelected = selectionState.isSelected
            val selectorBackground = selectionState.drawable

            val contentDescription = getContentDescription(
                calendarItem,
                calendarLogic,
                calendarContext,
                selectionState.isSelected,
                type
            )
            CalendarDayItem(
                calendarItem,
                isSelected,
                isActivated,
                isWithinScope,
                isInThePast,
                priceState,
                isShimmering,
                selectorBackground,
                contentDescription
            )
        } else {
            CalendarDayItem(calendarItem)
        }
    }

    private fun getContentDescription(
        calendarItem: CalendarItem,
        calendarLogic: CalendarSelection,
        calendarContext: CalendarContext,
        isSelected: Boolean,
        type: Int
    ): String {
        // Dateless items get an empty description without touching resources.
        val date = calendarItem.date ?: return ""

        // The month is formatted as its full display name in the default locale.
        val calendarDescription = appContext.getString(
            R.string.ACCESSIBILITY_DAY_OF_MONTH_AND_MONTH,
            date.dayOfMonth,
            date.month.getDisplayName(TextStyle.FULL, Locale.getDefault())
        )

        // single selection or start date
        val isSelectionDayInTrip = (type == 50 || type == 51)
        // end date
        val isEndDayInTrip = type == 53
        // A flex check is false when its range is null; otherwise the date is tested with
        // isRalviLor against that range.
        val isStartFlexDay = calendarContext.flexStart?.let { date.isRalviLor(it) } == true
        val isEndFlexDay = calendarContext.flexEnd?.let { date.isRalviLor(it) } == true
        // This same-day flag comes from calendarLogic, not from the context's isSameDayTrip.
        val isSelectedDay = calendarLogic.isSameDaySelection()
        // The start flag covers single or start dates and start-flex days, the end flag covers end
        // dates and end-flex days, and the flex flag covers either flex range.
        val descriptionData = CalendarDayDescriptionData(
            calendarDescription,
            isSelectionDayInTrip || isStartFlexDay,
            isEndDayInTrip || isEndFlexDay,
            isStartFlexDay || isEndFlexDay,
            isSelected,
            isSelectedDay
        )
        // Turning the collected flags into text is left to calendarLogic's description generator.
        return calendarLogic.getContentDescription().generateContentDescription(descriptionData)
    }

    /**
     * Maps a selection type code to the cell's state. Type 50 passes explicit positional values
     * with STATE_DAY_DEFAULT. For 51 and 53 a same-day trip forces STATE_DAY_DEFAULT and
     * activation; otherwise they use their handle drawable and are activated only when activeType
     * names their endpoint. For example, type 51 with END active and no same-day trip gives the
     * start drawable, not activated. Type 52 sets only the middle drawable, and other codes use
     * the defaults.
     */
    private fun getSelectionState(
        activeType: ActiveDateEndpoint?,
        isSameDayTrip: Boolean,
        type: Int
    ): CalendarSelectionState {
        return when (type) {
            // single selected date
            50 -> CalendarSelectionState(
                true,
                STATE_DAY_DEFAULT,
                true,
            )
            // selected start date
            51 -> CalendarSelectionState(
                drawable = STATE_DAY_SELECTED_START.drawableOrDefault(isSameDayTrip),
                isActivated = activeType == ActiveDateEndpoint.START || isSameDayTrip,
            )
            // selected end date
            53 -> CalendarSelectionState(
                drawable = STATE_DAY_SELECTED_END.drawableOrDefault(isSameDayTrip),
                isActivated = activeType == ActiveDateEndpoint.END || isSameDayTrip,
            )
            // date between start and end
            52 -> CalendarSelectionState(
                drawable = STATE_DAY_MIDDLE_SELECTED
            )
            else -> CalendarSelectionState()
        }
    }

    /**
     * Container for doing logic to fill out the data required to display the calendar dates
     */
    private data class CalendarContext(
        val flexStart: RalviLorRange?,
        val flexEnd: RalviLorRange?,
        val isSameDayTrip: Boolean,
        val currentPressedHandle: CalendarSide,
        val activeType: ActiveDateEndpoint?
    )
}
