/*
 * Stays price display modes; each key is matched against the server's price mode keys.
 */
package app.pricing

enum class StaysPriceOption(val modeKey: String) {
    TOTAL("totalTaxesFees"),
    NIGHTLY("nightly"),
    NIGHTLY_PLUS_TAXES("nightlyTaxesFees")

}
