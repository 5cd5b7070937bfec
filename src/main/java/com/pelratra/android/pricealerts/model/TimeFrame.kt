package com.pelratra.android.pricealerts.model

import java.time.YearMonth
import java.time.format.DateTimeFormatter

/**
 * The departure time frame of a lowest-fares or top-cities flight alert. Monthly frames count
 * months from the current one; their key is the month as yyyyMM.
 */
enum class TimeFrame(
    val monthsInFuture: Int?,
    val lowestFaresAlertType: PriceAlertType,
    val topCitiesAlertType: PriceAlertType,
    private val fixedKey: String?
) {
    ANYTIME(null, PriceAlertType.FLIGHTS_ANY_TIME, PriceAlertType.FLIGHTS_TOP_CITIES_ANY_TIME, "anytime"),
    UPCOMING_WEEKENDS(null, PriceAlertType.FLIGHTS_UPCOMING_WEEKEND, PriceAlertType.FLIGHTS_TOP_CITIES_UPCOMING_WEEKEND, "weekends"),
    NEXT_MONTH(1, PriceAlertType.FLIGHTS_MONTHLY, PriceAlertType.FLIGHTS_TOP_CITIES_MONTHLY, null),
    IN_TWO_MONTHS(2, PriceAlertType.FLIGHTS_MONTHLY, PriceAlertType.FLIGHTS_TOP_CITIES_MONTHLY, null);

    val timeFrameString: String
        get() = fixedKey ?: YearMonth.now().plusMonths(monthsInFuture!!.toLong()).format(MONTH_KEY)

    val queryValue: String
        get() = timeFrameString

    private companion object {
        val MONTH_KEY: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMM")
    }
}
