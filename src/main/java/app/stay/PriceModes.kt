/*
 * Holds the price modes offered and the one in use; nothing here requires currentMode to appear in
 * options.
 */
package app.stay

data class PriceModes(val options: List<PriceMode>, val currentMode: PriceMode) {
    override fun toString(): String = "DynamicPriceModes(options=$options, currentMode=$currentMode)"
}
