/*
 * Names three quick hotel filters, each paired with its string key.
 */
package app.iris.filter

enum class HotelQuickFilter(val key: String) {
    PROPERTIES_WITHOUT_PHOTOS("noPhotos"),
    PROPERTIES_WITHOUT_PRICE("noPrice"),
    GOOD_DEALS("dealsOnly")
}
