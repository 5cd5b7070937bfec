/*
 * Turns consent-screen clicks and profile privacy toggles into click action events sent through
 * LannenexTracker. Every public method delegates to trackProfileEvent with a fixed vertical, page
 * type, optional subtype, object name and optional value. That helper builds the event reference
 * and context from the settings' domain and a client context created by the tracker, stamps the
 * current time, and hands the event off. The class holds no state of its own beyond its two
 * collaborators, so calls can come in any order.
 */
package app.consent.tracking

import app.settings.ApplicationSettings
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexObjectValuePayload
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

class LannenexConsentTracker(
    private val lannenexTracker: LannenexTracker,
    private val applicationSettings: ApplicationSettings
) : ConsentTracker {

    /**
     * Page types tell apart the first consent screen, the preferences screen and the profile page.
     * Event objects name the control. The same object names are reused across screens, so the page
     * type is what distinguishes them.
     */
    companion object {
        private const val EVENT_NAME_CLICK = "click"

        private const val PAGE_TYPE_LEGAL_CONSENT_SCREEN_1 = "legal_consent_screen1"
        private const val PAGE_TYPE_LEGAL_CONSENT_SCREEN_2 = "legal_consent_screen2"
        private const val PAGE_TYPE_PROFILE = "profile"

        private const val PAGE_SUBTYPE_PRIVACY_PREFERENCES = "privacy_preferences"

        private const val EVENT_OBJECT_ACCEPT_ALL = "accept_all"
        private const val EVENT_OBJECT_DECLINE_NON_NECESSARY = "decline_non_necessary"
        private const val EVENT_OBJECT_MANAGE_PREFERENCES = "manage_preferences"
        private const val EVENT_OBJECT_ANALYTICS = "analytics"
        private const val EVENT_OBJECT_CONFIRM_YOUR_SELECTION = "confirm_your_selection"
        private const val EVENT_OBJECT_FUNCTIONAL = "functional"
        private const val EVENT_OBJECT_MARKETING = "marketing"
    }

    /**
     * Toggle state is reported as the text "on" or "off"; for example, isEnabled = true yields the
     * value "on".
     */
    private fun Boolean.getAsEventValue(): String = if (this) "on" else "off"

    private fun trackProfileEvent(
        vertical: Vertical, pageType: String, pageSubType: String?, eventObject: String, eventValue: String?
    ) {
        // The reference carries the vertical's tracking name with the page type and subtype. The
        // domain is read from settings and a client context is requested from the tracker afresh
        // on each event.
        val eventContext =
            LannenexEventContext(
                LannenexEventReference(vertical.trackingName, pageType, pageSubType),
                applicationSettings.domain,
                lannenexTracker.createContextClient()
            )
        val eventData = LannenexObjectValuePayload(eventObject, eventValue)
        // Every event is an ACTION named click. The timestamp is taken when this line runs, in the
        // system default zone.
        val event = LannenexEvent(LannenexEventType.ACTION, EVENT_NAME_CLICK, eventData, eventContext, ZonedDateTime.now())
        lannenexTracker.trackEvent(event)
    }

    /**
     * First-screen events use Vertical.UNKNOWN, no subtype and a null value, because a button
     * press carries no on or off state.
     */
    override fun trackInitialScreenAcceptAllClicked() {
        trackProfileEvent(Vertical.UNKNOWN, PAGE_TYPE_LEGAL_CONSENT_SCREEN_1, null, EVENT_OBJECT_ACCEPT_ALL, null)
    }

    override fun trackInitialScreenDeclineNonNecessaryClicked() {
        trackProfileEvent(
            Vertical.UNKNOWN, PAGE_TYPE_LEGAL_CONSENT_SCREEN_1, null, EVENT_OBJECT_DECLINE_NON_NECESSARY, null
        )
    }

    override fun trackInitialScreenManagePreferencesClicked() {
        trackProfileEvent(Vertical.UNKNOWN, PAGE_TYPE_LEGAL_CONSENT_SCREEN_1, null, EVENT_OBJECT_MANAGE_PREFERENCES, null)
    }

    /**
     * This mirrors the first screen's accept all event with the same object name, so only the page
     * type legal_consent_screen2 separates the two.
     */
    override fun trackManagePreferencesScreenAcceptAllClicked() {
        trackProfileEvent(Vertical.UNKNOWN, PAGE_TYPE_LEGAL_CONSENT_SCREEN_2, null, EVENT_OBJECT_ACCEPT_ALL, null)
    }

    override fun trackManagePreferencesScreenConfirmYourSelectionClicked() {
        trackProfileEvent(Vertical.UNKNOWN, PAGE_TYPE_LEGAL_CONSENT_SCREEN_2, null, EVENT_OBJECT_CONFIRM_YOUR_SELECTION, null)
    }

    /**
     * Toggles send the new state as the value; for example, enabling functional sends object
     * functional with value on.
     */
    override fun trackManagePreferencesScreenFunctionalOptionToggled(isEnabled: Boolean) {
        trackProfileEvent(
            Vertical.UNKNOWN, PAGE_TYPE_LEGAL_CONSENT_SCREEN_2, null, EVENT_OBJECT_FUNCTIONAL, isEnabled.getAsEventValue()
        )
    }

    override fun trackManagePreferencesScreenAnalyticsOptionToggled(isEnabled: Boolean) {
        trackProfileEvent(
            Vertical.UNKNOWN, PAGE_TYPE_LEGAL_CONSENT_SCREEN_2, null, EVENT_OBJECT_ANALYTICS, isEnabled.getAsEventValue()
        )
    }

    override fun trackManagePreferencesScreenMarketingOptionToggled(isEnabled: Boolean) {
        trackProfileEvent(
            Vertical.UNKNOWN, PAGE_TYPE_LEGAL_CONSENT_SCREEN_2, null, EVENT_OBJECT_MARKETING, isEnabled.getAsEventValue()
        )
    }

    /**
     * Profile toggles differ from the preferences-screen ones only in vertical PROFILE, page type
     * profile and subtype privacy_preferences. The object and value pairs are identical in both
     * places.
     */
    override fun trackProfileTrackingPreferencesFunctionalOptionToggled(isEnabled: Boolean) {
        trackProfileEvent(
            Vertical.PROFILE, PAGE_TYPE_PROFILE, PAGE_SUBTYPE_PRIVACY_PREFERENCES, EVENT_OBJECT_FUNCTIONAL, isEnabled.getAsEventValue()
        )
    }

    override fun trackProfileTrackingPreferencesAnalyticsOptionToggled(isEnabled: Boolean) {
        trackProfileEvent(
            Vertical.PROFILE, PAGE_TYPE_PROFILE, PAGE_SUBTYPE_PRIVACY_PREFERENCES, EVENT_OBJECT_ANALYTICS, isEnabled.getAsEventValue()
        )
    }

    override fun trackProfileTrackingPreferencesMarketingOptionToggled(isEnabled: Boolean) {
        trackProfileEvent(
            Vertical.PROFILE, PAGE_TYPE_PROFILE, PAGE_SUBTYPE_PRIVACY_PREFERENCES, EVENT_OBJECT_MARKETING, isEnabled.getAsEventValue()
        )
    }

}
