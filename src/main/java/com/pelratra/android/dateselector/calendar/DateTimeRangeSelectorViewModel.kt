package com.pelratra.android.dateselector.calendar

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.annotation.LayoutRes
import com.pelratra.android.AppResources
import com.pelratra.android.dateselector.widgets.DateHourViewModel
import app.datetime.CalendarUtils.generateDayHours
import app.datetime.CalendarUtils.localTimeFromSecondOfDay
import java.time.LocalDate
import java.time.LocalTime

/**
 * Defines a date range with date and time selectable.
 *
 * [startTime] A `LocalTime` representing the initial start time selected.
 * [endTime] A `LocalTime` representing the initial end time selected.
 */
class DateTimeRangeSelectorViewModel(
    override val showDates: Boolean = true,
    @LayoutRes @get:LayoutRes override val layoutId: Int =
        AppResources.LayoutIds.layout_calendar_options_time_range_selector,
) : BaseObservable(),
    CalendarOption {
    /**
     * The [DateSelectionSource] storing date ranges selected by the user.
     */
    override var parent: DateSelectionSource? = null
    var startTimeListener: (Long) -> Unit = {}
    var endTimeListener: (Long) -> Unit = {}

    private var startTime = DEFAULT_TIME_SELECTION
    /**
     * The initial range is one hour long: 12:00 to 13:00.
     */
    private var endTime = startTime.plusHours(1)

    /**
     * Set the end time from its second of the day; 0 selects the default time.
     * @param endTimeSeconds
     */
    fun setEndTime(endTimeSeconds: Long) {
        // A value of 0 is treated as unset and gives 12:00, not the 13:00 the end time starts
        // with.
        setEndTime(getSafeLocalTime(endTimeSeconds, 0L))
    }

    /**
     * Set the start time from its second of the day; 0 selects the default time.
     * @param startTimeSeconds
     */
    fun setStartTime(startTimeSeconds: Long) {
        setStartTime(getSafeLocalTime(startTimeSeconds, 0L))
    }

    private val endTimeSelectableItems: List<LocalTime>
        get() {
            return generateEndTimeSelectableItems()
        }

    private val startTimeSelectableItems: List<LocalTime>
        get() {
            return generateStartTimeSelectableItems()
        }

    /**
     * Set the end time of the selected date range
     * @param endTime [LocalTime]
     */
    fun setEndTime(endTime: LocalTime) {
        this.endTime = endTime
        // Only raises the end time when the range starts and ends on the same date.
        restrictEndTime(startTime)
        endTimeListener(endTime.toSecondOfDay().toLong())
        // Binding ids of the date time view models
        notifyPropertyChanged(49)
        notifyPropertyChanged(14)
    }

    /**
     * Set the start time of the selected date range
     * @param startTime [LocalTime]
     */
    fun setStartTime(startTime: LocalTime) {
        this.startTime = startTime
        val previousEndTime = endTime
        startTimeListener(startTime.toSecondOfDay().toLong())
        // If the end time is raised here, endTimeListener is called as well.
        restrictEndTime(startTime)
        if (endTime != previousEndTime) {
            endTimeListener(endTime.toSecondOfDay().toLong())
        }
        notifyPropertyChanged(49)
        notifyPropertyChanged(14)
    }

    /**
     * On a same-day range, end choices start one hour after the start time. For example, a 09:00
     * start gives 10:00 to 23:00. A 23:00 start gives 23:00 as the lower bound.
     */
    private fun generateEndTimeSelectableItems(): List<LocalTime> {
        var startTime = LocalTime.of(MINIMUM_SELECTABLE_HOUR, 0)
        parent?.let {
            val startDate = it.getStartDate()
            if (startDate != null && it.getEndDate()?.isEqual(startDate) == true) {
                startTime = if (this.startTime.hour < MAXIMUM_SELECTABLE_HOUR) {
                    this.startTime.plusHours(1)
                } else {
                    LocalTime.of(MAXIMUM_SELECTABLE_HOUR, 0)
                }
            }
        }
        val endTime = LocalTime.of(MAXIMUM_SELECTABLE_HOUR, 0)
        return generateDayHours(startTime, endTime)
    }

    /**
     * Start choices always cover 00:00 to 23:00, whatever the dates are.
     */
    private fun generateStartTimeSelectableItems(): List<LocalTime> {
        val startTime = LocalTime.of(MAXIMUM_SELECTABLE_HOUR, 0)
        val endTime = LocalTime.of(MINIMUM_SELECTABLE_HOUR, 0)
        return generateDayHours(endTime, startTime)
    }

    private fun getSafeLocalTime(
        timeSeconds: Long,
        plusHours: Long,
    ): LocalTime {
        // Midnight (0 seconds) cannot be set through the seconds overloads. It maps to 12:00 plus
        // plusHours.
        if (timeSeconds == 0L) {
            return DEFAULT_TIME_SELECTION.plusHours(plusHours)
        }
        return localTimeFromSecondOfDay(timeSeconds)
    }

    /**
     * The list is rebuilt on every read, so it follows the current parent dates and start time.
     */
    @Bindable
    fun getEndDateTimeViewModel(): DateHourViewModel =
        DateHourViewModel(parent?.getEndDate(), endTime, endTimeSelectableItems) {
            setEndTime(it)
        }

    @Bindable
    fun getStartDateTimeViewModel(): DateHourViewModel =
        DateHourViewModel(parent?.getStartDate(), startTime, startTimeSelectableItems) {
            setStartTime(it)
        }

    /**
     * A date change can make the range same-day, which changes the end choices, so both bindings
     * are refreshed.
     */
    override fun onEndDateUpdated(date: LocalDate?) {
        notifyPropertyChanged(49)
        notifyPropertyChanged(14)
    }

    override fun onStartDateUpdated(date: LocalDate) {
        notifyPropertyChanged(49)
        notifyPropertyChanged(14)
    }

    /**
     * If the end date is missing or differs from the start date, any order of times is accepted.
     */
    private fun restrictEndTime(startTime: LocalTime) {
        // Make sure the end time is not before the start on the same day
        val startDate = parent?.getStartDate()
        if (startDate != null && parent?.getEndDate()?.isEqual(startDate) == true
        ) {
            if (startTime.isAfter(endTime)) {
                // Move the end time up to the start time.
                endTime = startTime
            }
        }
    }

    /**
     * Only the flags and the selected times are compared. The parent and the listeners are
     * ignored.
     */
    override fun equals(other: Any?): Boolean =
        if (other is DateTimeRangeSelectorViewModel) {
            showDates == other.showDates &&
                this.layoutId == other.layoutId &&
                this.startTime == other.startTime &&
                this.endTime == other.endTime
        } else {
            false
        }

    override fun hashCode(): Int {
        return listOf(showDates, layoutId, startTime, endTime).hashCode()
    }

    companion object {
        private const val MINIMUM_SELECTABLE_HOUR = 0
        private const val MAXIMUM_SELECTABLE_HOUR = 23

        val DEFAULT_TIME_SELECTION: LocalTime = LocalTime.of(12, 0)
    }
}
