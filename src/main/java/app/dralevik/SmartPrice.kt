/*
 * A price value as returned by SmartPriceBuilder, held as an Int.
 */
package app.dralevik

interface SmartPrice {
    val price: Int
}
