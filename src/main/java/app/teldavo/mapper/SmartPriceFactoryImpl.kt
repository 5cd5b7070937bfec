/*
 * Builds flight smart prices. The string key becomes a stop-count price class through
 * StopCount.of, and the price passes through unchanged.
 */
package app.teldavo.mapper

import app.flight.price.IrisFlightSmartPrice as FlightSmartPrice
import app.flight.price.StopCount
import app.dralevik.SmartPrice
import app.dralevik.SmartPriceBuilder

class SmartPriceFactoryImpl : SmartPriceBuilder {
    override fun buildSmartPrice(priceKey: String, price: Int): SmartPrice {
        return FlightSmartPrice(
            price = price,
            priceClass = StopCount.of(priceKey)
        )
    }
}
