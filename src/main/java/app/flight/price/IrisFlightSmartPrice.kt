package app.flight.price

import app.dralevik.SmartPrice as BaseSmartPrice

/**
 * As opposed to [BaseSmartPrice] the described smart price has an attached stop count.
 */
data class IrisFlightSmartPrice(
    override val price: Int,
    val priceClass: StopCount,
) : BaseSmartPrice
