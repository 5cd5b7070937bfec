/*
 * Contract for the second consent screen: two button clicks and three toggles, each toggle passing
 * a Boolean enabled flag.
 */
package app.consent.tracking

interface ManagePreferencesConsentTracker {

    fun trackManagePreferencesScreenAcceptAllClicked()

    fun trackManagePreferencesScreenConfirmYourSelectionClicked()

    fun trackManagePreferencesScreenFunctionalOptionToggled(isEnabled: Boolean)

    fun trackManagePreferencesScreenAnalyticsOptionToggled(isEnabled: Boolean)

    fun trackManagePreferencesScreenMarketingOptionToggled(isEnabled: Boolean)

}
