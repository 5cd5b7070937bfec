/*
 * Each constant fixes three tracking values at compile time. Code that logs a calendar event reads
 * vertical, pageType and subPageType from the constant it is handed, so two places that open the
 * same kind of calendar pass the same constant.
 */
package com.pelratra.android.tracking.lannenex

import com.pelratra.android.common.data.tracking.Vertical

/**
 * Where a calendar was opened from: the vertical, page type and sub-page type that calendar
 * events are tracked under. Callers keep it by constant name, so the names stay as they are.
 */
enum class CalendarEvent(val vertical: Vertical, val pageType: String, val subPageType: String) {
    /**
     * Each front door and inline pair differs only in page type, frontdoor or results, and both
     * use the searchform sub-page.
     */
    FLIGHT_SEARCH_FRONT_DOOR(Vertical.FLIGHTS, "frontdoor", "searchform"),
    FLIGHT_SEARCH_INLINE(Vertical.FLIGHTS, "results", "searchform"),
    HOTEL_SEARCH_FRONT_DOOR(Vertical.HOTELS, "frontdoor", "searchform"),
    HOTEL_SEARCH_INLINE(Vertical.HOTELS, "results", "searchform"),
    CAR_SEARCH_FRONT_DOOR(Vertical.CARS, "frontdoor", "searchform"),
    CAR_SEARCH_INLINE(Vertical.CARS, "results", "searchform"),
    PACKAGE_SEARCH_FRONT_DOOR(Vertical.PACKAGES, "frontdoor", "searchform"),
    /**
     * Packages and ground transfer have a front door constant but no inline one.
     */
    GROUND_TRANSFER_FRONT_DOOR(Vertical.GROUND_TRANSFER, "frontdoor", "searchform"),
    /**
     * The two explore constants share vertical and page and differ only in sub-page, exactdates or
     * daterange.
     */
    EXPLORE_EXACT(Vertical.EXPLORE, "explore", "exactdates"),
    EXPLORE_RANGE(Vertical.EXPLORE, "explore", "daterange"),
    FLIGHT_TRACKER_BY_FLIGHT(Vertical.FLIGHT_TRACKER, "flight-tracker", "byflight"),
    FLIGHT_TRACKER_BY_ROUTE(Vertical.FLIGHT_TRACKER, "flight-tracker", "byroute"),
    /**
     * The price alert constants share page and sub-page, so the vertical alone tells them apart.
     */
    PRICE_ALERT_FLIGHT(Vertical.FLIGHTS, "pricealert", "create"),
    PRICE_ALERT_HOTEL(Vertical.HOTELS, "pricealert", "create"),
    PRICE_ALERT_CAR(Vertical.CARS, "pricealert", "create"),
    /**
     * Every trips constant uses page trip. The sub-page says whether a trip is being created or
     * which part of it is edited.
     */
    TRIPS_CREATE(Vertical.TRIPS, "trip", "create"),
    TRIPS_EDIT(Vertical.TRIPS, "trip", "edit"),
    TRIPS_EDIT_BOOKING(Vertical.TRIPS, "trip", "editbooking"),
    TRIPS_EDIT_HOTEL(Vertical.TRIPS, "trip", "edithotel"),
    TRIPS_EDIT_CRUISE(Vertical.TRIPS, "trip", "editcruise"),
    TRIPS_EDIT_CUSTOM(Vertical.TRIPS, "trip", "editcustom"),
}
