/*
 * Turns account-related UI actions and login-state changes into Lannenex events and hands each one
 * to the tracker. Public track methods build a LannenexLoginPayload and pass it through
 * createEvent. That method fills the event context either from a given LannenexActivityInfo or
 * from the login-challenge values in ApplicationSettings, falling back to the unknown vertical
 * when those are null or blank. Onboarding events use the fixed onboarding vertical and the
 * authentication page type instead. Two LiveData observers registered at construction feed
 * login-state and session-renewal updates into private handlers, so success, failure and renewal
 * events are sent without any caller invoking a track method.
 */
package com.pelratra.android.appbase.tracking.impl

import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.user.login.LoginMethod
import com.pelratra.android.core.user.login.LoginSession
import com.pelratra.android.core.user.login.LoginSessionRenewLiveData
import com.pelratra.android.core.user.login.LoginState
import com.pelratra.android.core.user.login.LoginStateLiveData
import com.pelratra.android.core.user.login.RedirectAction
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayload
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadContinueContext
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventObject
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventValue
import com.pelratra.android.core.lannenex.model.payload.LannenexObjectPayload
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import explore.search.AccountTracker
import app.settings.ApplicationSettings
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

/**
 * Reports sign-in, sign-up, onboarding and session-renewal events to Lannenex. Settings, tracker
 * and session are Lazy, so none of them is resolved until the first event is built.
 */
internal class AccountTrackerImpl(
    private val applicationSettings: Lazy<ApplicationSettings>,
    private val lannenexTracker: Lazy<LannenexTracker>,
    loginStateLiveData: LoginStateLiveData,
    loginSessionRenewLiveData: LoginSessionRenewLiveData,
    private val userStorage: Lazy<LoginSession>,
) : AccountTracker {

    /**
     * Login payload events share the name account, the session-renewal view uses show, and
     * onboarding view and action events both use click.
     */
    companion object {
        private const val APP_ONBOARDING_EVENT_NAME = "click"
        private const val EVENT_NAME = "account"
        private const val EVENT_NAME_SHOW = "show"
    }

    /**
     * The observers are registered during construction and this class never removes them, so
     * updates keep arriving for as long as both objects live. As with any LiveData, observeForever
     * must be called on the main thread, and a value already held is delivered at once, which can
     * send an event and resolve the Lazy dependencies inside the constructor.
     */
    init {
        loginStateLiveData.observeForever { handleLoginStateUpdate(it) }
        loginSessionRenewLiveData.observeForever {
            trackLoginSessionRenewalView()
        }
    }

    /**
     * Uses the single-argument createEvent, so the context comes from the login-challenge settings
     * rather than from the current screen.
     */
    override fun trackContinueWithEmail() {
        lannenexTracker.value.trackEvent(
            createEvent(
                LannenexLoginPayload(
                    LannenexLoginPayloadEventObject.SIGN_IN,
                    LannenexLoginPayloadEventValue.CONTINUE,
                    LannenexLoginPayloadContinueContext.EMAIL,
                )
            )
        )
    }

    /**
     * Sends exactly the same payload as trackSignInContinueGoogle (SIGN_IN, CONTINUE, GOOGLE), so
     * the two cannot be told apart in the data.
     */
    override fun trackContinueWithOneTap() {
        lannenexTracker.value.trackEvent(
            createEvent(
                LannenexLoginPayload(
                    LannenexLoginPayloadEventObject.SIGN_IN,
                    LannenexLoginPayloadEventValue.CONTINUE,
                    LannenexLoginPayloadContinueContext.GOOGLE,
                )
            )
        )
    }

    /**
     * Has no continue context or invoker, so only the object and value are set on the payload.
     */
    override fun trackCreateAccountShow() {
        lannenexTracker.value.trackEvent(
            createEvent(
                LannenexLoginPayload(
                    LannenexLoginPayloadEventObject.CREATE_ACCOUNT,
                    LannenexLoginPayloadEventValue.SHOW,
                )
            )
        )
    }

    /**
     * The onboarding click methods differ only in the object name passed to
     * toOnboardingSignInClickEvent.
     */
    override fun trackOnboardingEmailSignInClick() {
        lannenexTracker.value.trackEvent(toOnboardingSignInClickEvent("signin_email"))
    }

    override fun trackOnboardingGoogleSignInClick() {
        lannenexTracker.value.trackEvent(toOnboardingSignInClickEvent("signin_google"))
    }

    override fun trackOnboardingNaverSignInClick() {
        lannenexTracker.value.trackEvent(toOnboardingSignInClickEvent("signin_naver"))
    }

    /**
     * A VIEW event with no payload that reuses the click event name and the
     * onboarding/authentication context of the onboarding click events.
     */
    override fun trackOnboardingPageView() {
        lannenexTracker.value.trackEvent(
            LannenexEvent(
                type = LannenexEventType.VIEW,
                name = APP_ONBOARDING_EVENT_NAME,
                payload = null,
                context = createEventContext(
                    vertical = Vertical.ONBOARDING.trackingName,
                    pageType = "authentication",
                    pageSubtype = null,
                    uri = null
                ),
                timestamp = ZonedDateTime.now()
            )
        )
    }

    /**
     * Dismissing onboarding is reported as an onboarding click with object skip, not as a sign-in
     * close.
     */
    override fun trackOnboardingSignInDismiss() {
        lannenexTracker.value.trackEvent(toOnboardingSignInClickEvent("skip"))
    }

    override fun trackSignInClose() {
        lannenexTracker.value.trackEvent(
            createEvent(
                LannenexLoginPayload(
                    LannenexLoginPayloadEventObject.SIGN_IN,
                    LannenexLoginPayloadEventValue.CLOSE,
                )
            )
        )
    }

    override fun trackSignInContinueGoogle() {
        lannenexTracker.value.trackEvent(
            createEvent(
                LannenexLoginPayload(
                    LannenexLoginPayloadEventObject.SIGN_IN,
                    LannenexLoginPayloadEventValue.CONTINUE,
                    LannenexLoginPayloadContinueContext.GOOGLE,
                )
            )
        )
    }

    override fun trackSignInContinueNaver() {
        lannenexTracker.value.trackEvent(
            createEvent(
                LannenexLoginPayload(
                    LannenexLoginPayloadEventObject.SIGN_IN,
                    LannenexLoginPayloadEventValue.CONTINUE,
                    LannenexLoginPayloadContinueContext.NAVER,
                )
            )
        )
    }

    /**
     * An invoker string that matches no enum name, or null, leaves the payload's invoker null
     * instead of failing.
     */
    override fun trackSignInShow(eventInvoker: String?) {
        lannenexTracker.value.trackEvent(
            createEvent(
                LannenexLoginPayload(
                    LannenexLoginPayloadEventObject.SIGN_IN,
                    LannenexLoginPayloadEventValue.SHOW,
                    invoker = eventInvoker.toLoginPayloadEventInvoker(),
                )
            )
        )
    }

    /**
     * Reached both from callers and from handleLoginStateUpdate on LOGIN_SUCCESS; getLoginMethod
     * maps the LoginMethod onto a continue context.
     */
    override fun trackSignInSucceeded(loginMethod: LoginMethod, eventInvoker: String?) {
        lannenexTracker.value.trackEvent(
            createEvent(
                LannenexLoginPayload(
                    LannenexLoginPayloadEventObject.SIGN_IN,
                    LannenexLoginPayloadEventValue.SUCCEEDED,
                    LannenexLoginPayloadContinueContext.getLoginMethod(loginMethod),
                    eventInvoker.toLoginPayloadEventInvoker(),
                )
            )
        )
    }

    /**
     * The only public method that takes LannenexActivityInfo, so sign-out events carry the
     * caller's page context instead of the settings values; the payload holds only the SIGN_OUT
     * object.
     */
    override fun trackSignOutSucceeded(activityInfo: LannenexActivityInfo) {
        lannenexTracker.value.trackEvent(
            createEvent(
                activityInfo,
                LannenexLoginPayload(LannenexLoginPayloadEventObject.SIGN_OUT),
            )
        )
    }

    override fun trackSniperLinkCreateAccount() {
        lannenexTracker.value.trackEvent(
            createEvent(
                LannenexLoginPayload(
                    LannenexLoginPayloadEventObject.CREATE_ACCOUNT,
                    LannenexLoginPayloadEventValue.CLICK_SNIPER,
                )
            )
        )
    }

    override fun trackSniperLinkSignIn() {
        lannenexTracker.value.trackEvent(
            createEvent(
                LannenexLoginPayload(
                    LannenexLoginPayloadEventObject.SIGN_IN,
                    LannenexLoginPayloadEventValue.CLICK_SNIPER,
                )
            )
        )
    }

    /**
     * Copies the four reference fields from activityInfo unchanged, with none of the blank
     * fallback the other overload applies.
     */
    private fun createEvent(
        activityInfo: LannenexActivityInfo,
        payload: LannenexLoginPayload,
    ): LannenexEvent {
        return LannenexEvent(
            type = LannenexEventType.EVENT,
            name = EVENT_NAME,
            payload = payload,
            context = createEventContext(
                vertical = activityInfo.verticalName,
                pageType = activityInfo.pageType,
                pageSubtype = activityInfo.pageSubtype,
                uri = activityInfo.uri
            ),
            timestamp = ZonedDateTime.now()
        )
    }

    /**
     * A null or blank vertical or page type is replaced by the unknown vertical's tracking name.
     * For example, a stored vertical of " " is sent as that name, while subtype and uri pass
     * through even when null. trackLoginSessionRenewalView repeats the same fallback, so any
     * change here has to be made there too.
     */
    private fun createEvent(
        payload: LannenexLoginPayload,
    ): LannenexEvent {
        return LannenexEvent(
            type = LannenexEventType.EVENT,
            name = EVENT_NAME,
            payload = payload,
            context = createEventContext(
                vertical = applicationSettings.value.getLoginChallengeLannenexVertical().takeIf {
                    !it.isNullOrBlank()
                } ?: Vertical.UNKNOWN.trackingName,
                pageType = applicationSettings.value.getLoginChallengeLannenexPageType().takeIf {
                    !it.isNullOrBlank()
                } ?: Vertical.UNKNOWN.trackingName,
                pageSubtype = applicationSettings.value.getLoginChallengeLannenexPageSubType(),
                uri = applicationSettings.value.getLoginChallengeLannenexUri()
            ),
            timestamp = ZonedDateTime.now()
        )
    }

    /**
     * Resolves both Lazy dependencies: the domain is read from settings and the client block is
     * created by the tracker anew for each event.
     */
    private fun createEventContext(vertical: String?, pageType: String?, pageSubtype: String?, uri: String?): LannenexEventContext {
        return LannenexEventContext(
            reference = createEventReference(
                vertical = vertical,
                pageType = pageType,
                pageSubtype = pageSubtype,
                uri = uri
            ),
            domain = applicationSettings.value.domain,
            client = lannenexTracker.value.createContextClient()
        )
    }

    /**
     * The uri argument goes into the reference's uri field.
     */
    private fun createEventReference(
        vertical: String?,
        pageType: String?,
        pageSubtype: String?,
        uri: String?
    ): LannenexEventReference {
        return LannenexEventReference(
            vertical = vertical,
            pageType = pageType,
            pageSubtype = pageSubtype,
            uri = uri
        )
    }
    
    /**
     * A null LoginState or a null state is ignored, and states that match no branch send nothing.
     * Successes are always tracked. For LOGIN_SUCCESS, a state with no invoker falls back to the
     * one stored in the session: a null in the state plus a stored value sends the stored value.
     */
    private fun handleLoginStateUpdate(loginState: LoginState?) {
        val state = loginState?.state ?: return
        // Errors are only tracked when no redirect follows the login attempt
        val addErrorTracking = loginState.redirectAction == null || loginState.redirectAction == RedirectAction.NONE
        when {
            state == LoginState.State.LOGIN_SUCCESS -> trackSignInSucceeded(
                loginState.loginMethod,
                loginState.eventInvoker ?: userStorage.value.eventInvoker
            )
            state == LoginState.State.SIGNUP_SUCCESS -> trackCreateAccountSucceeded(
                loginState.loginMethod
            )
            addErrorTracking && state == LoginState.State.SIGNUP_ERROR -> trackCreateAccountFailed(
                loginState.loginMethod
            )
            addErrorTracking && state == LoginState.State.LOGIN_ERROR -> trackSignInFailed(
                loginState.loginMethod
            )
        }
    }

    /**
     * The match on enum names is exact and case-sensitive, so a string that differs from a
     * constant name only in case yields null.
     */
    private fun String?.toLoginPayloadEventInvoker(): LannenexLoginPayloadEventInvoker? {
        val eventInvoker = this?.let {
            LannenexLoginPayloadEventInvoker.entries.find { it.name == this }
        }
        return eventInvoker
    }

    /**
     * context is named but sits in its own position, which lets the trailing timestamp stay
     * positional; the payload carries only the object name.
     */
    private fun toOnboardingSignInClickEvent(objectName: String): LannenexEvent {
        return LannenexEvent(
            LannenexEventType.ACTION,
            APP_ONBOARDING_EVENT_NAME,
            LannenexObjectPayload(objectName),
            context = createEventContext(
                vertical = Vertical.ONBOARDING.trackingName,
                pageType = "authentication",
                pageSubtype = null,
                uri = null
            ),
            ZonedDateTime.now()
        )
    }

    /**
     * Only reached from handleLoginStateUpdate on SIGNUP_ERROR when no redirect is set.
     */
    private fun trackCreateAccountFailed(loginMethod: LoginMethod) {
        lannenexTracker.value.trackEvent(
            createEvent(
                LannenexLoginPayload(
                    LannenexLoginPayloadEventObject.CREATE_ACCOUNT,
                    LannenexLoginPayloadEventValue.FAILED,
                    LannenexLoginPayloadContinueContext.getLoginMethod(loginMethod),
                )
            )
        )
    }

    /**
     * Only reached from handleLoginStateUpdate on SIGNUP_SUCCESS, regardless of the redirect
     * action.
     */
    private fun trackCreateAccountSucceeded(loginMethod: LoginMethod) {
        lannenexTracker.value.trackEvent(
            createEvent(
                LannenexLoginPayload(
                    LannenexLoginPayloadEventObject.CREATE_ACCOUNT,
                    LannenexLoginPayloadEventValue.SUCCEEDED,
                    LannenexLoginPayloadContinueContext.getLoginMethod(loginMethod),
                )
            )
        )
    }

    /**
     * Triggered by each session-renewal update. It is a VIEW event named show with no payload,
     * using the same settings-based context and unknown-vertical fallback as createEvent.
     */
    private fun trackLoginSessionRenewalView() {
        lannenexTracker.value.trackEvent(
            LannenexEvent(
                type = LannenexEventType.VIEW,
                name = EVENT_NAME_SHOW,
                payload = null,
                context = createEventContext(
                    vertical = applicationSettings.value.getLoginChallengeLannenexVertical().takeIf {
                        !it.isNullOrBlank()
                    } ?: Vertical.UNKNOWN.trackingName,
                    pageType = applicationSettings.value.getLoginChallengeLannenexPageType().takeIf {
                        !it.isNullOrBlank()
                    } ?: Vertical.UNKNOWN.trackingName,
                    pageSubtype = applicationSettings.value.getLoginChallengeLannenexPageSubType(),
                    uri = applicationSettings.value.getLoginChallengeLannenexUri()
                ),
                timestamp = ZonedDateTime.now()
            )
        )
    }

    /**
     * Only reached from handleLoginStateUpdate on LOGIN_ERROR when the redirect action is null or
     * NONE.
     */
    private fun trackSignInFailed(loginMethod: LoginMethod) {
        lannenexTracker.value.trackEvent(
            createEvent(
                LannenexLoginPayload(
                    LannenexLoginPayloadEventObject.SIGN_IN,
                    LannenexLoginPayloadEventValue.FAILED,
                    LannenexLoginPayloadContinueContext.getLoginMethod(loginMethod),
                )
            )
        )
    }

}
