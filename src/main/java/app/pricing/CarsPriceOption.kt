/*
 * Car price display modes, each tied to the key the filter API uses.
 */
package app.pricing

enum class CarsPriceOption(val filterPriceModeApiKey: String) {
    TOTAL("totaltaxes"),
    PER_DAY("daybase"),
    PER_DAY_PLUS_TAXES("daytaxes")
}
