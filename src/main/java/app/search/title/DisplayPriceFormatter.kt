package app.search.title

import android.content.Context
import com.pelratra.android.core.util.PriceComparisons
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.search.common.CommonResourceIds.CarLocationStrings
import java.math.BigDecimal

/**
 * Formats prices for display in the UI, falling back to a "no price available" label.
 */
class DisplayPriceFormatter(private val context: Context, private val priceFormatter: PriceFormatter) {

    /**
     * A null price or an info price shows the no-price label instead. Any other price is rounded
     * and formatted in the given currency.
     */
    fun formatDisplayPrice(price: BigDecimal?, currencyCode: String): String {
        return if (price != null && !PriceComparisons.isInfoPrice(price)) {
            priceFormatter.formatPriceRounded(price, currencyCode)
        } else {
            context.getString(CarLocationStrings.FLIGHT_RESULT_NO_PRICE_AVAILABLE)
        }
    }
}
