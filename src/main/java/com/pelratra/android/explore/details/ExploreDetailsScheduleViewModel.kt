/*
 * Builds monthly flight-availability bars for an airport's schedule chart, then passes them to the
 * chart base class's update or hides the chart. update maps each schedule month to a bar on the
 * computation scheduler. On the main scheduler it hands the list on and then sets the title
 * LiveData from the airport code and short name. The remaining members supply the labels, colors
 * and text that the base class asks for when it draws the chart.
 */
package com.pelratra.android.explore.details

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.AppResources
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.explore.model.ExploreResult
import io.reactivex.rxjava3.core.Single
import java.text.NumberFormat
import java.time.LocalDate
import schedulers.SchedulersProvider

internal class ExploreDetailsScheduleViewModel(
    app: Application,
    private val schedulersProvider: SchedulersProvider,
) : PriceChartView(app) {

    private val numberFormatter = NumberFormat.getInstance()

    override fun getLineTitle(value: Int): String {
        return numberFormatter.format(value)
    }

    override fun getPrimaryText(param: ExploreBarChartBarParams): String {
        // Uses value1, the current availability, as the plural count, for example "12 upcoming
        // flights".
        return getQuantityString(AppResources.AppPluralResources.EXPLORE_UPCOMING_FLIGHTS, param.value1)
    }

    override fun getSecondaryText(param: ExploreBarChartBarParams): String {
        return getString(AppResources.StringResources.EXPLORE_ORIGINAL_FLIGHT_AVAILABILITY, param.value3!!)
    }

    override val value1Color = AppResources.ColorResources.exploreBarChartScheduleCurrent
    override val value2Color = AppResources.ColorResources.exploreBarChartScheduleOriginal
    /**
     * The third series gets a transparent color.
     */
    override val value3Color = AppResources.ColorResources.transparent

    val title = MutableLiveData<String>()

    /**
     * The year comes from the device date when the view model is created, so both labels keep that
     * year for the view model's whole lifetime.
     */
    val currentAvailabilityLabel = getString(
        AppResources.StringResources.EXPLORE_CURRENT_AVAILABILITY_EXPLANATION,
        LocalDate.now().year
    )

    val originalAvailabilityLabel = getString(
        AppResources.StringResources.EXPLORE_ORIGINAL_AVAILABILITY_EXPLANATION,
        LocalDate.now().year
    )

    fun update(showCovidInfo: Boolean, airportCode: String, exploreResult: ExploreResult) {
        // Builds the chart only when COVID info is requested and there is at least one schedule
        // month. A null scheduleInfo, null months or an empty month list hides the chart instead.
        if (showCovidInfo && exploreResult.scheduleInfo?.months?.isNotEmpty() == true) {
            autoDispose(
                Single
                    .fromCallable {
                        exploreResult.scheduleInfo!!.months.map { scheduleMonth ->
                            ExploreBarChartBarParams(
                                scheduleMonth.date,
                                scheduleMonth.currentAvailability,
                                // only kept when the original availability exceeds the current one
                                scheduleMonth.originalAvailability.takeIf {
                                    // Example: current 100 and original 120 keeps 120. Original 90
                                    // or 100 gives null in that position.
                                    it > scheduleMonth.currentAvailability
                                },
                                scheduleMonth.originalAvailability
                            )
                        }
                    }
                    .subscribeOn(schedulersProvider.computation())
                    .observeOn(schedulersProvider.main())
                    .subscribe({
                        // The bar list is handed to the base class before the title is set. A
                        // failure in the mapping is logged by the error handler, which also hides
                        // the chart.
                        update(it)
                        title.value = getString(
                            AppResources.StringResources.EXPLORE_SCHEDULE_GRAPH_TITLE,
                            airportCode,
                            exploreResult.airport?.shortName ?: ""
                        )
                    }, RxErrorHandlers.rx3LogExceptions { this.hide() }))
        } else {
            hide()
        }
    }
}
