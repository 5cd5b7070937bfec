/*
 * Loads an airport's weather data from the repository and turns monthly high and low temperatures
 * and precipitation into bars for the chart base class. update cancels any earlier load before
 * launching a new one in viewModelScope. It hides the chart on a null airport code, a null
 * repository result or an exception. generateWeatherItems builds the bars on the IO dispatcher,
 * starting at the current month. The text callbacks add degree and precipitation units chosen from
 * PriceDisplayConfig.
 */
package com.pelratra.android.explore.details

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.pricing.PriceDisplayConfig
import com.pelratra.android.AppResources
import com.pelratra.android.explore.repository.ExploreRepository
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.handleException
import java.text.DecimalFormat
import java.time.LocalDate
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

internal class ExploreDetailsWeatherViewModel(
    app: Application,
) : PriceChartView(app) {

    companion object {
        private const val CELSIUS = "°C"
        private const val FAHRENHEIT = "°F"
        private const val SEPARATOR = "|"
        private const val VALUE_MULTIPLIER = 5
    }

    private val countryConfig: PriceDisplayConfig by inject()
    private val exploreRepository: ExploreRepository by inject()
    private val dispatchers: CoroutineDispatchers by inject()

    /**
     * Keeps at most one decimal place: 12.34 formats as "12.3" and 5.0 as "5".
     */
    private val decimalFormat = DecimalFormat("0.#")

    private var loadJob: Job? = null

    override val value1Color = AppResources.ColorResources.exploreBarChartWeatherHigh
    override val value2Color = AppResources.ColorResources.exploreBarChartWeatherLow
    override val valueMultiplier = VALUE_MULTIPLIER

    private fun getDegreeUnit(): String = if (countryConfig.isImperialTemperatureUnits) FAHRENHEIT else CELSIUS

    override fun getLineTitle(value: Int): String {
        return "$value${getDegreeUnit()}"
    }

    override fun getPrimaryText(param: ExploreBarChartBarParams): String {
        return "${param.value1}${getDegreeUnit()}"
    }

    override fun getSecondaryText(param: ExploreBarChartBarParams): String {
        // Produces the low temperature, then the separator, then the precipitation, for example
        // "14°C | " followed by the precipitation string.
        return "${param.value2}${getDegreeUnit()} $SEPARATOR ${getPrecipitationString(param.precipitationValue!!)}"
    }

    private fun getPrecipitationString(extraValue: Float): String {
        return if (countryConfig.isImperialDistanceUnits) {
            // The inches branch truncates to a whole number, so 0.8 becomes 0.
            getString(AppResources.StringResources.EXPLORE_WEATHER_PRECIPITATION_IN_INCHES, extraValue.toInt())
        } else {
            getString(AppResources.StringResources.EXPLORE_WEATHER_PRECIPITATION_IN_MILLIMETERS, decimalFormat.format(extraValue))
        }
    }

    private suspend fun generateWeatherItems(weatherDetails: WeatherDetails) {
        val exploreBarChartParams = withContext(dispatchers.io) {
            // The bar count is the length of the shortest of the three lists. Any null list counts
            // as 0, which gives no bars at all.
            val weatherItemsCount = minOf(
                weatherDetails.precipitation?.size ?: 0,
                weatherDetails.temperatureHighs?.size ?: 0,
                weatherDetails.temperatureLows?.size ?: 0
            )
            val today = LocalDate.now()
            val currentMonthIndex = today.monthValue - 1

            // items start at the current month and wrap around
            (0 until weatherItemsCount).map {
                // Example: in April currentMonthIndex is 3 and the count is 12. Item 0 maps to
                // index 3 (April), and item 9 maps to 12 % 12 = 0 (January). Every date keeps
                // today's year, including wrapped months.
                val monthIndex = (it + currentMonthIndex) % weatherItemsCount
                val weatherDate = LocalDate.of(today.year, monthIndex + 1, 1)

                // The !! operators cannot fail here, because a null list makes the count 0 and the
                // loop then never runs.
                val precipitation = weatherDetails.precipitation!![monthIndex]
                val max = weatherDetails.temperatureHighs!![monthIndex]
                val min = weatherDetails.temperatureLows!![monthIndex]

                ExploreBarChartBarParams(
                    weatherDate,
                    max,
                    min,
                    precipitationValue = precipitation.toFloat()
                )
            }
        }
        // Runs back on the launching context after withContext returns. viewModelScope launches on
        // the main dispatcher, so the base-class update runs on the main thread.
        update(exploreBarChartParams)
    }

    fun update(airportCode: String?) {
        // Cancelling first stops a slower response for an earlier airport from replacing the chart
        // of the newer request.
        loadJob?.cancel()
        if (airportCode == null) {
            hide()
        } else {
            loadJob = viewModelScope.launch(handleException { hide() }) {
                // A null weather result hides the chart.
                exploreRepository.getWeatherDetails(airportCode)?.let {
                    generateWeatherItems(it)
                } ?: hide()
            }
        }
    }

    override fun trackClick() {
        // Click and scroll events are reported with the weather-graph variants of the tracker
        // calls.
        lannenexExploreTracker.trackExploreBottomSheetWeatherGraphClickAction()
    }

    override fun trackScroll() {
        lannenexExploreTracker.trackExploreBottomSheetWeatherGraphScrollAction()
    }
}
