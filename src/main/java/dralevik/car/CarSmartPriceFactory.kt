/*
 * Builds CarSmartPrice values for SmartPriceBuilder callers, passing the price key through as the
 * price class.
 */
package dralevik.car

import app.dralevik.SmartPrice
import app.dralevik.SmartPriceBuilder

class CarSmartPriceFactory : SmartPriceBuilder {

    override fun buildSmartPrice(priceKey: String, price: Int): SmartPrice {
        return CarSmartPrice(price, priceKey)
    }
}
