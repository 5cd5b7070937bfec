/*
 * Contract for the three privacy toggles on the profile page, each receiving an enabled flag.
 */
package app.consent.tracking

interface ProfileTrackingPreferencesTracker {

    fun trackProfileTrackingPreferencesFunctionalOptionToggled(isEnabled: Boolean)

    fun trackProfileTrackingPreferencesAnalyticsOptionToggled(isEnabled: Boolean)

    fun trackProfileTrackingPreferencesMarketingOptionToggled(isEnabled: Boolean)

}
