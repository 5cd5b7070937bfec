/*
 * Analytics hooks for the price check flow, with one call per user action or screen state. Only
 * the front-door click passes data, a vertical string.
 */
package app.pricecheck

interface PriceCheckTracker {
    fun trackPriceCheckFromProfileFeaturesClicked()
    fun trackPriceCheckFromFrontDoorClicked(vertical: String)
    fun trackPriceCheckImageUploadStarted()
    fun trackPriceCheckPollingStarted()
    fun trackPriceCheckPollingComplete()
    fun trackPriceCheckPageResultImpression()
    fun trackPriceCheckSetPriceAlertClicked()
    fun trackPriceCheckSeeAllFlightsClicked()
    fun trackPriceCheckShareScreenshotWithKayakShared()
    fun trackPriceCheckErrorScreenShown()
    fun trackPriceCheckErrorScreenSearchForFlightsClicked()
    fun trackPriceCheckOnboardingGetStartedCtaClicked()
    fun trackPriceCheckFeatureAnnouncementShown()
}
