/*
 * Records actions on two onboarding screens as Lannenex events under the onboarding vertical. The
 * proposition screen reports on page type onboarding1 and the aha-moment screen on onboarding2.
 * Clicks and swipes become ACTION events whose name comes from the payload event-name enum and
 * whose payload names the control or direction. Screen views become VIEW events named "show". Each
 * public method builds its event with createEvent or createViewEvent and passes it straight to
 * LannenexTracker.trackEvent, so each event gets the application domain, a new context client and
 * the current time.
 */
package com.pelratra.android.appbase.tracking.impl

import app.settings.ApplicationSettings
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexOnboardingPayload
import com.pelratra.android.core.lannenex.model.payload.LannenexOnboardingPayloadEventName
import com.pelratra.android.core.lannenex.model.payload.LannenexOnboardingPayloadEventObject
import tracking.LannenexOnboardingTracker
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

internal class OnboardingTracker(
    private val applicationSettings: ApplicationSettings,
    private val lannenexTracker: LannenexTracker,
) : LannenexOnboardingTracker {

    /**
     * The enable-price-alerts click on the aha-moment screen is sent as CLICK with ENABLE_PRICE on
     * onboarding2.
     */
    override fun trackAhaMomentScreenEnablePriceAlertsClick() {
        val event = createEvent(
            LannenexOnboardingPayloadEventName.CLICK,
            LannenexOnboardingPayload(LannenexOnboardingPayloadEventObject.ENABLE_PRICE),
            PageTypes.OnboardingPageTypes.PAGE_TYPE_ONBOARDING2,
        )
        lannenexTracker.trackEvent(event)
    }

    /**
     * This uses the same SKIP object as trackPropositionScreenSkipClick. Only the page type,
     * onboarding2 here and onboarding1 there, tells the two skips apart.
     */
    override fun trackAhaMomentScreenSkipClick() {
        val event = createEvent(
            LannenexOnboardingPayloadEventName.CLICK,
            LannenexOnboardingPayload(LannenexOnboardingPayloadEventObject.SKIP),
            PageTypes.OnboardingPageTypes.PAGE_TYPE_ONBOARDING2,
        )
        lannenexTracker.trackEvent(event)
    }

    /**
     * Only the aha-moment screen reports a backward swipe, and no proposition-screen method sends
     * BACKWARD.
     */
    override fun trackAhaMomentScreenSwipeForBackward() {
        val event = createEvent(
            LannenexOnboardingPayloadEventName.SWIPE,
            LannenexOnboardingPayload(LannenexOnboardingPayloadEventObject.BACKWARD),
            PageTypes.OnboardingPageTypes.PAGE_TYPE_ONBOARDING2,
        )
        lannenexTracker.trackEvent(event)
    }

    /**
     * This differs from trackPropositionScreenSwipeForForward only in its page type, onboarding2
     * instead of onboarding1.
     */
    override fun trackAhaMomentScreenSwipeForForward() {
        val event = createEvent(
            LannenexOnboardingPayloadEventName.SWIPE,
            LannenexOnboardingPayload(LannenexOnboardingPayloadEventObject.FORWARD),
            PageTypes.OnboardingPageTypes.PAGE_TYPE_ONBOARDING2,
        )
        lannenexTracker.trackEvent(event)
    }

    /**
     * A view carries no payload object, so the page type alone identifies which screen was shown.
     */
    override fun trackAhaMomentScreenView() {
        val event = createViewEvent(PageTypes.OnboardingPageTypes.PAGE_TYPE_ONBOARDING2)
        lannenexTracker.trackEvent(event)
    }

    /**
     * CONTINUE is sent only from the proposition screen, on onboarding1.
     */
    override fun trackPropositionScreenContinueClick() {
        val event = createEvent(
            LannenexOnboardingPayloadEventName.CLICK,
            LannenexOnboardingPayload(LannenexOnboardingPayloadEventObject.CONTINUE),
            PageTypes.OnboardingPageTypes.PAGE_TYPE_ONBOARDING1,
        )
        lannenexTracker.trackEvent(event)
    }

    override fun trackPropositionScreenSkipClick() {
        val event = createEvent(
            LannenexOnboardingPayloadEventName.CLICK,
            LannenexOnboardingPayload(LannenexOnboardingPayloadEventObject.SKIP),
            PageTypes.OnboardingPageTypes.PAGE_TYPE_ONBOARDING1,
        )
        lannenexTracker.trackEvent(event)
    }

    /**
     * A forward swipe on the proposition screen is sent as SWIPE with FORWARD on onboarding1.
     */
    override fun trackPropositionScreenSwipeForForward() {
        val event = createEvent(
            LannenexOnboardingPayloadEventName.SWIPE,
            LannenexOnboardingPayload(LannenexOnboardingPayloadEventObject.FORWARD),
            PageTypes.OnboardingPageTypes.PAGE_TYPE_ONBOARDING1,
        )
        lannenexTracker.trackEvent(event)
    }

    /**
     * The proposition-screen view goes through the same path as trackAhaMomentScreenView, with
     * onboarding1 as its page type.
     */
    override fun trackPropositionScreenView() {
        val event = createViewEvent(PageTypes.OnboardingPageTypes.PAGE_TYPE_ONBOARDING1)
        lannenexTracker.trackEvent(event)
    }

    /**
     * Every click and swipe becomes type ACTION, and the event name is name.value. The payload is
     * passed in separately, so nothing checks that name and payload object belong together. A
     * pairing such as SWIPE with SKIP would be accepted.
     */
    private fun createEvent(
        name: LannenexOnboardingPayloadEventName,
        payload: LannenexOnboardingPayload,
        pageType: String,
    ): LannenexEvent {
        // The context and its reference are rebuilt on every call, so each event gets its own
        // context client and timestamp.
        return LannenexEvent(
            type = LannenexEventType.ACTION,
            name = name.value,
            payload = payload,
            context = LannenexEventContext(
                reference = LannenexEventReference(
                    vertical = Vertical.ONBOARDING.trackingName,
                    pageType = pageType,
                ),
                domain = applicationSettings.domain,
                client = lannenexTracker.createContextClient(),
            ),
            timestamp = ZonedDateTime.now(),
        )
    }

    /**
     * Screen views are VIEW events named "show" and pass no payload, so whatever default
     * LannenexEvent declares for payload applies. Every call creates a new context client and takes
     * the current time.
     */
    private fun createViewEvent(pageType: String): LannenexEvent {
        return LannenexEvent(
            type = LannenexEventType.VIEW,
            name = "show",
            context = LannenexEventContext(
                reference = LannenexEventReference(
                    vertical = Vertical.ONBOARDING.trackingName,
                    pageType = pageType,
                ),
                domain = applicationSettings.domain,
                client = lannenexTracker.createContextClient(),
            ),
            timestamp = ZonedDateTime.now(),
        )
    }
}
