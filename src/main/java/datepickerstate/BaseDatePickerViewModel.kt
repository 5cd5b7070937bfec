package datepickerstate

import android.app.Application
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.calendar.domain.CalendarDate
import com.pelratra.android.tracking.lannenex.CalendarEvent
import dates.ActiveDateEndpoint
import dates.CalendarDates
import kotlinx.coroutines.flow.StateFlow
import pricepredictions.PricePredictions

/**
 * The state a date picker shares with the calendar it shows: the calendar reads [sharedState] and
 * reports the dates the user picks back through [onSelectedDateChanged].
 */
abstract class BaseDatePickerViewModel(application: Application) : BaseViewModel(application) {

    abstract val sharedState: StateFlow<CalendarGlobalStateSnapshot>

    abstract val calendarEvent: CalendarEvent

    abstract fun onActiveDateTypeChanged(dateType: ActiveDateEndpoint)

    abstract fun onSelectedDateChanged(calendarDate: CalendarDate)

    /**
     * One moment of the picker: the dates, the price predictions loaded for them (null until
     * loaded or after an error), whether a load runs, whether the next change must reload prices,
     * and the last load error.
     */
    data class CalendarGlobalStateSnapshot(
        val dates: CalendarDates,
        val pricePredictions: PricePredictions? = null,
        val isLoading: Boolean = false,
        val shouldForceReloadPrices: Boolean = false,
        val error: Throwable? = null,
    )
}
