package explore.search

/** Reports the price prediction teaser shown on the flight results, with its advice. */
interface LannenexBriteRexTracker {

    fun trackBriteRexTeaserWithBuyAdvice(advice: String)

    fun trackBriteRexTeaserWithWaitAdvice(advice: String)
}
