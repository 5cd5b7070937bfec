/*
 * Builds the upcoming-departures list from an ExploreResult and reports user choices through two
 * single-shot events. update hides the section when the toggle is off or there are no departures.
 * Otherwise it computes the trip length from the result's departure and return dates and maps each
 * upcoming departure to a row item. Each row's click lambda captures its departure date and the
 * derived return date, so a click emits departureSelectedEvent with the view and both dates.
 */
package com.pelratra.android.explore.details

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.explore.model.ExploreResult
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

class UpcomingDeparturesViewModel(app: Application) : BaseViewModel(app) {

    val findFlightsEvent = SingleLiveEvent<View>()
    val departureSelectedEvent = SingleLiveEvent<Triple</*item click*/ View,  /*departure*/ LocalDate, /*return*/ LocalDate>>()

    val visible = MutableLiveData(false)
    val listItems = MutableLiveData<List<UpcomingDepartureItem>?>(emptyList())
    val listDivider = R.drawable.explore_upcoming_departures_list_divider

    val decorations = listOf(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    )

    /**
     * Built once from a string-resource pattern and reused for every row's date text.
     */
    private val monthFormatter = DateTimeFormatter.ofPattern(context.getString(R.string.MONTH_DAY))

    private fun createItemViewModel(date: LocalDate, duration: Long, flightCount: Int): UpcomingDepartureItem {
        val dateText = date.format(monthFormatter)
        val countText = getQuantityString(R.plurals.EXPLORE_UPCOMING_FLIGHTS, flightCount)
        val returnDate = date.plusDays(duration)
        // The lambda captures this row's date and returnDate, so later clicks report the dates the
        // row was built with.
        return UpcomingDepartureItem(dateText, countText) { departureSelectedEvent.setValue(Triple(it, date, returnDate)) }
    }

    fun onFindMoreClick(view: View) {
        findFlightsEvent.value = view
    }

    fun update(showCovidInfo: Boolean, result: ExploreResult) {
        // Only show when needed (covid info toggle set to on) and if there are items to show.
        if (!showCovidInfo || result.upcomingDepartures.isEmpty()) {
            visible.value = false
            // Returning early leaves listItems with whatever it last held; only visibility
            // changes.
            return
        }
        visible.value = true

        // Trip duration in days between the result's departure and return dates.
        val days = ChronoUnit.DAYS.between(result.departDate, result.returnDate)
        // For example, departDate June 1 and returnDate June 8 give 7 days, so a departure on July
        // 3 is paired with a return on July 10.
        listItems.value = result.upcomingDepartures.map { createItemViewModel(it.date, days, it.numberOfFlights) }
    }
}
