/*
 * Contract for reporting the three button clicks on the first consent screen.
 */
package app.consent.tracking

interface InitialScreenConsentTracker {

    fun trackInitialScreenAcceptAllClicked()

    fun trackInitialScreenDeclineNonNecessaryClicked()

    fun trackInitialScreenManagePreferencesClicked()

}
