/*
 * Turns a price key and integer price into a SmartPrice, or null to omit it.
 */
package app.dralevik

interface SmartPriceBuilder {
    fun buildSmartPrice(priceKey: String, price: Int): SmartPrice?
}
