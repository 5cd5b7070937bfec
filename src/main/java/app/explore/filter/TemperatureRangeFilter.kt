package app.explore.filter

import app.model.stay.ClimateType
import com.pelratra.android.explore.model.ExploreResult

/**
 * These sentinels mark a missing month reading. getTemperatureRange turns them into null.
 */
private const val MAX_TEMP_UNAVAILABLE = Int.MIN_VALUE
private const val MIN_TEMP_UNAVAILABLE = Int.MAX_VALUE
private const val CELSIUS_COLD = 13
private const val FAHRENHEIT_COLD = 55
private const val CELSIUS_HOT = 28
private const val FAHRENHEIT_HOT = 80

private fun isTravelMonth(result: ExploreResult, monthIndex: Int): Boolean {
    // Month indexes are zero-based. A missing date becomes -1.
    val travelStartMonthIndex = (result.departDate?.monthValue ?: 0) - 1
    val travelEndMonthIndex = (result.returnDate?.monthValue ?: 0) - 1
    // An end before the start means the trip wraps the year. For example, November (10) to
    // February (1) matches 10, 11, 0 and 1.
    return if (travelEndMonthIndex < travelStartMonthIndex) {
        monthIndex >= travelStartMonthIndex || monthIndex <= travelEndMonthIndex
    } else {
        monthIndex >= travelStartMonthIndex && monthIndex <= travelEndMonthIndex
    }
}

/**
 * Determines a temperature range for destination.
 * Take a first month of temperature that matches a travel date.
 *
 * @return a Pair of lowTemp and highTemp
 */
private fun getTemperatureRange(result: ExploreResult): Pair<Int?, Int?> {
    val temperatures = result.temperatures
    // Takes the first key in map iteration order that falls within the trip, not the coldest or
    // warmest one.
    val monthTemperatures = temperatures?.monthlyTemperatures?.keys?.firstOrNull { isTravelMonth(result, it) }?.let { temperatures.monthlyTemperatures[it] }

    val minTemp = monthTemperatures?.lowTemp ?: MIN_TEMP_UNAVAILABLE
    val maxTemp = monthTemperatures?.highTemp ?: MAX_TEMP_UNAVAILABLE

    return minTemp.takeIf { it != MIN_TEMP_UNAVAILABLE } to maxTemp.takeIf { it != MAX_TEMP_UNAVAILABLE }
}

/**
 * Determines that result is to be excluded due to climate filtering.
 *
 * @return `true` if result is to be excluded, `false` otherwise.
 */
fun ClimateType.isResultExcluded(
    result: ExploreResult
): Boolean {
    val (minTemp, maxTemp) = getTemperatureRange(result)
    val isCelsius = result.temperatures?.isUseCelsius == true
    val cold = if (isCelsius) CELSIUS_COLD else FAHRENHEIT_COLD
    val hot = if (isCelsius) CELSIUS_HOT else FAHRENHEIT_HOT

    // A missing low temperature excludes the result for every type except ANY.
    return when (this) {
        ClimateType.ANY -> false
        ClimateType.COLD -> minTemp == null || minTemp > cold
        // WARM keeps ranges overlapping cold..hot. For example, Celsius 10 to 20 passes, since 20
        // >= 13 and 10 <= 28.
        ClimateType.WARM -> minTemp == null || maxTemp == null || maxTemp < cold || minTemp > hot
        ClimateType.HOT -> minTemp == null || minTemp < hot
    }
}
