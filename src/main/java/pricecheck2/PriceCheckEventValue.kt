/*
 * Each json string becomes the payload's eventValue, so renaming one changes tracked data.
 */
package pricecheck2

enum class PriceCheckEventValue(val json: String) {
    FRONTDOOR("frontdoor"),
    PROFILE("profile"),
    FEATURE_INTRODUCTION("feature-introduction"),
    SHARE("share"),
    FLIGHT_SEARCH_FORM("flight-search-form"),
    SEE_ALL_FLIGHTS("see-all-flights"),
    PRICE_ALERT("price-alert")
}
