/*
 * Serializable price rating, written out by constant name such as BEST_PRICE.
 */
package flight.dynamic.models

import kotlinx.serialization.Serializable

@Serializable
enum class PriceCategory {
    BEST_PRICE,
    GOOD_PRICE,
    DEFAULT,
    BAD_PRICE
}
