package appcore.formatting

import java.math.BigDecimal

interface PriceFormatter {
    fun format(amount: BigDecimal, currencyCode: String): String
}
