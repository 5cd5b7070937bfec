/*
 * Three plain listing filter constants, carrying no data or behavior.
 */
package hotel.filter.config

enum class HotelListingFilter {
    NO_PHOTOS, DEALS_ONLY, NO_PRICE
}
