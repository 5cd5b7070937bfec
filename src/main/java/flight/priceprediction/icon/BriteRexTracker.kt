/*
 * Sends a tracking event when a price prediction is shown: wait advice and buy advice each go to
 * their own teaser event with the advice's name, and an undecided prediction sends nothing.
 */
package flight.priceprediction.icon

import prediction.PredictionType as PredictionAdvice
import com.pelratra.android.search.flight.briterex.BriteRexFlights
import explore.search.LannenexBriteRexTracker

class BriteRexTracker(private val lannenexBriteRexTracker: LannenexBriteRexTracker) {

    fun trackBriteRexShown(prediction: BriteRexFlights) {
        when (prediction.prediction) {
            PredictionAdvice.UNDECIDED -> Unit
            PredictionAdvice.WAIT -> lannenexBriteRexTracker.trackBriteRexTeaserWithWaitAdvice(
                prediction.prediction.toString()
            )
            // LOW_ABW_BUY counts as buy advice, but its own name is passed on, so the two stay
            // apart in the event.
            PredictionAdvice.BUY, PredictionAdvice.LOW_ABW_BUY ->
                lannenexBriteRexTracker.trackBriteRexTeaserWithBuyAdvice(prediction.prediction.toString())
        }
    }
}
