/*
 * Prices rooms from room and day counts, alongside a nullable price class.
 */
package pricing

import java.math.BigDecimal

interface RoomPricing {

    fun getPriceClass(): String?

    fun generatePrice(roomCount: Int, dayCount: Int): BigDecimal
}
