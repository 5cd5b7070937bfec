package tracking

/**
 * Tracks the onboarding screens: the proposition screen (first page) and the aha-moment screen
 * (second page), their views, clicks and swipes.
 */
interface LannenexOnboardingTracker {
    fun trackAhaMomentScreenEnablePriceAlertsClick()
    fun trackAhaMomentScreenSkipClick()
    fun trackAhaMomentScreenSwipeForBackward()
    fun trackAhaMomentScreenSwipeForForward()
    fun trackAhaMomentScreenView()
    fun trackPropositionScreenContinueClick()
    fun trackPropositionScreenSkipClick()
    fun trackPropositionScreenSwipeForForward()
    fun trackPropositionScreenView()
}
