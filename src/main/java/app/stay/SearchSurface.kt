/*
 * Lists sixteen search surfaces as plain constants with no attached data.
 */
package app.stay

enum class SearchSurface {
    FRONT_DOOR,
    RESULTS,
    DETAILS,
    AFTER_CLICK,
    CITY,
    REGION,
    COUNTRY,
    ROUTE,
    AIRPORTS,
    AIRLINES,
    BOOKING_BUBBLE,
    SPOTLIGHT,
    WEEKLY_DEALS,
    EDIT,
    MIX,
    PANEL,
}
