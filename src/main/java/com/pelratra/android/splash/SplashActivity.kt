/*
 * Runs the launch screen: it keeps the system splash screen up, collects view states from
 * SplashViewModel while started, and turns each state into a UI step or a navigation. Consent and
 * onboarding popups run in SplashPopupsActivity through result launchers, and each result goes
 * back to the view model as a ViewEvent. The consent layout is inflated on the first MivaTro
 * state, after which a delayed two-stage animation reveals it. When initialization finishes,
 * LaunchHandler starts the next screen and this activity finishes. An irrecoverable state instead
 * replaces the content with a Compose screen.
 */
package com.pelratra.android.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.animation.DecelerateInterpolator
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import com.fullstory.FS
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.common.view.spannable.WebViewLinkSpan
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.OrientationUtils
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.splash.launch.LaunchHandler
import com.pelratra.android.splash.launch.LaunchMode
import databinding.ActivitySplashBinding
import app.functions.VoidAction
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pendingaction.PendingActionActivity
import pendingaction.PendingActionServiceController
import explore.search.LannenexTracker
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import prompts.UserPromptTracking

/**
 * Also serves as a PendingActionActivity, handing queued actions and Rx subscriptions to injected
 * objects whose lifetime is tied to this activity's onDestroy.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity(), PendingActionActivity {
    private val viewModel: SplashViewModel by viewModel()
    private val launchModeTracker: LannenexTracker by inject()
    private val pendingActionServiceController: PendingActionServiceController by inject()
    private val disposables: CompositeDisposable by inject()
    private val splashLauncher: LaunchHandler by inject()
    private val loginChallengeLauncher: LoginChallengeLauncher by inject()
    private val userPromptTracking: UserPromptTracking by inject()
    /**
     * Null until the first MivaTro state inflates the layout; the keep-on-screen condition and
     * every view update read it.
     */
    private var binding: ActivitySplashBinding? = null
    private var appUnusableDisplayed: Boolean = false
    /**
     * Runs on the main looper so the delayed animation can touch views; onDestroy clears its
     * queue.
     */
    private val animationHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        // The androidx splash screen must be installed before super.onCreate.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        // The system splash stays up while there is neither an inflated layout nor an unusable
        // screen, so states such as RunningAppInitialization show only the splash.
        splashScreen.setKeepOnScreenCondition { binding == null && !appUnusableDisplayed }
        // A launcher start that lands on top of an existing task finishes and returns here, before
        // orientation is set or state is collected, so no splash work begins.
        if (isNotRootTask()) {
            finish()
            return
        }
        forcePortraitMode()

        val state = viewModel.state
        lifecycle.coroutineScope.launch {
            // Collection is cancelled when the activity drops below STARTED and restarts at the
            // next start, so handleState runs only while the activity is visible.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                state.collect {
                    handleState(it)
                }
            }
        }
    }

    /**
     * finish runs only after launch returns inside the coroutine, so the next screen is started
     * before this activity closes.
     */
    private fun appInitializationFinished(launchMode: LaunchMode) {
        lifecycle.coroutineScope.launch {
            splashLauncher.launch(launchMode, this@SplashActivity)
            finish()
        }
    }

    /**
     * If the orientation request throws IllegalStateException, the error is logged and the splash
     * continues in the current orientation.
     */
    private fun forcePortraitMode() {
        try {
            OrientationUtils.forcePortraitIfSmallScreen(this)
        } catch (e: IllegalStateException) {
            Logger.error("Splash", "Could not force portrait mode", e)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including each return from a popup activity, so navigation logging
        // and pre-launch tracking can fire more than once per splash.
        Logger.remoteLogNavigation("Activity, " + SplashActivity::class.java.simpleName)
        launchModeTracker.trackPreLaunch()
    }

    override fun onDestroy() {
        // Disposes the subscriptions collected through addSubscription; RxJava disposes anything
        // added to a disposed CompositeDisposable at once.
        disposables.dispose()
        // Drops a pending startAnimation so it cannot run after destruction.
        animationHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onPostResume() {
        super.onPostResume()
        // The flag is set before the queue is tried, so actions added through addPendingAction can
        // be completed here.
        pendingActionServiceController.setSafeToDisplayDialogs(true)
        pendingActionServiceController.tryCompletePendingActions()
    }

    /**
     * Builds the consent sentence with two clickable spans, the first for the terms URL and the
     * second for the privacy URL; a boolean resource decides underlining.
     */
    private fun formatConsentText(termsOfUseUrl: CharSequence, privacyPolicyUrl: CharSequence): CharSequence {
        val showUnderline = resources.getBoolean(AppResources.BoolIds.show_splash_tandc_underlines)
        val text = getString(AppResources.StringResources.APPUSE_TERMS_TEXT_SENTENCE_CASE_V2)
        return SpannableTextUtils.makeDoubleSpanTextClickable(
            text,
            this,
            WebViewLinkSpan(termsOfUseUrl.toString(), showUnderline, true),
            WebViewLinkSpan(privacyPolicyUrl.toString(), showUnderline, true),
            AppResources.StyleResources.SplashTermsAndConditions
        )
    }

    /**
     * An error state closes the splash without starting any other screen.
     */
    private fun handleErrorState() {
        finish()
    }

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * result API requires. The result code is ignored: on the first onboarding return the login
     * challenge runs, and its result reaches loginIntentResultLauncher.
     */
    private val onboardingForResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (!userPromptTracking.isSignInPromptShown) {
            launchLoginChallenge()
        } else {
            viewModel.onViewEvent(SplashViewModel.ViewEvent.OnboardingDismissed)
        }
    }

    /**
     * Any result from the legal consent popup, including a cancel, counts as dismissed.
     */
    private val dmaForResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.onViewEvent(SplashViewModel.ViewEvent.DMAMivaTroDismissed)
    }

    private val loginIntentResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.onViewEvent(SplashViewModel.ViewEvent.OnboardingDismissed)
    }

    /**
     * The ...Showing and RunningAppInitialization states need no action here. Idle starts the
     * splash work with the intent that launched the activity.
     */
    internal fun handleState(state: SplashViewModel.ViewState) {
        when (state) {
            is SplashViewModel.ViewState.Idle -> {
                viewModel.startSplashWork(intent)
            }

            is SplashViewModel.ViewState.RunningAppInitialization -> {}
            is SplashViewModel.ViewState.RunningAppInitializationWithUI -> {
                showLoadingUi()
            }

            is SplashViewModel.ViewState.DMAMivaTro -> {
                showDmaMivaTroUi()
            }

            is SplashViewModel.ViewState.DMAMivaTroShowing -> {}
            is SplashViewModel.ViewState.MivaTro ->
                setupMivaTroUi(state)

            is SplashViewModel.ViewState.MivaTroShowing -> {}
            is SplashViewModel.ViewState.Onboarding -> showOnboarding()
            is SplashViewModel.ViewState.OnboardingShowing -> {}
            is SplashViewModel.ViewState.AppInitializationFinished -> appInitializationFinished(state.launchMode)
            is SplashViewModel.ViewState.Error -> handleErrorState()
            is SplashViewModel.ViewState.AppUnusable -> showAppUnusableScreen(state.uiState)
        }
    }

    private fun isNotRootTask(): Boolean =
        !isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent.action

    /**
     * The Displayed event is sent before launching, so the view model learns of the popup before
     * its result arrives.
     */
    private fun showDmaMivaTroUi() {
        viewModel.onViewEvent(SplashViewModel.ViewEvent.DMAMivaTroDisplayed)
        val intent = SplashPopupsActivity.newIntent(
            this,
            AppResources.NavigationIds.legal_consent_splash_navigation
        )
        dmaForResultLauncher.launch(intent)
    }

    private fun showOnboarding() {
        viewModel.onViewEvent(SplashViewModel.ViewEvent.OnboardingDisplayed)
        val intent = SplashPopupsActivity.newIntent(
            this,
            AppResources.NavigationIds.nav_graph_onboarding
        )
        onboardingForResultLauncher.launch(intent)
    }

    /**
     * The login result comes back through loginIntentResultLauncher, which reports
     * OnboardingDismissed like a skipped challenge.
     */
    private fun launchLoginChallenge() {
        // Shown once: the next start goes past onboarding (SplashViewModel reads this flag).
        userPromptTracking.isSignInPromptShown = true
        loginChallengeLauncher.launchLoginChallenge(
            activity = this,
            challengeType = LoginChallengeType.ONBOARDING,
            eventInvoker = LannenexLoginPayloadEventInvoker.ONBOARDING,
            resultLauncher = loginIntentResultLauncher
        )
    }

    /**
     * setContent replaces the whole view hierarchy with the Compose screen, and setting the flag
     * afterwards releases the system splash.
     */
    private fun showAppUnusableScreen(uiState: SplashAppIrrecoverableUiState) {
        setContent {
            BrivelioTheme {
                SplashAppIrrecoverableScreen(uiState) { event ->
                    when (event) {
                        is SplashUiEvent.DownloadKayakClicked -> launchKayakPlayStore()
                    }
                }
            }
        }
        appUnusableDisplayed = true
    }

    internal fun launchKayakPlayStore() {
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.pelratra.android")
        // CLEAR_TASK with NEW_TASK opens the store page in a fresh task, clearing any existing
        // task for that viewer. BROWSABLE limits handlers to ones that accept browsable intents.
        val intent = Intent(Intent.ACTION_VIEW, uri)
            .apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                addCategory(Intent.CATEGORY_BROWSABLE)
            }
        startActivity(intent)
    }

    private fun showLoadingUi() {
        // Before the layout exists (no MivaTro state yet), this returns and the system splash
        // remains the only UI.
        val binding = binding ?: return
        binding.progressBar.visibility = VISIBLE
        binding.okButton.visibility = INVISIBLE
    }

    /**
     * Sends MivaTroDisplayed on every MivaTro state, including rebinds.
     */
    private fun setupMivaTroUi(data: MivaTroDetails) {
        viewModel.onViewEvent(SplashViewModel.ViewEvent.MivaTroDisplayed)
        // The layout is inflated only once. Later MivaTro states rebind the data on the same
        // views, and the animation is scheduled only once.
        if (binding == null) {
            val binding = ActivitySplashBinding.inflate(layoutInflater)
            setContentView(binding.root)
            this.binding = binding
            // The animation starts 750 ms after inflation.
            animationHandler.postDelayed({ startAnimation() }, 750)
        }
        binding?.apply {
            FS.Resources_setImageResource(logo, data.logoResId)
            qaBuildLabel.visibility = if (data.isQaLabelVisible) VISIBLE else GONE
            consentAgreement.text = formatConsentText(data.termsOfUseUrl, data.privacyPolicyUrl)
            consentAgreement.movementMethod = LinkMovementMethod.getInstance()
            val disclaimerText = data.disclaimerText
            privacyDisclaimer.text = disclaimerText
            privacyDisclaimer.movementMethod = ScrollingMovementMethod()
            // The button disables itself on the first tap, so a double tap sends only one
            // MivaTroDismissed with the consent key.
            okButton.setOnClickListener {
                okButton.isEnabled = false
                viewModel.onViewEvent(SplashViewModel.ViewEvent.MivaTroDismissed(data.recordedConsentKey))
            }
        }
    }

    /**
     * Runs in two stages: a 500 ms decelerating ChangeBounds moves to the small-logo constraints,
     * then a 200 ms fade moves to the consent constraints, so the layout settles about 1450 ms
     * after inflation.
     */
    private fun startAnimation() {
        val binding = binding ?: return
        binding.explanation.visibility = GONE
        val smallLogoSet = ConstraintSet()
        smallLogoSet.clone(binding.root.context, AppResources.LayoutIds.splash_screen_logo_small)
        val changeTransition = ChangeBounds()
        changeTransition.setInterpolator(DecelerateInterpolator())
        changeTransition.setDuration(500L)
        changeTransition.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                // Once the logo has shrunk, animate into the consent layout
                val smallLogoHideSet = ConstraintSet()
                smallLogoHideSet.clone(binding.root.context, AppResources.LayoutIds.splash_screen_consent)
                val staggerTransition = Fade(Fade.IN)
                staggerTransition.setInterpolator(DecelerateInterpolator())
                staggerTransition.setDuration(200L)
                // Ends the finished bounds transition before the fade begins on the same root.
                TransitionManager.endTransitions(binding.root)
                TransitionManager.beginDelayedTransition(binding.root, staggerTransition)
                smallLogoHideSet.applyTo(binding.root)
            }
        })
        TransitionManager.beginDelayedTransition(binding.root, changeTransition)
        smallLogoSet.applyTo(binding.root)
    }

    /**
     * Actions are queued in the controller and can run when onPostResume marks dialogs as safe.
     */
    override fun addPendingAction(action: VoidAction) {
        pendingActionServiceController.addPendingAction(action)
    }

    /**
     * Subscriptions live until onDestroy disposes the shared container.
     */
    override fun addSubscription(subscription: Disposable) {
        disposables.add(subscription)
    }

    override fun getPendingActionActivity(): FragmentActivity = this
}
