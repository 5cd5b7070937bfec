/*
 * Turns a stop-count price class string into a localized lowercase label, throwing
 * InvalidPriceClassException for non-integer or negative input.
 */
package pricing

import android.content.Context
import com.pelratra.android.appbase.AppResources

class StopsPriceClassDescriber(private val context: Context) : PriceClassDescriber {

    @Throws(PriceClassDescriber.InvalidPriceClassException::class)
    override fun getPriceClassDescription(priceClass: String): String {
        val stops: Int
        try {
            // Non-numeric text such as "two" surfaces as InvalidPriceClassException rather than
            // NumberFormatException.
            stops = Integer.parseInt(priceClass)
        } catch (e: NumberFormatException) {
            throw PriceClassDescriber.InvalidPriceClassException(priceClass)
        }

        if (stops < 0) {
            throw PriceClassDescriber.InvalidPriceClassException(priceClass)
        }

        val stringId: Int
        // Any count of two or more, such as "3", shares the multiple-stops label; only 0 and 1 get
        // their own.
        when (stops) {
            NON_STOP -> stringId = AppResources.StringRes.NONSTOP_LOWERCASE
            ONE_STOP -> stringId = AppResources.StringRes.ONE_STOP_LOWERCASE
            else -> stringId = AppResources.StringRes.MULTIPLE_STOPS_LOWERCASE
        }
        return context.getString(stringId)
    }

    companion object {

        private const val NON_STOP = 0

        private const val ONE_STOP = 1
    }

}
