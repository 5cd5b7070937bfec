/*
 * Extension members that turn a PredictionAdvice into display material: a styled advice sentence,
 * a PriceAdvice value and a drawable id. Each one is an exhaustive when over the four cases, so
 * adding a case requires updating all three.
 */
package app.pricing2

import android.content.Context
import com.pelratra.android.core.toolkit.text.setSpannableInDelimiter
import com.pelratra.android.search.flight.R
import flight.priceprediction.icon.PriceAdvice
import styling.TextStyles as HeaderSpans
import prediction.PredictionType as PredictionAdvice

/**
 * In the BUY branch, days picks the plural form and is also the second format argument after
 * price. For example, days = 1 selects the singular form in English. WAIT formats only days.
 * LOW_ABW_BUY ignores both days and price. UNDECIDED yields no text.
 */
fun PredictionAdvice.buildBriteRexAdvice(context: Context, days: Int, price: String): CharSequence? =
    when (this) {
        PredictionAdvice.BUY -> context.resources.getQuantityString(R.plurals.PRICE_PREDICTION_BOOK_K10, days, price, days)
            .setSpannableInDelimiter(HeaderSpans.bodyMediumEmphasis(context))
        PredictionAdvice.WAIT -> context.resources.getQuantityString(R.plurals.PRICE_PREDICTION_WAIT_K10, days, days)
            .setSpannableInDelimiter(HeaderSpans.bodyMediumEmphasis(context))
        PredictionAdvice.UNDECIDED -> null
        PredictionAdvice.LOW_ABW_BUY -> context.getString(R.string.PRICE_PREDICTION_ABW_BOOK_K10)
            .setSpannableInDelimiter(HeaderSpans.bodyMediumEmphasis(context))
    }

/**
 * LOW_ABW_BUY collapses onto BUY, so callers of this property cannot tell the two apart.
 */
val PredictionAdvice.resources: PriceAdvice
    get() = when (this) {
        PredictionAdvice.BUY -> PriceAdvice.BUY
        PredictionAdvice.WAIT -> PriceAdvice.WAIT
        PredictionAdvice.UNDECIDED -> PriceAdvice.UNKNOWN
        PredictionAdvice.LOW_ABW_BUY -> PriceAdvice.BUY
    }

fun PredictionAdvice.predictionIcon() = when (this) {
    PredictionAdvice.BUY -> R.drawable.ic_buy
    PredictionAdvice.WAIT -> R.drawable.ic_wait
    // UNDECIDED gives -1 instead of a drawable id, so the result must be checked before it is used
    // as a resource.
    PredictionAdvice.UNDECIDED -> -1
    PredictionAdvice.LOW_ABW_BUY -> R.drawable.ic_buy
}
