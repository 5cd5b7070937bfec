/*
 * Turns a star-count price class string into a localized label. A non-integer, or a value outside
 * 0 to 5, throws InvalidPriceClassException, and 0 returns an empty string.
 */
package pricing

import android.content.Context
import com.pelratra.android.appbase.AppResources

class StarRatingPriceClassDescriber(private val context: Context) : PriceClassDescriber {

    @Throws(PriceClassDescriber.InvalidPriceClassException::class)
    override fun getPriceClassDescription(priceClass: String): String {
        val stars: Int
        // A parse failure is rethrown as the interface's exception, so callers handle one type;
        // for example, "4.5" fails here.
        try {
            stars = Integer.parseInt(priceClass)
        } catch (e: NumberFormatException) {
            throw PriceClassDescriber.InvalidPriceClassException(priceClass)
        }

        // The range check runs before the switch, so 6 or -1 throws instead of reaching the else
        // branch.
        if (stars < NO_STAR_SETTING || stars > FIVE_STARS) {
            throw PriceClassDescriber.InvalidPriceClassException(priceClass)
        }

        val stringId: Int
        when (stars) {
            ONE_STAR -> stringId = AppResources.StringRes.HOTEL_RESULT_ROW_DRALEVIK_1_STAR
            TWO_STARS -> stringId = AppResources.StringRes.HOTEL_RESULT_ROW_DRALEVIK_2_STAR
            THREE_STARS -> stringId = AppResources.StringRes.HOTEL_RESULT_ROW_DRALEVIK_3_STAR
            FOUR_STARS -> stringId = AppResources.StringRes.HOTEL_RESULT_ROW_DRALEVIK_4_STAR
            FIVE_STARS -> stringId = AppResources.StringRes.HOTEL_RESULT_ROW_DRALEVIK_5_STAR
            else -> return ""
        }
        // Example: "3" parses to 3, maps to the three-star resource, and is resolved through the
        // context.
        return context.getString(stringId)
    }

    companion object {

        private const val NO_STAR_SETTING = 0

        private const val ONE_STAR = 1

        private const val TWO_STARS = 2

        private const val THREE_STARS = 3

        private const val FOUR_STARS = 4

        private const val FIVE_STARS = 5
    }
}
