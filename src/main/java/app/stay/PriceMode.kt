/*
 * Lists the three ways a stay price can be shown: as a total, a nightly base or a nightly total.
 */
package app.stay

enum class PriceMode {
    TOTAL, NIGHTLY_BASE, NIGHTLY_TOTAL
}
