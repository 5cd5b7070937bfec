/*
 * A hotel calendar view model that fetches price buzz itself when accessibility colors are enabled
 * and the request is a HotelBuzzRequest. It paints matching calendar days green, yellow or red
 * before passing the response on. Otherwise it defers to CalendarViewModel's price data. The
 * getCalendarPriceData override routes through getPriceDataSingle, which calls the superclass
 * version rather than the override, so the fallback does not recurse.
 */
package com.pelratra.android.dateselector.hotels

import com.pelratra.android.common.calendar.legacy.model.CalendarColor
import com.pelratra.android.common.calendar.legacy.ui.CalendarDayDescriptionType
import com.pelratra.android.dateselector.calendar.CalendarOption
import com.pelratra.android.dateselector.calendar.CalendarViewModel
import com.pelratra.android.dateselector.calendar.CalendarViewModelParameters
import com.pelratra.android.dateselector.calendar.net.BuzzRequest
import com.pelratra.android.dateselector.calendar.net.BuzzResponse
import com.pelratra.android.dateselector.calendar.net.HotelBuzzRequest
import io.reactivex.rxjava3.core.Single
import java.time.LocalDate

class HotelDateSelectorViewModel2 : CalendarViewModel, org.koin.core.component.KoinComponent {

    override fun getContentDescription(): CalendarDayDescriptionType = CalendarDayDescriptionType.HOTELS

    constructor(
        startDate: LocalDate,
        minStartDate: LocalDate,
        endDate: LocalDate?,
        maxEndDate: LocalDate,
        buzzRequest: BuzzRequest?,
        buzzShown: Boolean,
        isColorCodedCalendarEnabled: Boolean?,
        showColorCodedLegend: Boolean,
        maximumDaysScope: Int,
        disableDaysOutsideMaximumScope: Boolean,
        singleDateSelection: Boolean,
        allowSameTravelDates: Boolean,
        calendarOptionsSelector: CalendarOption?,
        isA11YCalendarColorsEnabled: Boolean
    ) : super(
        startDate, minStartDate, endDate, maxEndDate, buzzRequest, buzzShown,
        isColorCodedCalendarEnabled, showColorCodedLegend, maximumDaysScope, disableDaysOutsideMaximumScope,
        singleDateSelection, allowSameTravelDates, calendarOptionsSelector, isA11YCalendarColorsEnabled
    )

    constructor(parameters: CalendarViewModelParameters, calendarOptionsSelector: CalendarOption) : super(
        parameters,
        calendarOptionsSelector
    )

    /**
     * The fetch runs on the io scheduler, and the map runs after observeOn(main), so calendarItems
     * are mutated on the main thread.
     */
    private fun getPriceDataSingle(): Single<Any> {
        return if (buzzRequest is HotelBuzzRequest && isA11YCalendarColorsEnabled) {
            buzzRequest!!
                .fetchBuzz()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .map<Any> { this.updateItemsWithColor(it) }
        } else {
            super.getCalendarPriceData()
        }
    }

    /**
     * Only items whose viewType is 13 are recolored. The checks run low, then medium, then high,
     * and the first match wins. A date that matches none keeps its current color.
     */
    private fun updateItemsWithColor(buzzResponse: BuzzResponse): BuzzResponse {
        calendarManager.calendarItems.forEach { item ->
            if (item.viewType == 13) {
                when {
                    buzzResponse.isLow(item.date) -> item.color = CalendarColor.GREEN
                    buzzResponse.isMedium(item.date) -> item.color = CalendarColor.YELLOW
                    buzzResponse.isHigh(item.date) -> item.color = CalendarColor.RED
                }
            }
        }

        // Runs after the loop even when no item matched, and reports whether the response
        // succeeded.
        updateColorCodedCalendarStatus(buzzResponse.isSuccess())
        return buzzResponse
    }

    override fun getCalendarPriceData(): Single<Any> {
        return getPriceDataSingle()
    }
}
