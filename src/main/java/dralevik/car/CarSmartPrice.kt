/*
 * Car smart price pairing an amount with an optional price class.
 */
package dralevik.car

import app.dralevik.SmartPrice

data class CarSmartPrice(
    override val price: Int,
    val priceClass: String?,
) : SmartPrice {
    override fun toString(): String = "IrisCarSmartPrice(price=$price, priceClass=$priceClass)"
}
