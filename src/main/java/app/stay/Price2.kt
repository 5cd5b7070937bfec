/*
 * Holds one price as a currency string, a ready-to-show localized text and an exact decimal
 * amount.
 */
package app.stay

import java.math.BigDecimal

data class Price2(val currency: String, val localizedPrice: String, val price: BigDecimal) {
    override fun toString(): String =
        "DynamicPrice(currency=$currency, localizedPrice=$localizedPrice, price=$price)"
}
