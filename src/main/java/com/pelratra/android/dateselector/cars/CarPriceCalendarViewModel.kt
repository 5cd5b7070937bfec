/*
 * Drives a date-range calendar for car rentals: it colours day cells from a car price heat map and
 * mirrors the chosen dates into a state flow used by the newer time selector. When heat-map
 * parameters are set, the first onResume subscribes to getCalendarPriceData, which fetches the
 * heat map, recolours the day items on the main scheduler and then refreshes the adapter. Without
 * parameters, both the price data and the resume logic fall back to the base class. Date setters
 * and selection triggers let the base class act first, then copy the resulting date into the
 * matching card of dateTimeUiState.
 */
package com.pelratra.android.dateselector.cars

import app.datetime.CalendarUtils
import buzz.CarPriceHeatMapRepository
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.calendar.legacy.model.CalendarColor
import com.pelratra.android.common.calendar.legacy.ui.CalendarDayDescriptionType
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.datepicker.timepicker.DateCardUiState
import com.pelratra.android.datepicker.timepicker.DateRangeUiState
import com.pelratra.android.datepicker.timepicker.DateSelectionEvent
import com.pelratra.android.dateselector.calendar.CalendarOption
import com.pelratra.android.dateselector.calendar.CalendarViewModel
import com.pelratra.android.dateselector.calendar.CalendarViewModelParameters
import com.pelratra.android.dateselector.calendar.net.CarPriceHeatMapRequest
import com.pelratra.android.dateselector.calendar.net.CarPriceHeatMapResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * View Model for the car price calendar.
 */
class CarPriceCalendarViewModel : CalendarViewModel, KoinComponent {

    // Internal state.
    var heatRequestParams: CarPriceHeatMapParameters? = null
    /**
     * The fetch runs only while this is null, so once a request has been started, later resumes go
     * to super.onResume instead of fetching again.
     */
    private var reqDisposable: Disposable? = null

    // For configuration and arguments.
    override var shouldInflateOptionsView = !get<AppFeatureConfig>().Feature_Apps_Calendar_Improved_Time_Selector()
    /**
     * Day cells use the cars variant of the calendar's content descriptions.
     */
    override fun getContentDescription() = CalendarDayDescriptionType.CARS

    // To be used by the new time selector only
    var onTimeSelectedListener: ((Long, Long) -> Unit)? = null
    /**
     * Initializers run after the super constructor, so getStartDate and getEndDate already reflect
     * its arguments. The end card falls back to the start date when no end date is set, and both
     * times start at 0 until the first constructor overwrites them.
     */
    override var dateTimeUiState = MutableStateFlow(
        DateRangeUiState(
            startDate = DateCardUiState(StringResources.DATE_SELECTION_START_DATE, getStartDate(), 0L, false),
            endDate = DateCardUiState(StringResources.DATE_SELECTION_END_DATE, getEndDate() ?: getStartDate(), 0L, false),
        )
    )

    /**
     * Emits the heat-map response after its colours have been applied to the calendar on the main
     * scheduler. Without parameters, it emits the base class's price data instead.
     */
    private fun getPriceHeatMap(): Single<Any> {
        return heatRequestParams?.toRequest()?.let { req ->
            get<CarPriceHeatMapRepository>().fetchPriceHeatMapData(req).observeOn(schedulersProvider.main()).map { updateCarPriceHeatMapView(it) }
        } ?: run {
            // This must be super, because this class's getCalendarPriceData routes back into this
            // method and would recurse.
            super.getCalendarPriceData()
        }
    }

    /**
     * Stores the heat-map parameters and copies startTime and endTime into the two cards,
     * replacing the zeros set at initialisation.
     */
    constructor(
        parameters: CalendarViewModelParameters,
        calendarOptionsSelector: CalendarOption? = null,
        heatMapParameters: CarPriceHeatMapParameters? = null,
        startTime: Long,
        endTime: Long,
    ) : super(parameters, calendarOptionsSelector) {
        heatRequestParams = heatMapParameters

        // Set cards for new time selector
        dateTimeUiState.update { uiState ->
            uiState.copy(
                startDate = uiState.startDate.copy(time = startTime),
                endDate = uiState.endDate.copy(time = endTime),
            )
        }
    }

    /**
     * Passes a null buzzRequest to the base, so car prices come only from heatMapParameters; the
     * card times stay at 0 with this constructor.
     */
    constructor(
        startDate: LocalDate,
        minStartDate: LocalDate,
        endDate: LocalDate?,
        maxEndDate: LocalDate,
        heatMapParameters: CarPriceHeatMapParameters?,
        buzzShown: Boolean,
        isColorCodedCalendarEnabled: Boolean?,
        showColorCodedLegend: Boolean,
        maximumDaysScope: Int,
        disableDaysOutsideMaximumScope: Boolean,
        singleDateSelection: Boolean,
        allowSameTravelDates: Boolean,
        calendarOptionsSelector: CalendarOption?,
        isA11YCalendarColorsEnabled: Boolean,
    ) : super(
        startDate = startDate,
        minStartDate = minStartDate,
        endDate = endDate,
        maxEndDate = maxEndDate,
        buzzRequest = null,
        buzzShown = buzzShown,
        isColorCodedCalendarEnabled = isColorCodedCalendarEnabled,
        showColorCodedLegend = showColorCodedLegend,
        maximumDaysScope = maximumDaysScope,
        disableDaysOutsideMaximumScope = disableDaysOutsideMaximumScope,
        singleDateSelection = singleDateSelection,
        allowSameTravelDates = allowSameTravelDates,
        calendarOptionsSelector = calendarOptionsSelector,
        isA11YCalendarColorsEnabled = isA11YCalendarColorsEnabled,
    ) {
        heatRequestParams = heatMapParameters
    }

    /**
     * Preferred entry point for car heatmap.
     */
    override fun getCalendarPriceData() = getPriceHeatMap()

    /**
     * Errors are only logged, and reqDisposable stays set after a failure, so later resumes do not
     * retry the fetch.
     */
    override fun onResume() {
        if (heatRequestParams != null && reqDisposable == null) {
            reqDisposable = getCalendarPriceData()
                .observeOn(schedulersProvider.main())
                .subscribe({ adapter.notifyDataSetChanged() }, RxErrorHandlers.rx3LogExceptions())
        } else {
            super.onResume()
        }
    }

    /**
     * The base class handles every event first; only TimeSelectedEvent then reaches the listener,
     * with its start and end millis.
     */
    override fun submitEvent(event: DateSelectionEvent) {
        super.submitEvent(event)
        if (event is DateSelectionEvent.TimeSelectedEvent) {
            onTimeSelectedListener?.invoke(event.startTimeMillis, event.endTimeMillis)
        }
    }

    /**
     * The base class records the selection before the end card is updated with the same instant
     * converted to a LocalDate by CalendarUtils.
     */
    override fun setEndDate(endDate: Long) {
        super.setEndDate(endDate)
        val localDate = CalendarUtils.localDateFromEpochMillis(endDate)
        setEndDateOnDateCard(localDate)
    }

    /**
     * This mirrors setEndDate for the start card.
     */
    override fun setStartDate(startDate: Long) {
        super.setStartDate(startDate)
        val localDate = CalendarUtils.localDateFromEpochMillis(startDate)
        setStartDateOnDateCard(localDate)
    }

    override fun triggerEndDateSelected() {
        super.triggerEndDateSelected()
        // With no end date, for example in single-date selection, the end card shows the start
        // date, as it does at initialisation.
        setEndDateOnDateCard(getEndDate() ?: getStartDate())
    }

    override fun triggerStartDateSelected() {
        super.triggerStartDateSelected()
        setStartDateOnDateCard(getStartDate())
    }

    /**
     * Replaces only the card's date and keeps its label and time; update applies the change
     * atomically to the current state.
     */
    private fun setEndDateOnDateCard(localDate: LocalDate) {
        dateTimeUiState.update { uiState ->
            uiState.copy(
                endDate = uiState.endDate.copy(date = localDate)
            )
        }
    }

    private fun setStartDateOnDateCard(localDate: LocalDate) {
        dateTimeUiState.update { uiState ->
            uiState.copy(
                startDate = uiState.startDate.copy(date = localDate)
            )
        }
    }

    /**
     * Copies the parameters field for field into the network request.
     */
    private fun CarPriceHeatMapParameters.toRequest(): CarPriceHeatMapRequest =
        CarPriceHeatMapRequest(
            pickupLocId = pickupLocId,
            dropoffLocId = dropoffLocId,
            carClass = carClass,
            currency = currency,
            locale = locale
        )

    /**
     * Makes two passes over items of view type 13. The first resolves a colour for each dated item
     * into a map, and the second assigns those colours, so each dated item takes whatever
     * getColorForDate returned, including null. The response is returned unchanged so it flows on
     * through the Single.
     */
    private fun updateCarPriceHeatMapView(carPriceHeatMapResponse: CarPriceHeatMapResponse): CarPriceHeatMapResponse {
        val priceColorMap = mutableMapOf<LocalDate, CalendarColor?>()
        calendarManager.calendarItems
            .filter { it.viewType == 13 && it.date != null }
            .forEach { priceColorMap[it.date!!] = carPriceHeatMapResponse.getColorForDate(it.date!!) }

        calendarManager.calendarItems
            .filter { it.viewType == 13 }
            .forEach {
                if (it.date != null) it.color = priceColorMap[it.date]
            }

        // The base class receives the response's success flag for its colour-coded state.
        updateColorCodedCalendarStatus(carPriceHeatMapResponse.success)
        return carPriceHeatMapResponse
    }
}
