/*
 * Runs the splash screen as a state machine whose current ViewState is kept in the
 * SavedStateHandle under "viewState" and exposed as a StateFlow. startSplashWork stores the launch
 * intent and, starting only from Idle, first checks whether the app is unusable, then whether a
 * privacy consent screen is needed, and otherwise starts initialization straight away. Consent and
 * onboarding screens report back through onViewEvent, which moves the displayed and dismissed
 * states forward and, after consent, resumes initialization. Initialization runs the initializer
 * groups alongside the active trip and flight-tracker lookups, resolves a LaunchMode, and ends in
 * Onboarding or AppInitializationFinished, with Error when the outer run fails.
 */
package com.pelratra.android.splash

import android.app.Application
import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.pelratra.android.AppConfiguration
import com.pelratra.android.AttributionManager
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.data.legal.MivaTroSettings
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.core.server.model.business.ConsentRegion
import com.pelratra.android.core.util.Logger
import com.pelratra.android.initialization.AppInitializersRunner
import com.pelratra.android.initialization.Initializer
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.android.splash.launch.LaunchMode
import com.pelratra.android.splash.launch.LaunchModeDeterminer
import com.pelratra.android.trips.common.SuspendingStringSource
import com.pelratra.android.trips.details.GetActiveTripIdUseCase
import com.pelratra.core.coroutines.handleException
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.awaitSingleOrNull
import kotlinx.parcelize.Parcelize
import prompts.UserPromptTracking
import server.GeoIpCountryProvider
import app.settings.ApplicationSettings
import app.init.trace.InitStage
import app.init.trace.InitTracing
import java.util.Locale

/**
 * The constructor is internal, so instances are created inside this module; initializers is passed
 * unchanged, together with the stored intent, to initializersRunner.
 */
class SplashViewModel internal constructor(
    app: Application,
    private val savedStateHandle: SavedStateHandle,
    private val intentParser: SplashLaunchParser,
    private val launchModeDeterminer: LaunchModeDeterminer,
    private val getActiveTripIdUseCase: GetActiveTripIdUseCase,
    private val splashLogoResId: Int,
    private val appSettings: ApplicationSettings,
    private val appSettingsRepository: MutablePreferences,
    private val legalConfig: LegalSettings,
    private val mivaTroSettings: MivaTroSettings,
    private val buildConfigHelper: AppConfiguration,
    private val attributionManager: AttributionManager,
    private val initializersRunner: AppInitializersRunner,
    private val initializers: List<List<Initializer>>,
    private val flightTrackerUseCase: SuspendingStringSource,
    private val userPromptTracking: UserPromptTracking,
    private val geoIpForServerProvider: GeoIpCountryProvider,
    private val appUnusableTracker: AppUnusableTracker
) : BaseViewModel(app) {

    /**
     * Because the flow reads from SavedStateHandle, a restored process resumes from the last saved
     * state and Idle is only the default; the cast makes the flow's type StateFlow<ViewState>
     * rather than one of Idle.
     */
    val state = savedStateHandle.getStateFlow("viewState", ViewState.Idle as ViewState)

    /**
     * Each event launches its own coroutine, so a requireState mismatch throws inside that
     * coroutine; the two dismissed events start initialization without checking the current state.
     */
    fun onViewEvent(event: ViewEvent) = viewModelScope.launch {
        when (event) {
            ViewEvent.MivaTroDisplayed -> {
                // This is valid only from MivaTro; any other state makes requireState throw.
                requireState<ViewState.MivaTro> { updateState(ViewState.MivaTroShowing) }
            }

            is ViewEvent.MivaTroDismissed -> {
                // Persists the consent key, then runs initialization while the consent UI is still
                // on screen.
                acceptPrivacyPolicy(event.recordedConsentKey)
            }

            ViewEvent.DMAMivaTroDisplayed -> {
                // Accepted only while the state is DMAMivaTro; any other state makes requireState
                // throw.
                requireState<ViewState.DMAMivaTro> { updateState(ViewState.DMAMivaTroShowing) }
            }

            ViewEvent.DMAMivaTroDismissed -> {
                acceptDMAPrivacyPolicy()
            }

            ViewEvent.OnboardingDisplayed -> {
                // Carries the launch mode into OnboardingShowing so dismissal can finish with the
                // same destination.
                requireState<ViewState.Onboarding> { updateState(ViewState.OnboardingShowing(it.launchMode)) }
            }

            ViewEvent.OnboardingDismissed -> {
                requireState<ViewState.OnboardingShowing> { onboardingDismissed(it) }
            }
        }
    }

    /**
     * Runs the app initialization for the intent the splash screen was started with and publishes the resulting
     * launch mode.
     */
    internal suspend fun startAppInitialization(isConsentShown: Boolean = false, isDMAConsent: Boolean = false) {
        // For example, after the plain consent screen (true, false) the state is
        // RunningAppInitializationWithUI, while after the DMA screen (true, true) or with no
        // consent screen (false) it is RunningAppInitialization.
        updateState(
            if (isConsentShown && !isDMAConsent) {
                ViewState.RunningAppInitializationWithUI
            } else {
                ViewState.RunningAppInitialization
            }
        )
        val stage = InitStage.Splash(isConsentShown)
        InitTracing.onStageStarted(stage)

        // startSplashWork saves the intent before any path reaches here; if it is absent,
        // requireNotNull throws and every caller in this class catches that and shows Error.
        val intent = requireNotNull(savedStateHandle.get<Intent>("intent"))
        // Only VIEW intents are passed to attribution, with their data URI, which may be null.
        if (intent.action == Intent.ACTION_VIEW) {
            attributionManager.track(intent.data)
        }
        // The parsed LaunchMode may be null and is only a hint that launchModeDeterminer.determine
        // receives later.
        val destination = intentParser.parse(context, intent)

        // onStageFinished is reached only if nothing above throws, so a failed run leaves the
        // stage started but not finished.
        initPreRequisites(intent, destination)

        InitTracing.onStageFinished(stage)
    }

    /**
     * Unlike acceptPrivacyPolicy, the DMA path records no consent key before initializing.
     */
    private suspend fun acceptDMAPrivacyPolicy() {
        suspendRunCatching {
            startAppInitialization(true, true)
        }.onFailure {
            Logger.error("Splash", "App initialization failed", it)
            updateState(ViewState.Error)
        }
    }

    /**
     * Consent is saved before initialization starts, so a later initialization failure does not
     * undo it.
     */
    private suspend fun acceptPrivacyPolicy(recordedConsentKey: String) {
        appSettingsRepository.setPrivacyPolicyConsentGiven(recordedConsentKey)
        suspendRunCatching {
            startAppInitialization(true, false)
        }.onFailure {
            Logger.error("Splash", "App initialization failed", it)
            updateState(ViewState.Error)
        }
    }

    fun startSplashWork(intent: Intent) {
        // Only the first call from Idle does any work; repeat calls, including one after a
        // restored Error or finished state, are ignored.
        if (state.value != ViewState.Idle) return

        // Saved so that startAppInitialization can read it later, also after the consent screens
        // have been shown and dismissed.
        savedStateHandle["intent"] = intent
        doKickOff()
    }

    private fun doKickOff() {
        viewModelScope.launch(handleException()) {
            // The unusable check runs before the consent check, so an unusable app never shows a
            // consent screen.
            val irrecoverableReason = checkIrrecoverableCases()
            if (irrecoverableReason != null) {
                SplashAppIrrecoverableUiState(irrecoverableReason)
                    .let(ViewState::AppUnusable)
                    .let(::updateState)
                return@launch
            }

            val privacyBanner = legalConfig.privacyBanner
            val isPrivacyBannerMissing = privacyBanner == null
            val isConsentRecorded = mivaTroSettings.isConsentRecordedForPrivacyPolicy(privacyBanner)
            // The consent screen is shown only when a banner exists and its consent is not yet
            // recorded; with no banner, initialization starts directly, and requireNotNull cannot
            // fail here because of the null check above.
            if (!isPrivacyBannerMissing && !isConsentRecorded) {
                toViewState(requireNotNull(privacyBanner)).let(::updateState)
                return@launch
            }

            suspendRunCatching {
                startAppInitialization()
            }.onFailure {
                Logger.error("Splash", "App initialization failed", it)
                updateState(ViewState.Error)
            }
        }
    }

    /**
     * Returns the string resource of the reason why the app can't be used, or null if it can be used.
     */
    private suspend fun checkIrrecoverableCases(): Int? = when {
        // Branches are tried top to bottom: the first flag is always usable, the second is always
        // unusable and calls the tracker on every check, the third checks the server geo-IP
        // country, and the rest check the device locale.
        buildConfigHelper.isKayak -> null
        buildConfigHelper.isMundi -> {
            appUnusableTracker.trackMundiSunsetDisplayed()
            R.string.IRRECOVERABLE_REASON_SUNSET
        }
        // takeIf keeps the region reason only when the country equals "KE" ignoring case; a null
        // geo-IP result becomes an empty string, does not match, and gives null, so the app stays
        // usable.
        buildConfigHelper.isHotelscombined -> R.string.IRRECOVERABLE_REASON_REGION.takeIf {
            geoIpForServerProvider.fetchGeoIpCountryCode().awaitSingleOrNull().orEmpty()
                .equals("KE", true)
        }

        else -> R.string.IRRECOVERABLE_REASON_REGION.takeIf {
            // This uses the device locale's country, not a network lookup.
            Locale.getDefault().country.equals("KE", true)
        }
    }

    /**
     * Regions with consent categories get the DMA screen, which carries no key; for any other
     * region recordedConsentKey must be non-null, and this runs outside suspendRunCatching in
     * doKickOff, so a null key is not turned into Error.
     */
    private fun toViewState(consentRegion: ConsentRegion): ViewState {
        if (consentRegion.hasConsentCategories) {
            return ViewState.DMAMivaTro
        }

        return ViewState.MivaTro(
            recordedConsentKey = requireNotNull(consentRegion.recordedConsentKey),
            disclaimerText = when (consentRegion) {
                // Only these two regions get disclaimer text; every other region gets null.
                ConsentRegion.China -> getString(R.string.APPUSE_CHINA_DISCLAIMER)
                ConsentRegion.SouthKorea -> getString(R.string.APPUSE_KOREA_DISCLAIMER)
                else -> null
            },
            logoResId = splashLogoResId,
            termsOfUseUrl = appSettings.getServerUrl(legalConfig.termsOfUsePath) ?: "",
            privacyPolicyUrl = appSettings.getServerUrl(legalConfig.privacyPolicyPath) ?: "",
            isQaLabelVisible = buildConfigHelper.isAdminModeEnabled,
        )
    }

    private suspend fun initPreRequisites(intent: Intent, launchMode: LaunchMode?) = coroutineScope {
        // The three lookups start concurrently, and the trip and flight-tracker results are
        // awaited only after initialization completes.
        val appInitialization = async { initializersRunner.run(intent, initializers) }
        val activeTripId = async { getActiveTripIdUseCase() }
        val activeFlightTrackerId = async { flightTrackerUseCase() }
        val destination = suspendRunCatching {
            // The launch mode is only resolved once the app initialization has finished
            appInitialization.await()
            launchModeDeterminer.determine(
                context,
                intent,
                launchMode,
                activeTripId.await(),
                activeFlightTrackerId.await()
            )
        }.getOrElse { error ->
            Logger.error("Splash", "Failed to complete initialisation, launching front door", error)
            // A failure raised inside the block ends in the default launch mode instead of Error,
            // so the user still leaves the splash screen.
            launchModeDeterminer.defaultLaunchMode
        }
        Logger.debug(message = "SplashLauncher mode: $destination")
        Logger.remoteLogNavigation("Splash, Launching: ${destination.launchModeTracking}")
        // Onboarding is shown only while the sign-in prompt has never been shown; otherwise the
        // splash finishes directly with the resolved destination.
        val userPromptsWereShownPreviously = userPromptTracking.isSignInPromptShown
        val state = if (userPromptsWereShownPreviously) {
            ViewState.AppInitializationFinished(destination)
        } else {
            ViewState.Onboarding(destination)
        }
        updateState(state)
    }

    private fun onboardingDismissed(currentState: ViewState.OnboardingShowing) {
        // Finishes with the launch mode resolved before onboarding, so nothing is computed again
        // here.
        updateState(ViewState.AppInitializationFinished(currentState.launchMode))
    }

    /**
     * The reified T allows a runtime is-check against the sealed subtype; on a mismatch error()
     * throws an IllegalStateException naming the expected and actual classes.
     */
    private inline fun <reified T : ViewState> requireState(thenDo: (T) -> Unit) {
        when (val state = state.value) {
            is T -> thenDo(state)
            else -> error("Expected ${T::class.simpleName}, but was ${state::class.simpleName}")
        }
    }

    /**
     * Every transition goes through here; writing the key is what updates the state flow, and
     * name() gives the logged label.
     */
    private fun updateState(state: ViewState) {
        Logger.debug("SplashState", state.name())
        savedStateHandle["viewState"] = state
    }

    sealed interface ViewEvent {
        fun name(): String

        data object DMAMivaTroDisplayed : ViewEvent {
            override fun name() = "DMA legal consent displayed"
        }

        data object DMAMivaTroDismissed : ViewEvent {
            override fun name() = "DMA legal consent dismissed"
        }

        data class MivaTroDismissed(val recordedConsentKey: String) : ViewEvent {
            override fun name() = "Legal consent dismissed"
        }

        data object MivaTroDisplayed : ViewEvent {
            override fun name() = "Legal consent displayed"
        }

        data object OnboardingDismissed : ViewEvent {
            override fun name() = "Onboarding dismissed"
        }

        data object OnboardingDisplayed : ViewEvent {
            override fun name() = "Onboarding displayed"
        }
    }

    /**
     * States are Parcelable so SavedStateHandle can store them across process death.
     */
    sealed interface ViewState : Parcelable {
        fun name(): String

        // Initial state. Nothing happens.
        @Parcelize
        data object Idle : ViewState {
            override fun name() = "Idle"
        }

        @Parcelize
        data class Onboarding(val launchMode: LaunchMode) : ViewState {
            override fun name() = "Onboarding"
        }

        @Parcelize
        data class OnboardingShowing(val launchMode: LaunchMode) : ViewState {
            override fun name() = "Onboarding Showing"
        }

        // App is initializing.
        @Parcelize
        data object RunningAppInitialization : ViewState {
            override fun name() = "Running App Initialization"
        }

        /**
         * The same as [RunningAppInitialization], but in this case the screen contents are obscured by privacy
         * policy disclaimer.
         */
        @Parcelize
        data object RunningAppInitializationWithUI : ViewState {
            override fun name() = "Running App Initialization with UI"
        }

        // App initialization is finished.
        @Parcelize
        data class AppInitializationFinished(val launchMode: LaunchMode) : ViewState {
            override fun name() = "App Initialization Finished"
        }

        @Parcelize
        data object MivaTroShowing : ViewState {
            override fun name() = "Legal Consent Showing"
        }

        @Parcelize
        data object DMAMivaTroShowing : ViewState {
            override fun name() = "DMA Legal Consent Showing"
        }

        @Parcelize
        data object Error : ViewState {
            override fun name() = "Error"
        }

        @Parcelize
        data class AppUnusable(
            val uiState: SplashAppIrrecoverableUiState
        ) : ViewState {
            override fun name() = "App Unusable"
        }

        /**
         * The Legal Consent screen is showing with legal consent from the associated [MivaTroDetails].
         */
        @Parcelize
        data class MivaTro(
            override val logoResId: Int,
            override val termsOfUseUrl: CharSequence,
            override val privacyPolicyUrl: CharSequence,
            override val disclaimerText: CharSequence?,
            override val isQaLabelVisible: Boolean,
            override val recordedConsentKey: String
        ) : ViewState, MivaTroDetails {
            override fun name() = "Legal Consent"
        }

        /**
         * Carries no key, which matches acceptDMAPrivacyPolicy saving no consent before it
         * initializes.
         */
        @Parcelize
        data object DMAMivaTro : ViewState {
            override fun name() = "DMA Legal Consent"
        }
    }
}
