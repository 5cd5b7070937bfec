/*
 * Drives the home screen tab: it inflates a data-bound layout with a collapsing app bar, a row of
 * vertical tabs, a search field or embedded search forms, and a feed RecyclerView, all fed by
 * FrontDoorViewModel. onCreateView puts the flight, stay and car form view models into their
 * embedded context and onDestroyView clears it again, so the two must stay paired. onViewCreated
 * registers LiveData and Flow observers that turn view-model commands into activity launches,
 * dialogs, snackbars, navigation and animations. The app bar's scroll offset drives tab icon fades
 * and header translations, and those values are saved to the instance state Bundle and restored
 * from it.
 */
package com.pelratra.android.frontdoor

import actions.bindTo
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import baggage.BagScannerHelper
import bridge.BagScannerBridge
import com.android.kayak.talralio.TalraLioActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.pelratra.android.R
import com.pelratra.android.account.history.AccountHistoryActivity
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeOrigin
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.CommonServiceProvider
import com.pelratra.android.common.PermissionsResult
import com.pelratra.android.common.ui.lifecycle.bindTo
import com.pelratra.android.common.uicomponents.KayakAlertDialog.AlertDialogBuilder
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.NavigationDelegateImpl
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseTabFragment
import com.pelratra.android.core.ui.tooling.view.dpToPx
import com.pelratra.android.core.ui.tooling.view.executeWhenLaidOut
import com.pelratra.android.core.ui.tooling.view.updateTopMargin
import com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewTooling
import com.pelratra.android.core.ui.tooling.widget.recyclerview.SpacingDecoration
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.core.lannenex.service.LannenexService
import com.pelratra.android.databinding.FrontDoorBinding
import com.pelratra.android.lorrazo.viewmodels.DynamicUnitViewModel
import com.pelratra.android.frontdoor.searchforms.SearchFormBottomSheet
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormActivity
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormContext
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormViewModel
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormActivity
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormContext
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormViewModel
import com.pelratra.android.frontdoor.searchforms.symetor.SymeTorSearchFormActivity
import com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormActivity
import com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel
import com.pelratra.android.frontdoor.searchforms.hotel.StaysSearchFormContext
import com.pelratra.android.frontdoor.searchforms.packages.PackageSearchFormActivity
import com.pelratra.android.navigation.MainViewModel
import com.pelratra.android.navigation.NavigationActions
import com.pelratra.android.newflighttracker.FlightTrackerSearchActivity
import com.pelratra.android.notification.center.ui.AccountNotificationsFragment
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.preferences.livedata.ServerStaticPropertiesLiveData
import com.pelratra.android.search.raldalix.model.SymeTorSearchParams
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams
import impressions.ImpressionType
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import rating.RatingDialogHandler
import reminders.VestigoReminderTracker
import lannenex.LannenexTracker

/**
 * Navigation calls are delegated to NavigationDelegateImpl, and registerNavigation in onCreateView
 * connects it to the view model before any observer is registered in onViewCreated.
 */
class FrontDoorFragment : BaseTabFragment(), NavigationHost by NavigationDelegateImpl() {

    /**
     * Set in onCreateView and nulled in onDestroyView; callbacks that may run after the view is
     * gone, such as posted runnables, animator ends and the impression listener, read this field
     * instead of the throwing binding getter.
     */
    private var _binding: FrontDoorBinding? = null
    /**
     * Kept so setupAppBarBehaviour can remove the previous listener before adding a new one;
     * without that, each re-run would stack another listener on the app bar.
     */
    private var offSetListener: AppBarLayout.OnOffsetChangedListener? = null
    /**
     * Kept for the same removal step as offSetListener, for the impression listener.
     */
    private var impressionListener: AppBarLayout.OnOffsetChangedListener? = null

    private val viewModel: FrontDoorViewModel by viewModel()
    private val flightFormViewModel: FlightSearchFormViewModel by activityViewModel()
    private val hotelFormViewModel: HotelSearchFormViewModel by activityViewModel()
    private val carFormViewModel: CarSearchFormViewModel by activityViewModel()
    private val mainViewModel: MainViewModel by activityViewModel()
    private val lannenexActivityMonitor: LannenexService by inject()
    private val loginChallengeLauncher: LoginChallengeLauncher by inject()
    private val visiblePositionMeasurement: RecyclerViewTooling by inject()
    private val appConfig: AppFeatureConfig by inject()
    private val lannenexTracker: LannenexTracker by inject()
    private val lannenexReminderOnSavedResultsTracker: VestigoReminderTracker by inject()
    private val frontDoorStorage: FrontDoorStorage by inject()
    private val currencyRepository: CurrencyRepository by inject()
    /**
     * Created on first access with the host activity, so it must not be touched before attach;
     * NONE skips locking, so it must only be used from the main thread.
     */
    private val appUpdateManager: AppUpdateManager by lazy(LazyThreadSafetyMode.NONE) {
        AppUpdateManagerFactory.create(requireActivity())
    }
    /**
     * The view model receives the same manager instance through Koin parameters as the one
     * listenInAppUpdate uses to start the update flow.
     */
    private val inAppUpdateViewModel: InAppUpdateViewModel by viewModel(parameters = { parametersOf(appUpdateManager) })
    private val handler: RatingDialogHandler by inject()
    private val permissionsDelegate: CommonServiceProvider by inject()

    private val args: FrontDoorFragmentArgs by navArgs()

    /**
     * Throws between onDestroyView and the next onCreateView, so it may only be used from code
     * that runs while the view exists.
     */
    private val binding: FrontDoorBinding get() = _binding!!

    /**
     * Built on first access and attached to the icon once, in setupNotificationsCenter. With
     * maxCharacterCount 3 the Material badge caps its text, so a count of 150 is shown as 99+.
     */
    private val notificationsBadge by lazy(LazyThreadSafetyMode.NONE) {
        BadgeDrawable.create(requireContext()).apply {
            backgroundColor = ContextCompat.getColor(
                requireContext(),
                R.color.background_negative_default
            )
            badgeTextColor = ContextCompat.getColor(
                requireContext(),
                R.color.background_alt_inverted_content
            )
            verticalOffset = resources.getDimensionPixelSize(R.dimen.gap_xxx_small)
            horizontalOffset = resources.getDimensionPixelSize(R.dimen.gap_x_small)
            maxCharacterCount = MAX_CHARACTERS_NOTIFICATION_BADGE
        }
    }

    // Running tab switch animations, cancelled before a new switch starts.
    private val animations = mutableListOf<Animator>()

    /**
     * The theme is chosen on the context before super.onAttach so views inflated later pick up the
     * regionalized or the default transparent status bar style; changing it after inflation would
     * not restyle views that already exist.
     */
    override fun onAttach(context: Context) {
        if (viewModel.isRegionalizedHeader) {
            context.setTheme(R.style.KayakMaterialTheme_Regionalized_TransparentStatusBar)
        } else {
            context.setTheme(R.style.KayakMaterialTheme_Cheddar_TransparentStatusBar)
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FrontDoorBinding.inflate(inflater, container, false)
        registerNavigation(this, viewModel)
        // These view models are activity-scoped and outlive this view, which is why the embedded
        // context set here is cleared again in onDestroyView.
        flightFormViewModel.updateContext(FlightSearchFormContext.EmbeddedFrontDoor)
        hotelFormViewModel.updateContext(StaysSearchFormContext.EmbeddedFrontDoor)
        carFormViewModel.updateContext(CarSearchFormContext.EmbeddedFrontDoor)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        flightFormViewModel.clearFormContext()
        hotelFormViewModel.clearFormContext()
        carFormViewModel.clearFormContext()
        // Cancels running tab switch animators, whose end listeners would otherwise call onEnd and
        // touch the feed after the view is gone.
        clearAnimations()
    }

    override fun onPause() {
        super.onPause()
        viewModel.clearImpressions()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to the shared permissions delegate; the host must be a BaseActivity
        // or the cast throws.
        permissionsDelegate.onRequestPermissionsResult(
            requireActivity() as BaseActivity,
            PermissionsResult(
                requestCode = requestCode,
                permissions = permissions,
                grantResults = grantResults
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Refreshes with update(false) on every resume, then lets the rating handler decide
        // whether to show its dialog; the same BaseActivity cast applies here.
        viewModel.update(false)
        handler.showRatingDialog(requireActivity() as BaseActivity)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Header state is written to the same Bundle as the base state; saveTabState writes
        // nothing when the view is already gone.
        saveTabState(outState)
    }

    override fun onStart() {
        super.onStart()
        val activityName = activity?.javaClass?.name
        val lastPausedActivity = lannenexActivityMonitor.lastPausedActivity
        // The vertical view event is skipped only when both names are known and equal, that is
        // when the hosting activity is the one the monitor last saw pause; a null on either side
        // always tracks the event.
        if (activityName == null || lastPausedActivity == null || activityName != lastPausedActivity) {
            viewModel.trackVerticalViewEvent()
        }
        // Runs on each start as well as on feature updates, so the bottom-navigation setting is
        // read again every time the tab becomes visible.
        updateHamburgMenu()
        // Posted so the icon update runs after the current layout pass; the view may be destroyed
        // before the runnable runs, hence the _binding check instead of the binding getter.
        requireView().post {
            if (_binding != null) {
                updateNotificationIcon()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All observers here and in the setup methods use viewLifecycleOwner, so they stop with
        // the view rather than the fragment and are registered again on the next onViewCreated.
        setupFeedItems()
        setupNotificationsCenter()
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.setLifecycleOwner(viewLifecycleOwner)
        // 64 is the binding variable id of the view model
        binding.setVariable(64, viewModel)
        if (appConfig.Feature_Snapshot_Tests_Verbose_Logs()) {
            Logger.info(SNAPSHOTS_TAG, "Register front door lifecycle listener from view model")
        }
        // The update buffer listener follows the view lifecycle rather than the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(viewModel.updateBufferListener)
        activity?.intent?.let { intent ->
            val searchVertical = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("FrontDoorHelper.EXTRA_SEARCH_VERTICAL", SearchPageType::class.java)
            } else {
                intent.getSerializableExtra("FrontDoorHelper.EXTRA_SEARCH_VERTICAL") as? SearchPageType
            }
            searchVertical?.let {
                viewModel.setSelectedVertical(it)
            }
        }
        if (savedInstanceState != null) {
            // Restores the tabs and search field state saved in saveTabState.
            val bundle = savedInstanceState
            // Restoring waits until the tabs are laid out so tabViews and their icons exist. A key
            // that was not saved reads back as 0F, so that alpha or translation is restored as
            // zero.
            binding.tabs.executeWhenLaidOut {
                // 1. Restoring tabs.
                binding.tabs.tabViews.forEach {
                    it.icon?.alpha = bundle.getFloat(KEY_TABS_ICONS_ALPHA)
                    it.collapsedIcon?.alpha = bundle.getFloat(KEY_TABS_COLLAPSED_ICONS_ALPHA)
                }
                binding.tabs.translationY = bundle.getFloat(KEY_TABS_TRANSLATION_PROGRESS)
                // 2. Restoring search field.
                if (viewModel.isRegionalizedHeader) {
                    // The search field translation is always saved but applied only for the
                    // regionalized header, the only case in which the scroll listener moves it.
                    binding.searchField.translationY =
                        bundle.getFloat(SEARCH_FIELD_TRANSLATION_PROGRESS)
                }
            }
        }
        binding.frontDoorRv.apply {
            // Item animations start off; clearRvAnimatorCommand and the end of animateTabsSwitch
            // set the animator back to null as well.
            itemAnimator = null
            addItemDecoration(
                SpacingDecoration(
                    resources.getDimensionPixelSize(R.dimen.gap_xxx_large),
                    resources.getDimensionPixelSize(R.dimen.gap_x_large),
                    setOf(R.id.frontDoorTrips)
                )
            )
        }

        // The snackbar appears only when the deletedAccount navigation argument is true.
        showAccountDeletedSnackMessage(args.deletedAccount)
        listenInAppUpdate()
        inAppUpdateViewModel.init()
        // Deferred deep links are opened only when the main view model fires its no-user-prompts
        // command.
        mainViewModel.onNoUserPromptsShownCommand.observe(viewLifecycleOwner) {
            viewModel.openDeferredDeepLinkIfPresent(context)
        }
        setupCommands()
        // The app bar listeners need measured heights, so setupAppBarBehaviour defers its work
        // until the app bar is laid out.
        setupAppBarBehaviour()
        viewModel.fetchUpcomingTrips()

        // featuresUpdateLiveData is also observed in setupCommands, so each emission both
        // refreshes the menu here and calls update(false) there.
        viewModel.featuresUpdateLiveData.observe(viewLifecycleOwner) {
            updateHamburgMenu()
        }
    }

    /**
     * Installs two offset listeners on the app bar: one maps how far the header is collapsed onto
     * tab icon alphas and header translations, the other reports feed impressions while scrolled.
     * It runs again on sign in or out for the regionalized header, so any listeners from an
     * earlier run are removed first.
     */
    private fun setupAppBarBehaviour() {
        binding.appBar.executeWhenLaidOut {
            if (offSetListener != null) {
                binding.appBar.removeOnOffsetChangedListener(offSetListener)
            }
            offSetListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                if (!isAdded) {
                    return@OnOffsetChangedListener
                }
                val tabsHeight = binding.tabs.measuredHeight
                // The fade and translation run over the app bar height minus the stub toolbar and
                // tabs heights.
                val diffToTabsHeight = binding.appBar.measuredHeight - binding.stubToolbar.measuredHeight - tabsHeight
                // Nothing moves until the offset passes the tabs height. Example: app bar 600px,
                // stub toolbar 100px and tabs 150px give a range of 350; an offset of -185 gives
                // progress 35/350 = 0.1, expanded icon alpha 1 - 0.3 = 0.7 and collapsed icon
                // alpha 0.6.
                if (abs(verticalOffset) > tabsHeight) {
                    val maxTranslation = getMaxTranslation()
                    val translationProgress = (abs(verticalOffset) - tabsHeight).toFloat() / diffToTabsHeight
                    val iconsAlpha = 1 - min(TABS_FADE_OUT_FACTOR * translationProgress, 1F)
                    val collapsedIconsAlpha = min(TABS_FADE_IN_FACTOR * translationProgress, 1F)
                    binding.tabs.tabViews.forEach {
                        it.icon?.alpha = iconsAlpha
                        it.collapsedIcon?.alpha = collapsedIconsAlpha
                    }
                    // Tabs move by progress times getMaxTranslation, so progress 0.5 with a 40px
                    // maximum moves them 20px.
                    binding.tabs.translationY = translationProgress * maxTranslation
                    if (viewModel.isRegionalizedHeader) {
                        binding.searchField.translationY =
                            translationProgress * getSearchFieldMaxTranslation(maxTranslation)
                        // The hero image fades with the same alpha as the expanded tab icons.
                        binding.heroImageWrapper?.heroImage?.alpha = iconsAlpha
                    }
                } else {
                    // Within the tabs height every value is reset to the expanded look, so a fast
                    // scroll back up does not leave partial alphas or translations behind.
                    binding.tabs.tabViews.forEach {
                        it.icon?.alpha = 1F
                        it.collapsedIcon?.alpha = 0F
                    }
                    binding.tabs.translationY = 0F
                    if (viewModel.isRegionalizedHeader) {
                        binding.searchField.translationY = 0F
                        binding.heroImageWrapper?.heroImage?.alpha = 1F
                    }
                }
            }
            binding.appBar.addOnOffsetChangedListener(offSetListener)
            if (impressionListener != null) {
                binding.appBar.removeOnOffsetChangedListener(impressionListener)
            }
            impressionListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                if (verticalOffset < 0 && _binding != null) {
                    val visibleItems =
                        visiblePositionMeasurement.getVisiblePositionsBy(binding.frontDoorRv, 70)
                    viewModel.dispatchImpressionsOf(visibleItems, ImpressionType.IMPRESSION)
                }
            }.also {
                binding.appBar.addOnOffsetChangedListener(it)
            }
        }
    }

    /**
     * Picks the maximum tab translation from dimension resources by header mode. Regionalized
     * headers choose by whether vertical text and a celebrity image are used, and within each text
     * case the celebrity branch is checked first; any non-regionalized header uses the tabs bottom
     * padding.
     */
    private fun getMaxTranslation() = getDimensionPixels(
        when {
            viewModel.isRegionalizedHeader && !viewModel.useVerticalText && viewModel.useCelebrityImage -> {
                R.dimen.front_door_regionalized_icons_max_translation_celebrity
            }

            viewModel.isRegionalizedHeader && !viewModel.useVerticalText -> {
                R.dimen.front_door_regionalized_icons_max_translation
            }

            viewModel.isRegionalizedHeader && viewModel.useCelebrityImage -> {
                R.dimen.front_door_regionalized_max_translation_celebrity
            }

            viewModel.isRegionalizedHeader -> {
                R.dimen.front_door_regionalized_max_translation
            }

            else -> R.dimen.front_door_tabs_bottom_padding
        }
    )

    /**
     * Without vertical text on the regionalized header, the search field travels the tab distance
     * minus the tabs bottom padding, for example 120px minus 16px gives 104px; in every other case
     * it moves as far as the tabs.
     */
    private fun getSearchFieldMaxTranslation(maxTranslation: Float): Float {
        return if (viewModel.isRegionalizedHeader && !viewModel.useVerticalText) {
            maxTranslation - getDimensionPixels(R.dimen.front_door_tabs_bottom_padding)
        } else {
            maxTranslation
        }
    }

    /**
     * Binds each command from the view model and its child view models to its effect.
     */
    private fun setupCommands() {
        viewModel.action.bindTo(this)
        viewModel.message.bindTo(viewLifecycleOwner, view)
        viewModel.clearRvAnimatorCommand.observe(viewLifecycleOwner) {
            binding.frontDoorRv.setItemAnimator(null)
        }
        viewModel.userProfileLiveData.observe(viewLifecycleOwner) {
            viewModel.update(true)
            viewModel.updateNotificationIconVisibility()
        }
        viewModel.simpleServerChangeLiveData.observe(viewLifecycleOwner) {
            viewModel.update(true)
        }
        val lifecycle = viewLifecycleOwner.lifecycle
        // repeatOnLifecycle collects currency updates only while the view is at least STARTED,
        // cancelling the collection on stop and restarting it on the next start; each update
        // triggers update(true).
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                currencyRepository.currencyUpdateEventFlow.collect {
                    viewModel.update(true)
                }
            }
        }
        viewModel.featuresUpdateLiveData.observe(viewLifecycleOwner) {
            viewModel.update(false)
        }
        viewModel.openLoginScreenCommand.observe(viewLifecycleOwner) {
            // Only the PROFILE invoker launches with the MAIN_LOG_IN origin; every other invoker
            // uses LOG_IN, and the invoker is passed on in both cases.
            if (it == LannenexLoginPayloadEventInvoker.PROFILE) {
                loginChallengeLauncher.launchLoginChallenge(requireActivity(), LoginChallengeOrigin.MAIN_LOG_IN, it)
            } else {
                loginChallengeLauncher.launchLoginChallenge(requireActivity(), LoginChallengeOrigin.LOG_IN, it)
            }
        }
        viewModel.openDrawerCommand.observe(viewLifecycleOwner) {
            (activity as BaseActivity).openDrawer()
        }
        viewModel.openFlightTrackerCommand.observe(viewLifecycleOwner) {
            FlightTrackerSearchActivity.buildTaskStack(context).startActivities()
        }
        viewModel.openBagScannerCommand.observe(viewLifecycleOwner) {
            BagScannerHelper(KoinJavaComponent.get(BagScannerBridge::class.java)).onOpen()
            TalraLioActivity.start(
                requireContext(),
                buildConfigHelper.isKayak() || buildConfigHelper.isCheckfelix(),
                false
            )
        }
        // Each recent-search click opens the matching form activity with the clicked search
        // request.
        viewModel.recentSearchesViewModel.recentFlightSearchItemClickedCommand.observe(
            viewLifecycleOwner
        ) { streamingFlightSearchRequest ->
            startActivity(
                FlightSearchFormActivity.createIntentWithRequest(
                    requireContext(),
                    streamingFlightSearchRequest
                )
            )
        }
        viewModel.recentSearchesViewModel.recentHotelSearchItemClickedCommand.observe(
            viewLifecycleOwner
        ) { staysSearchRequest ->
            startActivity(
                HotelSearchFormActivity.createIntentWithRequest(
                    requireContext(),
                    staysSearchRequest
                )
            )
        }
        viewModel.recentSearchesViewModel.recentCarSearchItemClickedCommand.observe(
            viewLifecycleOwner
        ) { carSearchRequest ->
            startActivity(
                CarSearchFormActivity.createIntentWithRequest(
                    requireContext(),
                    carSearchRequest
                )
            )
        }
        viewModel.recentSearchesViewModel.recentSearchSeeAllCommand.observe(viewLifecycleOwner) {
            startActivity(Intent(requireContext(), AccountHistoryActivity::class.java))
        }

        // Flights pass the view model's flight origin as is; packages and ground transportation
        // convert it to their own params, or pass null when there is no origin. Any other vertical
        // throws IllegalArgumentException, so a SearchPageType that can reach this command needs
        // its own branch.
        viewModel.openSearchFormCommand.observe(viewLifecycleOwner) {
            val context = requireContext()
            when (it) {
                SearchPageType.HOTELS -> startActivity(HotelSearchFormActivity.createIntentForFrontDoor(context))
                SearchPageType.CARS -> startActivity(CarSearchFormActivity.createIntentForFrontDoor(context))
                SearchPageType.FLIGHTS -> startActivity(
                    FlightSearchFormActivity.createIntentForFrontDoor(
                        context,
                        viewModel.flightOrigin
                    )
                )
                SearchPageType.PACKAGES -> startActivity(
                    PackageSearchFormActivity.createIntentForFrontDoor(
                        context,
                        viewModel.flightOrigin?.let {
                            PackageSearchOriginParams.from(it)
                        }
                    )
                )
                SearchPageType.GROUND_TRANSPORTATION -> startActivity(
                    SymeTorSearchFormActivity.createIntentForFrontDoor(
                        context,
                        viewModel.flightOrigin?.let {
                            SymeTorSearchParams.toSymeTorSearchParams(it)
                        }
                    )
                )
                else -> throw IllegalArgumentException("Unsupported search vertical: $it")
            }
        }
        // The command's payload is the callback that runs once the feed has faded out; see
        // animateTabsSwitch.
        viewModel.switchTabCommand.observe(viewLifecycleOwner) {
            animateTabsSwitch(it)
        }
        viewModel.flightDealsViewModel.showTermsAndConditionsDialogCommand.observe(viewLifecycleOwner) {
            showFlightDealsTermsAndConditionsDialog()
        }

        // Only the regionalized header reacts to sign in or out: it refreshes with update(true)
        // and rebuilds both app bar listeners after the next layout.
        viewModel.signInOrOutCommand.observe(viewLifecycleOwner) {
            if (viewModel.isRegionalizedHeader) {
                viewModel.update(true)
                setupAppBarBehaviour()
            }
        }
        // ServerStaticPropertiesLiveData is taken from Koin directly, and each of its emissions
        // triggers update(false).
        KoinJavaComponent.get<ServerStaticPropertiesLiveData>(ServerStaticPropertiesLiveData::class.java)
            .observe(viewLifecycleOwner) {
                viewModel.update(false)
            }
        viewModel.anonymousTripReminderEvent.observe(viewLifecycleOwner) {
            // The shown flag is stored and the impression tracked before the sheet is shown in the
            // parent fragment manager.
            frontDoorStorage.reminderOnSavedResultsWasShown = true
            lannenexReminderOnSavedResultsTracker.trackImpressionOnReminderBottomSheet()
            SearchFormBottomSheet.show(parentFragmentManager)
        }

        viewModel.exploreDiscoveryViewModel.openExploreCommand.observe(viewLifecycleOwner) {
            // The command payload is passed to the explore navigation together with false.
            viewModel.navigateTo(NavigationActions.ExploreNavigation(it, false))
        }

        viewModel.tripsViewModel.openTripsCommand.observe(viewLifecycleOwner) {
            viewModel.navigateTo(NavigationActions.TripsNavigation())
        }

        viewModel.tripsViewModel.openTripDetailsCommand.observe(viewLifecycleOwner) {
            // The trip details command carries a ready Intent, which is started without changes.
            startActivity(it)
        }
    }

    /**
     * Runs three animators at once. The search field shrinks to 0.98 scale and 0.5 alpha over 150
     * ms and then reverses over another 150 ms. The feed fades to 0 in 150 ms, after which onEnd
     * runs. Starting 150 ms in, the feed fades from 0 to 1 over 300 ms while moving to a 20 dp
     * translation, so the whole switch lasts 450 ms; each animator is stored for clearAnimations.
     */
    private fun animateTabsSwitch(onEnd: () -> Unit) {
        // Stops any switch still running, so a quick second tap does not also run the first
        // switch's onEnd.
        clearAnimations()
        with(binding) {
            val searchField = this.searchField
            val frontDoorRv = this.frontDoorRv
            ObjectAnimator.ofPropertyValuesHolder(
                searchField,
                PropertyValuesHolder.ofFloat(View.SCALE_X, SEARCH_FIELD_ANIMATION_SCALE),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, SEARCH_FIELD_ANIMATION_SCALE),
                PropertyValuesHolder.ofFloat(View.ALPHA, SEARCH_FIELD_ANIMATION_MIN_ALPHA)
            ).apply {
                // repeatCount 1 with REVERSE plays the pulse once forward and once backward, which
                // brings the field back to full size and alpha.
                repeatCount = 1
                repeatMode = ValueAnimator.REVERSE
                duration = FADE_OUT_ANIMATION_DURATION
                interpolator = AccelerateDecelerateInterpolator()
                start()
                animations.add(this)
            }
            ObjectAnimator.ofFloat(frontDoorRv, View.ALPHA, 0F).apply {
                duration = FADE_OUT_ANIMATION_DURATION
                addListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // onEnd runs only when the fade-out completes, because clearAnimations
                            // removes the listeners before it cancels an animator.
                            onEnd.invoke()
                        }
                    }
                )
                start()
                animations.add(this)
            }
            ObjectAnimator.ofPropertyValuesHolder(
                frontDoorRv,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, CONTENT_APPEARANCE_ANIMATION_TRANSLATION_Y.dpToPx),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0F, 1F)
            ).apply {
                duration = FADE_IN_ANIMATION_DURATION
                // A start delay equal to the fade-out duration starts the fade-in as the fade-out
                // ends and onEnd runs.
                startDelay = FADE_OUT_ANIMATION_DURATION
                interpolator = DecelerateInterpolator()
                addListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // _binding is read because this animation can end after the view is
                            // gone.
                            _binding?.frontDoorRv.let {
                                it?.itemAnimator = null
                            }
                        }
                    }
                )
                start()
                animations.add(this)
            }
        }
    }

    /**
     * Called before each new tab switch and from onDestroyView.
     */
    private fun clearAnimations() {
        animations.forEach {
            // any animation which is started must both be cancelled and also have no listeners
            // which is looking for the end event of this animation
            it.removeAllListeners()
            it.cancel()
        }
        animations.clear()
    }

    /**
     * Registers the two feed observers: one chooses between the plain search field and an embedded
     * search form, the other pushes new feed items into the adapter.
     */
    private fun setupFeedItems() {
        viewModel.feedVertical.observe(viewLifecycleOwner) {
            // A form is shown only when the live vertical matches it and its feature flag is on,
            // so at most one form is visible. A null value shows none of the forms. Example:
            // FLIGHTS with the flight form flag off keeps the search field visible and all three
            // forms gone.
            val showFlightSearchForm = it?.liveVertical == SearchPageType.FLIGHTS && appConfig.Feature_FD_Flight_Search_Form()
            val showHotelSearchForm = it?.liveVertical == SearchPageType.HOTELS && appConfig.Feature_FD_Stay_Search_Form()
            val showCarSearchForm = it?.liveVertical == SearchPageType.CARS && appConfig.Feature_FD_Car_Search_Form()

            with(binding) {
                searchField.visibility = if (showFlightSearchForm || showHotelSearchForm || showCarSearchForm) View.GONE else View.VISIBLE
                flightSearchForm.visibility = if (showFlightSearchForm) View.VISIBLE else View.GONE
                cyviTixForm.visibility = if (showHotelSearchForm) View.VISIBLE else View.GONE
                carSearchForm.visibility = if (showCarSearchForm) View.VISIBLE else View.GONE
            }
        }
        viewModel.selectedVerticalContent.observe(viewLifecycleOwner) {
            val adapter = viewModel.adapter
            // Worked out before updateItems because it compares the adapter's current first item
            // with the new one. The feed jumps to the top only when the fragment is resumed, the
            // app bar is not lifted, and both first items are DynamicUnitViewModel with different
            // content; an empty list on either side gives false.
            val shouldGoToTop = when {
                !isResumed || binding.appBar.isLifted -> false
                it.items.firstOrNull() is DynamicUnitViewModel &&
                    adapter.items.firstOrNull() is DynamicUnitViewModel &&
                    !((adapter.items.first() as DynamicUnitViewModel).isContentTheSame(it.items.first() as DynamicUnitViewModel)) -> true
                else -> false
            }
            // While not resumed, every update is a full refresh regardless of what the content
            // asks for.
            val fullRefresh = !isResumed || it.fullRefresh
            adapter.updateItems(it.items, fullRefresh)

            if (shouldGoToTop) {
                binding.frontDoorRv.scrollToPosition(0)
            }
        }
    }

    /**
     * The lint suppression covers BadgeUtils.attachBadgeDrawable, which Material marks as
     * experimental API.
     */
    @SuppressLint("UnsafeOptInUsageError")
    private fun setupNotificationsCenter() {
        // The observer and the visibility update run even when the notification center feature is
        // off; only the badge attachment and the click handling below depend on the flag.
        viewModel.notificationIconData.observe(viewLifecycleOwner) {
            updateNotificationIcon()
        }
        viewModel.updateNotificationIconVisibility()
        if (!appConfig.Feature_Mob_Notification_Center()) {
            return
        }
        // The badge needs the icon's laid-out bounds, so it is attached on the first layout
        // change; the listener removes itself first, so the badge is attached once and not on
        // every relayout.
        binding.notificationsIcon.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                BadgeUtils.attachBadgeDrawable(
                    notificationsBadge,
                    binding.notificationsIcon,
                    binding.notificationsIconContainer
                )
                viewModel.updateNotificationIconVisibility()
            }
        })
        binding.notificationsIconContainer.setOnClickListener {
            lannenexTracker.trackImpressionNotificationCenter()
            AccountNotificationsFragment.show(parentFragmentManager)
        }
    }

    private fun updateNotificationIcon() {
        // Returns early until the view model has published data. A null badge counter sets the
        // number to 0 and hides the badge, while a counter of 5 shows 5; the container's
        // visibility follows the data whether or not the badge has been attached yet.
        val data = viewModel.notificationIconData.value ?: return
        _binding?.notificationsIconContainer?.isVisible = data.isVisible
        val badgeCounter = data.badgeCounter
        notificationsBadge.number = badgeCounter ?: 0
        notificationsBadge.isVisible = data.badgeCounter != null
    }

    /**
     * Reads the alphas from the first tab only, because the scroll listener gives every tab the
     * same values. It returns without saving anything when the view is already gone.
     */
    private fun saveTabState(save: Bundle) {
        val tabs = _binding?.tabs ?: return
        val tabsView = tabs.tabViews.first()
        tabsView.icon?.let {
            save.putFloat(KEY_TABS_ICONS_ALPHA, it.alpha.toFloat())
        }
        tabsView.collapsedIcon?.let {
            save.putFloat(KEY_TABS_COLLAPSED_ICONS_ALPHA, it.alpha.toFloat())
        }
        save.putFloat(KEY_TABS_TRANSLATION_PROGRESS, tabs.translationY)
        save.putFloat(SEARCH_FIELD_TRANSLATION_PROGRESS, binding.searchField.translationY)
    }

    private fun updateHamburgMenu() {
        // With bottom navigation, the menu button and the title spacer are hidden and the title's
        // top margin is 0; without it, the title gets gap_small as its top margin.
        val shouldUseBottomNavigation = viewModel.isBottomNavigationViewEnabled
        binding.menu.isVisible = !shouldUseBottomNavigation
        binding.spaceTitle.isVisible = !shouldUseBottomNavigation
        binding.title.updateTopMargin(if (!shouldUseBottomNavigation) resources.getDimensionPixelSize(R.dimen.gap_small) else 0)
    }

    private fun getLoginActivityRequestCode() = resources.getInteger(R.integer.REQUEST_LOGIN_SIGNUP)

    /**
     * The in-app update result reports whether the user accepted, meaning RESULT_OK. The login
     * result refreshes the view model and lets the flight form react to the login. Other request
     * codes go only to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == IN_APP_UPDATE_REQUEST_CODE) {
            inAppUpdateViewModel.updateDialogResponded(resultCode == RESULT_OK)
        } else if (requestCode == getLoginActivityRequestCode()) {
            viewModel.onLoginActivityResult()
            flightFormViewModel.onLoginIfNeeded()
        }
    }

    private fun showAccountDeletedSnackMessage(deleted: Boolean) {
        if (!deleted) return
        Snackbar.make(
            binding.root,
            R.string.DELETE_ACCOUNT_CONFIRMATION_SNACKBAR_MESSAGE,
            Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * Maps update states to effects: Idle shows the download-complete snackbar, Ready starts the
     * update flow with the state's info and the view model's update type, Failed only logs, and
     * any other state is ignored.
     */
    private fun listenInAppUpdate() {
        inAppUpdateViewModel.inAppUpdateState.observe(viewLifecycleOwner) {
            when (it) {
                InAppUpdateState.Idle -> popUpForUpdateComplete()
                is InAppUpdateState.Ready -> {
                    // Any exception thrown here, including requireActivity failing on a detached
                    // fragment, is logged and reported as a declined dialog. The Boolean result
                    // marks the dialog as shown only when it is true.
                    runCatching {
                        appUpdateManager.startUpdateFlowForResult(
                            it.updateInfo,
                            inAppUpdateViewModel.appUpdateType(),
                            requireActivity(),
                            IN_APP_UPDATE_REQUEST_CODE
                        )
                    }
                        .onFailure {
                            Logger.warn("InAppUpdate", "Couldn't show update dialog.", it)
                            inAppUpdateViewModel.updateDialogResponded(false)
                        }
                        .onSuccess {
                            if (it) inAppUpdateViewModel.updateDialogShown()
                        }
                }
                InAppUpdateState.Failed -> Logger.warn("InAppUpdate", "Update failed.", null)
                else -> Unit
            }
        }
    }

    /**
     * LENGTH_INDEFINITE keeps the snackbar until its restart action is used or it is dismissed
     * another way; the action asks the view model to install the update.
     */
    private fun popUpForUpdateComplete() {
        Snackbar.make(
            binding.root,
            R.string.IN_APP_UPDATE_DOWNLOAD_COMPLETE,
            Snackbar.LENGTH_INDEFINITE
        ).apply {
            setAction(R.string.IN_APP_UPDATE_DOWNLOAD_COMPLETE_RESTART) {
                inAppUpdateViewModel.installUpdateClicked()
            }
        }.show()
    }

    /**
     * The brand name string is inserted into the explanation text, and the OK button only
     * dismisses the dialog.
     */
    private fun showFlightDealsTermsAndConditionsDialog() {
        AlertDialogBuilder(requireActivity())
            .setTitle(R.string.FRONT_DOOR_FLIGHT_DEALS_TERMS_AND_CONDITIONS_TITLE)
            .setMessage(
                getString(
                    R.string.FRONT_DOOR_FLIGHT_DEALS_TERMS_AND_CONDITIONS_EXPLANATION,
                    getString(R.string.BRAND_NAME)
                )
            )
            .setPositiveButton(R.string.OK, null)
            .create().show()
    }

    companion object {

        /**
         * These Bundle keys are shared by saveTabState and the restore in onViewCreated, so both
         * sides must use the same constants.
         */
        const val SEARCH_FIELD_TRANSLATION_PROGRESS = "FrontDoorFragment.SEARCH_FIELD_TRANSLATION_PROGRESS"
        const val KEY_TABS_ICONS_ALPHA = "FrontDoorFragment.KEY_TABS_ICONS_ALPHA"
        const val KEY_TABS_COLLAPSED_ICONS_ALPHA = "FrontDoorFragment.KEY_TABS_COLLAPSED_ICONS_ALPHA"
        const val KEY_TABS_TRANSLATION_PROGRESS = "FrontDoorFragment.KEY_TABS_TRANSLATION_PROGRESS"
        /**
         * Multipliers applied to scroll progress: the collapsed icons reach full alpha at progress
         * 1/6, while the expanded icons are fully faded by 1/3.
         */
        const val TABS_FADE_IN_FACTOR = 6F
        const val TABS_FADE_OUT_FACTOR = 3F
        /**
         * Durations in milliseconds for animateTabsSwitch; the fade-out value is also the fade-in
         * start delay and each half of the search field pulse.
         */
        const val FADE_OUT_ANIMATION_DURATION = 150L
        const val FADE_IN_ANIMATION_DURATION = 300L
        const val SEARCH_FIELD_ANIMATION_SCALE = 0.98F
        const val SEARCH_FIELD_ANIMATION_MIN_ALPHA = 0.5F
        /**
         * In dp; dpToPx converts it to pixels when the animator is built.
         */
        const val CONTENT_APPEARANCE_ANIMATION_TRANSLATION_Y = 20
        private const val MAX_CHARACTERS_NOTIFICATION_BADGE = 3
        private const val SNAPSHOTS_TAG = "Snapshots"

        /**
         * Used when starting the update flow and checked first in onActivityResult, so it must
         * differ from the login request code or login results would be treated as update
         * responses.
         */
        private const val IN_APP_UPDATE_REQUEST_CODE = 1343
    }
}
