/*
 * Turns five user moments around flexible dates into tracker events. Each public method picks an
 * event type, name, object and value and passes them to track. track builds the event with the
 * flights vertical, the settings' domain, the tracker's client context and the current time.
 * Onboarding events carry no page type, while date picks carry the caller's.
 */
package onboarding

import app.settings.ApplicationSettings
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexObjectValuePayload
import java.time.ZonedDateTime
import tracking.lannenex.LannenexTracker

/**
 * Tracks the flexible-dates onboarding of the flight calendar: the onboarding shown, dismissed or
 * taken up, and a flexible departure or return date picked on a page.
 */
class VestigoFlexibleOnboardingTracker(
    private val applicationSettings: ApplicationSettings,
    private val tracker: LannenexTracker,
) {
    fun trackFlexibleDatesOnboardingImpression() {
        track(LannenexEventType.IMPRESSION, EVENT_ONBOARDING, EVENT_OBJECT_ONBOARDING, "shown", null)
    }

    fun trackFlexibleDatesOnboardingDismiss() {
        track(LannenexEventType.ACTION, EVENT_ONBOARDING, EVENT_OBJECT_ONBOARDING, "dismissed", null)
    }

    fun trackFlexibleDatesOnboardingUseFlexibleDatesClicked() {
        track(LannenexEventType.ACTION, EVENT_ONBOARDING, EVENT_OBJECT_ONBOARDING, "use-flexible-dates", null)
    }

    /**
     * Same event as the return pick, told apart only by the payload value "depart".
     */
    fun trackFlexibleDateDepartInteraction(pageType: String?) {
        track(LannenexEventType.ACTION, EVENT_FLEXIBLE_DATE, EVENT_OBJECT_FLEXIBLE_DATE, "depart", pageType)
    }

    fun trackFlexibleDateReturnInteraction(pageType: String?) {
        track(LannenexEventType.ACTION, EVENT_FLEXIBLE_DATE, EVENT_OBJECT_FLEXIBLE_DATE, "return", pageType)
    }

    /**
     * value is the payload's value under objectName. pageType may be null and goes into the
     * reference unchanged, so the onboarding calls send a reference holding only the vertical.
     */
    private fun track(type: LannenexEventType, name: String, objectName: String, value: String, pageType: String?) {
        tracker.trackEvent(
            LannenexEvent(
                type = type,
                name = name,
                payload = LannenexObjectValuePayload(objectName, value),
                context = LannenexEventContext(
                    reference = LannenexEventReference(vertical = VERTICAL, pageType = pageType),
                    domain = applicationSettings.domain,
                    client = tracker.createContextClient(),
                ),
                timestamp = ZonedDateTime.now(),
            ),
        )
    }

    /**
     * These strings go into every event as it is handed to the tracker, so renaming one changes
     * the event that is recorded.
     */
    private companion object {
        const val VERTICAL = "flights"
        const val EVENT_ONBOARDING = "flexible-dates-onboarding"
        const val EVENT_OBJECT_ONBOARDING = "onboarding"
        const val EVENT_FLEXIBLE_DATE = "flexible-date-selected"
        const val EVENT_OBJECT_FLEXIBLE_DATE = "flexible-date"
    }
}
