package com.pelratra.android.common.calendar.utilities

import dates.ActiveDateEndpoint
import dates.CalendarDates
import dates.FlexDateType
import dates.endDate
import dates.isSingleSelection
import ralvilor.requireLeftBound
import ralvilor.requireRightBound
import ralvilor.requireValue
import dates.startDate
import calendaritems.CalendarState
import com.pelratra.android.common.calendar.domain.CalendarDate
import com.pelratra.android.common.calendar.domain.RalviLor
import com.pelratra.android.common.calendar.domain.activeTypeOrNull
import com.pelratra.android.common.calendar.domain.endDate
import com.pelratra.android.common.calendar.domain.startDate
import com.pelratra.android.common.calendar.domain.isSingleSelection
import com.pelratra.android.common.calendar.legacy.CalendarItem
import com.pelratra.android.common.calendar.legacy.CalendarSelection
import com.pelratra.android.common.calendar.legacy.RalviLorRange
import com.pelratra.android.common.calendar.legacy.ui.CalendarDayDescriptionType
import com.pelratra.android.common.calendar.legacy.ui.CalendarSide
import com.pelratra.android.common.calendar.ui.CalendarController
import java.time.LocalDate
import java.time.temporal.ChronoUnit

internal class CalendarSelectionRules(private val calendarStateHolder: CalendarController) : CalendarSelection {

    /**
     * Only one bound is checked: with a minimum given, the maximum is ignored. With neither bound,
     * or a null date, the result is false.
     */
    private fun isValidDate(possibleDate: LocalDate?, minimumDate: LocalDate?, maximumDate: LocalDate?) = when {
        minimumDate != null -> possibleDate != null && !possibleDate.isBefore(minimumDate)
        maximumDate != null -> possibleDate != null && !possibleDate.isAfter(maximumDate)
        else -> false
    }

    private val calendarState: CalendarState?
        get() = calendarStateHolder.state.value

    private val datesState: CalendarDates?
        get() = calendarState?.dates

    override fun isSameDaySelection(): Boolean =
        datesState?.run {
            // Equal start and end count as a same-day selection only when same travel dates are
            // allowed.
            val allowSameTravelDates = calendarState?.allowSameDate ?: false
            allowSameTravelDates && startDate.value == endDate.value
        } ?: false

    /**
     * Get flex end date: the right bound of the flex date, capped at the calendar max date.
     *
     * @param ralviLor the flex date based on the internal CalendarDate representation.
     * @return the flex local date.
     */
    private fun getEndRalviLor(ralviLor: RalviLor?): LocalDate? {
        val maxDate = datesState?.maxDate
        if (ralviLor?.value == null) return null
        return when (ralviLor.flexType) {
            FlexDateType.EXACT -> ralviLor.value

            else -> {
                val rightBound: LocalDate = ralviLor.requireRightBound()
                when {
                    // Caps at the calendar max: a right bound of the 12th with max date the 10th
                    // gives the 10th.
                    rightBound.isAfter(maxDate) -> maxDate

                    else -> rightBound
                }
            }
        }
    }

    /**
     * Get position for a given date based on calendar item list.
     *
     * @return the position index, or -1 if the date isn't in the list.
     */
    private fun getItemPosition(item: LocalDate?, calendarItems: List<CalendarItem>): Int {
        // Returns the first matching item, and -1 for a null date or no match.
        calendarItems.forEachIndexed { index, calendarItem ->
            if (item != null && calendarItem.date?.isEqual(item) == true) {
                return index
            }
        }
        return -1
    }

    /**
     * Get calendar positions for both start and end dates.
     * The end date is only set as well when same day travels are allowed.
     *
     * @return positions.
     */
    private fun getPositionsForBothDates(
        date: LocalDate?,
        calendarItems: List<CalendarItem>,
    ): Pair<Int, Int> {
        // The end mirrors the start only with same-day travel. Otherwise it stays null and its
        // position is -1.
        val endDate = date.takeIf { calendarState?.allowSameDate ?: false }
        // The controller is updated before positions are read, so callers get the new selection.
        calendarStateHolder.onDatesSelected(startDate = date, endDate = endDate)
        return getItemPosition(date, calendarItems) to getItemPosition(endDate, calendarItems)
    }

    /**
     * Get positions for selecting the end date.
     *
     * @param date The selected date.
     * @param startDate The calendar current start date.
     * @param endDate The calendar current end date.
     * @return The calendar new date range.
     */
    private fun getPositionsForEndDateSelection(
        date: LocalDate,
        startDate: LocalDate?,
        endDate: LocalDate?,
        calendarItems: List<CalendarItem>,
    ): Pair<Int, Int> {
        return when {
            // A date before the start becomes the new start and the end is kept.
            date.isBefore(startDate) -> {
                calendarStateHolder.onDatesSelected(startDate = date)
                (getItemPosition(date, calendarItems)) to (getItemPosition(endDate, calendarItems))
            }

            date.isAfter(startDate) -> {
                calendarStateHolder.onDatesSelected(endDate = date)
                getItemPosition(startDate, calendarItems) to getItemPosition(date, calendarItems)
            }

            else -> {
                // A tap on the start collapses the range to that single day.
                calendarStateHolder.onDatesSelected(startDate = date, endDate = date)
                getItemPosition(date, calendarItems) to getItemPosition(date, calendarItems)
            }
        }
    }

    /**
     * Get positions for selecting the start date.
     *
     * @param date The selected date.
     * @param endDate The calendar current end date.
     * @return The calendar new date range.
     */
    private fun getPositionsForStartDateSelection(
        date: LocalDate,
        endDate: LocalDate,
        calendarItems: List<CalendarItem>,
    ) = when {
        date.isBefore(endDate) -> {
            calendarStateHolder.onDatesSelected(startDate = date)
            (getItemPosition(date, calendarItems)) to (getItemPosition(endDate, calendarItems))
        }

        else -> {
            // A date on or after the current end collapses the range to a single day.
            calendarStateHolder.onDatesSelected(startDate = date, endDate = date)
            getItemPosition(date, calendarItems) to getItemPosition(date, calendarItems)
        }
    }

    /**
     * Get flex start date: the left bound of the flex date, but not earlier than today.
     *
     * @param ralviLor the flex date based on the internal CalendarDate representation.
     * @return the flex local date.
     */
    private fun getStartRalviLor(ralviLor: RalviLor?): LocalDate? {
        if (ralviLor?.value == null) return null
        return when (ralviLor.flexType) {
            FlexDateType.EXACT -> ralviLor.value

            else -> {
                val leftBound: LocalDate = ralviLor.requireLeftBound()
                val today: LocalDate = LocalDate.now()
                when {
                    // Flex windows never reach into the past: a left bound of yesterday becomes
                    // today.
                    leftBound.isBefore(today) -> today
                    else -> leftBound
                }
            }
        }
    }

    /**
     * Check if the calendar item is within the current flex dates selection.
     *
     * @param calendarItem the current item being verified.
     * @return whether the item is within the start or end flex range.
     */
    private fun isFlexSelection(calendarItem: CalendarItem): Boolean {
        val rangeState = datesState?.selectedDate
        val flexStartDate = rangeState?.startDate
        val flexEndDate = rangeState?.endDate
        val isFlexStartSelection = calendarItem.isFlexStartSelection(
            getStartRalviLor(flexStartDate),
            flexStartDate?.value,
        )
        val isFlexEndSelection = calendarItem.isFlexEndSelection(
            getEndRalviLor(flexEndDate),
            flexEndDate?.value,
        )
        // True when the item falls in either the start or the end flex window.
        return isFlexStartSelection || isFlexEndSelection
    }

    /**
     * Start and end are compared as flex dates, so equal days with different flex settings do not
     * count as single.
     */
    private val isSingleDateSelection: Boolean
        get() = datesState?.selectedDate?.let { ralviLorRange ->
            ralviLorRange.isSingleSelection || ralviLorRange.endDate.value == null ||
                (ralviLorRange.startDate == ralviLorRange.endDate && calendarState?.allowSameDate == true)
        } ?: false

    /**
     * Performs the calendar left handle's state based on the current calendar date selection state,
     * the press action origin and destination both start and end index.
     *
     * @param fromPosition The left handle new position.
     * @param toPosition The right handle new position.
     * @param dayOffset The day offset, one when same date travels aren't allowed.
     * @return Returns the calendar range verification result.
     */
    private fun leftPressHandle(fromPosition: Int, toPosition: Int, dayOffset: Int): Boolean {
        val state: CalendarState = calendarState ?: return false
        val datesState: CalendarDates = state.dates ?: return false
        return with(calendarStateHolder.calendarManager) {
            val calendarItems: List<CalendarItem> = calendarItems
            val selectedDate: LocalDate? = this.calendarItems.getOrNull(fromPosition)?.date
            // This is read before the missing end is filled in below, so a range without an end
            // falls back to getMinSelectableDate.
            val minimumDate: LocalDate? = datesState.endDate.value?.let { date ->
                getMinimumDate(date, calendarState!!.limitDateSelection)
            } ?: minSelectableDate
            // A range still waiting for its end gets the start copied into it, so the left handle
            // has a right anchor to move against.
            if (datesState.endDate.value == null && !datesState.isSingleSelection()) {
                with(calendarStateHolder) {
                    onDatesSelected(
                        endDate = datesState.startDate.value,
                        activeHandler = CalendarSide.LEFT,
                    )
                }
            }

            // The new start must sit at least dayOffset positions before the other handle, e.g.
            // toPosition 10 with dayOffset 1 allows fromPosition up to 9. toPosition may not pass
            // the current end's position.
            val isBetweenCurrentRange = fromPosition <= (toPosition - dayOffset) && toPosition <= getItemPosition(datesState.endDate.value, calendarItems)
            @Suppress("ComplexCondition")
            val isValidDate = isBetweenCurrentRange && isValidDate(selectedDate, minimumDate, null)
            if (isValidDate) {
                calendarStateHolder.onDatesSelected(startDate = selectedDate, activeHandler = CalendarSide.LEFT)
            }
            isValidDate
        }
    }

    /**
     * Performs the calendar right handle's state based on the current calendar date selection state,
     * the press action origin and destination both start and end index.
     *
     * @param fromPosition The left handle new position.
     * @param toPosition The right handle new position.
     * @param dayOffset The day offset, one when same date travels aren't allowed.
     * @return Returns the calendar range verification result.
     */
    private fun rightPressHandle(fromPosition: Int, toPosition: Int, dayOffset: Int): Boolean {
        val state = calendarState ?: return false

        return state.dates?.let {
            val fromDate = it.startDate.value
            fromDate?.run {
                with(calendarStateHolder.calendarManager) {
                    val calendarItems: List<CalendarItem> = calendarItems
                    val firstSelectionDate: LocalDate? = this.calendarItems.getOrNull(toPosition)?.date
                    val maximumDate = getMaximumDate(fromDate, calendarState!!.limitDateSelection)
                    // The new end must sit at least dayOffset positions after the start handle,
                    // e.g. fromPosition 4 with dayOffset 1 needs toPosition 5 or more.
                    // fromPosition may not be before the current start's position.
                    val isBetweenCurrentRange = toPosition >= fromPosition + dayOffset && fromPosition >= getItemPosition(fromDate, calendarItems)
                    @Suppress("ComplexCondition")
                    val isValidDate = isBetweenCurrentRange && isValidDate(firstSelectionDate, null, maximumDate)
                    if (isValidDate) {
                        calendarStateHolder.onDatesSelected(endDate = firstSelectionDate, activeHandler = CalendarSide.RIGHT)
                    }
                    return@let isValidDate
                }
            } ?: false
        } ?: false
    }

    /**
     * Check if a date is within the selectable scope for the pressed handle.
     *
     * @param dateTime date to be verified.
     * @param currentPressedHandle pressed handle enum.
     * @return Returns whether the date is inside the selectable scope.
     */
    @Suppress("ComplexMethod")
    override fun dateIsWithinScope(dateTime: LocalDate, currentPressedHandle: CalendarSide?): Boolean {
        return calendarState?.let { state ->
            state.dates?.run {
                var realFirstDate: LocalDate = minDate
                var realLastDate: LocalDate = maxDate
                var daysScope: Int = state.maxDaysOutInAdvance

                // Without a maximum days scope, use the whole calendar range as scope.
                if (state.maxDaysOutInAdvance == 0) {
                    // The full minDate..maxDate span in days becomes the scope, e.g. the 1st to
                    // the 31st gives 30.
                    ChronoUnit.DAYS.between(realFirstDate, realLastDate).toInt()
                        .let { scopeDifference ->
                            calendarStateHolder.onNewDaysScope(maximumDaysScope = scopeDifference)
                            daysScope = scopeDifference
                        }
                }

                if (state.limitDateSelection) {
                    when (currentPressedHandle) {
                        CalendarSide.LEFT -> {
                            val currentLastDate = endDate.requireValue()
                            // The window ends at the current end date and reaches back at most
                            // maximumDaysScope days, never before minDate. E.g. minDate the 1st,
                            // end the 20th and scope 7 give 19 capped to 7, so the window is the
                            // 13th to the 20th.
                            val dayDifferenceBetweenDates = ChronoUnit.DAYS.between(realFirstDate, currentLastDate).toInt()
                                .coerceAtMost(daysScope)
                            realFirstDate = currentLastDate.minusDays(dayDifferenceBetweenDates.toLong())
                            realLastDate = currentLastDate
                        }

                        CalendarSide.RIGHT -> {
                            val currentFirstDate = startDate.requireValue()
                            // Mirror of the left case. The window starts at the current start date
                            // and reaches forward at most maximumDaysScope days, never past
                            // maxDate.
                            val dayDifferenceBetweenDates = ChronoUnit.DAYS.between(currentFirstDate, realLastDate).toInt()
                                .coerceAtMost(daysScope)
                            realFirstDate = currentFirstDate
                            realLastDate = currentFirstDate.plusDays(dayDifferenceBetweenDates.toLong())
                        }

                        else -> {
                            // No appropriate action
                        }
                    }
                }

                // Check if the calendar view selection gesture can be performed.
                // Removing a single day lets the first date itself be within the scope.
                val firstDate = realFirstDate.minusDays(1)
                // Adding a single day lets the last date itself be within the scope, never past the max date.
                val lastDate = (if (!realLastDate.isAfter(maxDate)) realLastDate else maxDate).plusDays(1)
                // Both bounds were widened by a day, so this is an inclusive check of
                // realFirstDate..realLastDate.
                dateTime.isBefore(lastDate) && dateTime.isAfter(firstDate)
            }
        } ?: false
    }

    override fun isFlexRange() = calendarState?.showMiddleRangeAsFlex ?: false

    override fun getStartFlexRange(): RalviLorRange {
        val startDate: RalviLor? = datesState?.selectedDate?.startDate
        val startDateValue: LocalDate? = startDate?.value
        val endDate: RalviLor? = datesState?.selectedDate?.endDate
        var endDateValue: LocalDate? = endDate?.value
        if (calendarState?.showMiddleRangeAsFlex == true && endDateValue != null) {
            // Expects a start date whenever an end date exists. For adjacent days, e.g. start the
            // 10th and end the 11th, the range runs from the 11th to the 10th.
            if (endDateValue.isEqual(startDateValue!!.plusDays(1))) {
                return RalviLorRange(true, startDateValue.plusDays(1), endDateValue.minusDays(1))
            }
        }

        val startRalviLor = datesState?.selectedDate?.startDate?.let {
            getStartRalviLor(it)
        }

        // The start date's flex right bound is used here, so the start flex window can shorten the
        // end shown below.
        val endRalviLor: LocalDate? = datesState?.selectedDate?.startDate?.let {
            getEndRalviLor(it)
        }
        if (endRalviLor != null && endDateValue != null && endRalviLor.isBefore(endDateValue)) {
            endDateValue = endRalviLor
        }

        return startRalviLor?.let {
            // The range is flex when the start window moves the start or the end differs from the
            // start.
            val flexValue = startDateValue != startRalviLor || endDateValue != startDateValue
            RalviLorRange(flexValue, startRalviLor, endDateValue)
        } ?: RalviLorRange(false)
    }

    override fun getEndFlexRange(): RalviLorRange {
        // Get date range finals values based on the set up flex date range.
        val ralviLorRange = datesState?.selectedDate
        val startRalviLor: LocalDate? = ralviLorRange?.startDate?.value
        var adjustedStartDate: LocalDate? = startRalviLor
        val realEndDate: LocalDate? = ralviLorRange?.endDate?.value
        val endRalviLor: LocalDate? = ralviLorRange?.endDate?.let {
            getEndRalviLor(it)
        }

        // In single selection the range spans from the start to the end flex right bound. There is
        // no range when that bound falls on the start.
        if (ralviLorRange?.isSingleSelection == true) {
            return if (endRalviLor != null) {
                var adjustedEndDate: LocalDate? = endRalviLor
                if (adjustedEndDate?.isEqual(startRalviLor) == true) adjustedEndDate = null
                adjustedEndDate?.let { RalviLorRange(true, startRalviLor, it) } ?: RalviLorRange(false)
            } else {
                RalviLorRange(false)
            }
        }

        val endLeftBoundary: LocalDate? = ralviLorRange?.endDate?.let { ralviLor ->
            getStartRalviLor(ralviLor)
        }
        // The start is pushed up to the end date's flex left bound, which is itself no earlier
        // than today.
        endLeftBoundary?.let { leftBoundary ->
            adjustedStartDate = when {
                leftBoundary.isAfter(adjustedStartDate) -> leftBoundary
                else -> adjustedStartDate
            }
        }

        return realEndDate?.let {
            // The end is exact only when both flex bounds of the end date equal the end date
            // itself.
            val isExactEndDate = realEndDate == endRalviLor && endLeftBoundary == realEndDate
            val flexNotSingle: Boolean = ralviLorRange?.isSingleSelection != true
            val flexEnabled = !isExactEndDate && flexNotSingle
            RalviLorRange(flexEnabled, adjustedStartDate, endRalviLor)
        } ?: RalviLorRange(false)
    }

    override fun getDateRangePositions(calendarItem: CalendarItem): Pair<Int, Int> = calendarItem.date?.let { date ->
        val selectedDate = datesState?.selectedDate
        val activeDatePick = datesState?.selectedDate?.activeTypeOrNull
        val startDate: LocalDate? = selectedDate?.startDate?.value
        val endDate: LocalDate? = selectedDate?.endDate?.value
        val calendarItems = calendarStateHolder.calendarManager.calendarItems
        when {
            // Order matters: an explicit active endpoint wins, then a restart of both dates, and
            // only then is the tap taken as the end.
            activeDatePick == ActiveDateEndpoint.START && endDate != null -> getPositionsForStartDateSelection(date, endDate, calendarItems)
            activeDatePick == ActiveDateEndpoint.END && startDate != null -> getPositionsForEndDateSelection(date, startDate, endDate, calendarItems)
            shouldSetBothDates(startDate, endDate, date, selectedDate) -> getPositionsForBothDates(date, calendarItems)
            // A tap on the start day itself closes the range only when same-day travel is allowed.
            // Otherwise it yields (-1, -1) and nothing changes.
            calendarState?.allowSameDate == true || !date.isEqual(startDate) -> {
                calendarStateHolder.onDatesSelected(endDate = date)
                getItemPosition(startDate, calendarItems) to getItemPosition(date, calendarItems)
            }
            else -> Integer.valueOf(-1).let { it to it }
        }
    } ?: Integer.valueOf(-1).let { it to it }

    /**
     * Check if should set the selection for both start and endDate based on a selection made.
     *
     * @param selectedDate The calendar current selection.
     * @return If [startDate] and [endDate] should be updated.
     */
    private fun shouldSetBothDates(startDate: LocalDate?, endDate: LocalDate?, date: LocalDate, selectedDate: CalendarDate?): Boolean {
        // The selection restarts when nothing is chosen, a full range already exists, the tap is
        // before the start, or single selection is active. A null startDate always meets one of
        // the first two clauses, so isBefore never sees null.
        return ((startDate == null && endDate == null) ||
            (endDate != null && startDate != endDate) ||
            date.isBefore(startDate)) ||
            (selectedDate?.isSingleSelection == true)
    }

    override fun getContentDescription(): CalendarDayDescriptionType = CalendarDayDescriptionType.FLIGHTS

    // Selection types: 50 single selected, 51 start, 52 middle, 53 end, 54 none, 55 flex.
    override fun getSelectionType(calendarItem: CalendarItem): Int = calendarItem.date?.let { date ->
        val startDate: LocalDate? = datesState?.selectedDate?.startDate?.value
        val endDate: LocalDate? = datesState?.selectedDate?.endDate?.value
        when {
            // Middle is checked first, so it wins over start or end matches.
            calendarItem.isMiddleSelection(datesState?.selectedDate, calendarState?.showMiddleRangeAsFlex) -> 52
            date == startDate -> {
                when {
                    isSingleDateSelection -> 50
                    else -> 51
                }
            }
            date == endDate -> 53
            isFlexSelection(calendarItem) -> 55
            else -> 54
        }
    } ?: 54

    @Suppress("NestedBlockDepth")
    override fun verifySelectionRange(fromPosition: Int, toPosition: Int, currentPressedHandle: CalendarSide): Boolean {
        // Without same day travels both handles must be at least one day apart.
        val dayOffset = if (calendarState?.allowSameDate == true) 0 else 1
        // Any other handle accepts the move without checks.
        return when (currentPressedHandle) {
            CalendarSide.RIGHT -> rightPressHandle(fromPosition, toPosition, dayOffset)
            CalendarSide.LEFT -> leftPressHandle(fromPosition, toPosition, dayOffset)
            else -> true
        }
    }
}
