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
 * Defines a date with time selectable.
 *
 * [startTime] A `LocalTime` representing the initial start time selected.
 */
class TimeSelectorViewModel(
    override val showDates: Boolean = true,
    @LayoutRes @get:LayoutRes override val layoutId: Int =
        AppResources.LayoutIds.layout_calendar_options_time_selector,
) : BaseObservable(),
    CalendarOption {
    /**
     * The [DateSelectionSource] storing date ranges selected by the user.
     */
    override var parent: DateSelectionSource? = null
    /**
     * Stays null until setIncludeMinutes is called, and is passed to DateHourViewModel as it is.
     */
    private var includeMinutes: Boolean? = null

    var startTimeListener: (Long) -> Unit = {}

    private var startTime = DEFAULT_TIME_SELECTION

    private var minuteIntervals: Long = DEFAULT_MINUTE_INTERVALS

    /**
     * Set the start time from its second of the day; 0 selects the default time.
     * @param startTimeSeconds
     */
    fun setStartTime(startTimeSeconds: Long) {
        setStartTime(getSafeLocalTime(startTimeSeconds, 0L))
    }

    private val startTimeSelectableItems: List<LocalTime>
        get() = generateStartTimeSelectableItems()

    /**
     * Set the start time of the selected date
     * @param startTime [LocalTime]
     */
    fun setStartTime(startTime: LocalTime) {
        this.startTime = startTime
        startTimeListener(startTime.toSecondOfDay().toLong())
        // Binding ids of the date time view models
        notifyPropertyChanged(49)
        notifyPropertyChanged(14)
    }

    private fun generateStartTimeSelectableItems(): List<LocalTime> {
        // The last slot is the final multiple of the interval before the next hour. An interval of
        // 15 gives 60/15*15-15 = 45, so the list ends at 23:45. An interval of 25 gives 2*25-25 =
        // 25, ending at 23:25. An interval of 0 or less keeps 23:00.
        val minutes =
            if (minuteIntervals > 0L) {
                ((MINUTES_IN_HOUR / minuteIntervals) * minuteIntervals) - minuteIntervals
            } else {
                0L
            }

        // An interval above 60 gives a negative minute (60/90*90-90 = -90), which LocalTime.of
        // rejects.
        val startTime = LocalTime.of(MAXIMUM_SELECTABLE_HOUR, minutes.toInt())
        val endTime = LocalTime.of(MINIMUM_SELECTABLE_HOUR, 0)
        val selectableTimes = generateDayHours(endTime, startTime, minuteIntervals)
        return selectableTimes.distinct()
    }

    private fun getSafeLocalTime(
        timeSeconds: Long,
        plusHours: Long,
    ): LocalTime {
        // A value of 0 is treated as unset, so midnight maps to 12:00 plus plusHours.
        if (timeSeconds == 0L) {
            return DEFAULT_TIME_SELECTION.plusHours(plusHours)
        }
        return localTimeFromSecondOfDay(timeSeconds)
    }

    @Bindable
    fun getStartDateTimeViewModel(): DateHourViewModel =
        DateHourViewModel(parent?.getStartDate(), startTime, startTimeSelectableItems, includeMinutes) {
            setStartTime(it)
        }

    override fun onEndDateUpdated(date: LocalDate?) {
        notifyPropertyChanged(49)
        notifyPropertyChanged(14)
    }

    override fun onStartDateUpdated(date: LocalDate) {
        notifyPropertyChanged(49)
        notifyPropertyChanged(14)
    }

    /**
     * includeMinutes and minuteIntervals are not part of equality.
     */
    override fun equals(other: Any?): Boolean =
        if (other is TimeSelectorViewModel) {
            showDates == other.showDates &&
                this.layoutId == other.layoutId &&
                this.startTime == other.startTime
        } else {
            false
        }

    override fun hashCode(): Int {
        var result = showDates.hashCode()
        result = 31 * result + layoutId
        result = 31 * result + startTime.hashCode()
        return result
    }

    /**
     * Set whether the time selection includes minutes.
     */
    fun setIncludeMinutes(includeMinutes: Boolean) {
        // Neither setter notifies bindings. The new value is used the next time
        // getStartDateTimeViewModel is read.
        this.includeMinutes = includeMinutes
    }

    /**
     * Limit the time selection based on the intervals provided.
     */
    fun setMinuteIntervals(minuteIntervals: Long) {
        this.minuteIntervals = minuteIntervals
    }

    companion object {
        // Represents values for time that should be selectable.
        private const val MINIMUM_SELECTABLE_HOUR = 0
        private const val MAXIMUM_SELECTABLE_HOUR = 23

        // Use this value as a default time selection
        val DEFAULT_TIME_SELECTION: LocalTime = LocalTime.of(12, 0)

        private const val DEFAULT_MINUTE_INTERVALS: Long = 0
        private const val MINUTES_IN_HOUR: Long = 60
    }
}
