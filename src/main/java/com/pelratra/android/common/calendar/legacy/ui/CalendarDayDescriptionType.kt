/*
 * Builds a calendar day's content description by picking a localized string for the day's role and
 * filling in its date label. Each constant stores up to five string ids, and an id left at 0 means
 * that role has no string. The I18NUtils used to resolve the strings is fetched from Koin on every
 * call, so Koin must be started first.
 */
package com.pelratra.android.common.calendar.legacy.ui

import androidx.annotation.StringRes
import com.pelratra.android.common.calendar.legacy.CalendarStringIds
import com.pelratra.android.core.util.I18NUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Every id defaults to 0. Only FLIGHTS sets the flex ids, and CARS and FLIGHTS are the only
 * constants that set sameDayId.
 */
enum class CalendarDayDescriptionType(@param:StringRes private val departureId: Int = 0, @param:StringRes private val returnId: Int = 0, @param:StringRes private val flexDepartureId: Int = 0, @param:StringRes private val flexReturnId: Int = 0, @param:StringRes private val sameDayId: Int = 0) : KoinComponent {
    CARS(CalendarStringIds.Strings.CALENDAR_DAY_CARS_CONTENT_DESCRIPTION_PICK_UP, CalendarStringIds.Strings.CALENDAR_DAY_CARS_CONTENT_DESCRIPTION_DROP_OFF, sameDayId = CalendarStringIds.Strings.CALENDAR_DAY_CARS_CONTENT_DESCRIPTION_SAME_DAY_PICK_UP_DROP_OFF),
    FLIGHTS(CalendarStringIds.Strings.CALENDAR_DAY_FLIGHTS_CONTENT_DESCRIPTION_DEPARTURE, CalendarStringIds.Strings.CALENDAR_DAY_FLIGHTS_CONTENT_DESCRIPTION_RETURN, CalendarStringIds.Strings.CALENDAR_DAY_FLIGHTS_CONTENT_DESCRIPTION_FLEX_DEPARTURE, CalendarStringIds.Strings.CALENDAR_DAY_FLIGHTS_CONTENT_DESCRIPTION_FLEX_RETURN, CalendarStringIds.Strings.CALENDAR_DAY_FLIGHTS_CONTENT_DESCRIPTION_SAME_DAY_DEPARTURE_RETURN),
    HOTELS(CalendarStringIds.Strings.CALENDAR_DAY_HOTELS_CONTENT_DESCRIPTION_CHECK_IN, CalendarStringIds.Strings.CALENDAR_DAY_HOTELS_CONTENT_DESCRIPTION_CHECK_OUT),
    TRIPS(CalendarStringIds.Strings.CALENDAR_DAY_TRIP_CONTENT_DESCRIPTION_START, CalendarStringIds.Strings.CALENDAR_DAY_TRIP_CONTENT_DESCRIPTION_END),
    /**
     * The single-event constants set only departureId, so they describe a day only when it is
     * selected and marked as a departure; otherwise the plain label is returned.
     */
    TRIP_EVENT_START(departureId = CalendarStringIds.Strings.CALENDAR_DAY_TRIP_CONTENT_DESCRIPTION_START),
    TRIP_EVENT_END(departureId = CalendarStringIds.Strings.CALENDAR_DAY_TRIP_CONTENT_DESCRIPTION_END),
    TRIP_FLIGHT_EVENT_START(departureId = CalendarStringIds.Strings.CALENDAR_DAY_FLIGHTS_CONTENT_DESCRIPTION_DEPARTURE),
    TRIP_FLIGHT_EVENT_END(departureId = CalendarStringIds.Strings.CALENDAR_DAY_FLIGHTS_CONTENT_DESCRIPTION_RETURN),
    TRIP_CAR_EVENT_START(departureId = CalendarStringIds.Strings.CALENDAR_DAY_CARS_CONTENT_DESCRIPTION_PICK_UP),
    TRIP_CAR_EVENT_END(departureId = CalendarStringIds.Strings.CALENDAR_DAY_CARS_CONTENT_DESCRIPTION_DROP_OFF),
    TRIP_HOTEL_EVENT_START(departureId = CalendarStringIds.Strings.CALENDAR_DAY_HOTELS_CONTENT_DESCRIPTION_CHECK_IN),
    TRIP_HOTEL_EVENT_END(departureId = CalendarStringIds.Strings.CALENDAR_DAY_HOTELS_CONTENT_DESCRIPTION_CHECK_OUT),
    TRIP_BOOKING_EVENT(departureId = CalendarStringIds.Strings.CALENDAR_DAY_TRIP_EVENT_BOOKING_DATE),
    GROUND_TRANSFER(departureId = CalendarStringIds.Strings.GT_CALENDAR_DAY_CARS_CONTENT_DESCRIPTION_DEPARTURE);

    /**
     * Branches are checked top to bottom and the first match wins. For example, a selected FLIGHTS
     * day with isSameDayTravel, isDeparture and isReturn all true gets the same-day string. With
     * isSameDayTravel false, the same day gets the departure string, and the return string is
     * never reached.
     */
    fun generateContentDescription(data: CalendarDayDescriptionData): String {
        // Resolved inside the method, not held in a field, so each call gets whatever instance
        // Koin currently provides.
        val i18NUtils: I18NUtils = get()
        return when {
            data.isSelected && data.isSameDayTravel -> i18NUtils.getString(sameDayId, data.dateLabel)
            data.isSelected && data.isDeparture -> i18NUtils.getString(departureId, data.dateLabel)
            data.isSelected && data.isReturn -> i18NUtils.getString(returnId, data.dateLabel)
            // The flex strings apply to dotted days that are not selected, and the != 0 checks
            // send types without flex ids to the plain label.
            flexDepartureId != 0 && data.isDotted && data.isDeparture -> i18NUtils.getString(flexDepartureId, data.dateLabel)
            flexReturnId != 0 && data.isDotted && data.isReturn -> i18NUtils.getString(flexReturnId, data.dateLabel)
            else -> data.dateLabel
        }
    }
}
