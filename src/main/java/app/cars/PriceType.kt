/*
 * Price badge categories; the mapper checks mobile rate before cheapest, then falls back to
 * DEFAULT.
 */
package app.cars

enum class PriceType {
    MOBILE_RATE,
    CHEAPEST,
    DEFAULT
}
