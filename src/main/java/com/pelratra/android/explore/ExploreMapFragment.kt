/*
 * Turns explore search states into map markers, detail overlays and a no-results message for a map
 * screen, handing the map work to an injected controller. onNewStateAndStatus takes each new
 * explore state, stores it in the map view model, then either clears the map (null, loading,
 * error) or refreshes markers (success). Commands from the map view model, back presses from the
 * parent view model and events from the detail-card view models are observed against the view
 * lifecycle and sent to the controller or the overlay. The binding exists only between
 * onCreateView and onDestroyView: listeners and observers are set in onViewCreated, and the map is
 * set up in onStart. Saving a price alert goes through a notification permission sheet, and a
 * gated alert goes through a login challenge whose result retries the request.
 */
package com.pelratra.android.explore

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.coroutineScope
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelratra.android.R
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.ui.lifecycle.CommandBinder
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.databinding.ExploreMapFragmentBinding
import com.pelratra.android.explore.covid.ExploreMapLegendBottomSheet
import com.pelratra.android.explore.details.CityImageViewModel
import com.pelratra.android.explore.details.ExploreCheapestDatesViewModel
import com.pelratra.android.explore.details.ExploreCovidInfoViewModel
import com.pelratra.android.explore.details.ExploreDetailsHotelsViewModel
import com.pelratra.android.explore.details.ExploreDetailsPriceAlertViewModel
import com.pelratra.android.explore.details.ExploreDetailsScheduleViewModel
import com.pelratra.android.explore.details.ExploreDetailsWeatherViewModel
import com.pelratra.android.explore.details.ExplorePriceGraphViewModel
import com.pelratra.android.explore.details.UpcomingDeparturesViewModel
import com.pelratra.android.explore.map.ExploreMapController
import com.pelratra.android.explore.model.ExplorePlace
import com.pelratra.android.explore.model.ExploreState
import com.pelratra.android.explore.net.ExploreUIState
import com.pelratra.android.explore.ui.ExploreSearchFormViewModel
import com.pelratra.android.explore.ui.ExploreViewModel
import com.pelratra.android.explore.ui.ExploreViewVisibilities
import com.pelratra.android.explore.viewmodels.ExploreCommand
import com.pelratra.android.explore.viewmodels.ExploreMapViewModel
import com.pelratra.android.pricealerts.ui.PriceAlertViewModel
import com.pelratra.android.smarty.model.SmartyResultDeserializer
import kotlinx.coroutines.launch
import action.bindTo
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ExploreMapFragment : BaseFragment() {

    /**
     * Nulled in onDestroyView so the fragment does not keep the old view hierarchy; read through
     * binding, which throws while it is null.
     */
    private var _binding: ExploreMapFragmentBinding? = null

    /**
     * Resolved through a custom owner producer rather than this fragment, so its scope differs
     * from the fragment-scoped view models below; the JvmName pins the getter name that the
     * internal modifier would otherwise mangle for Java callers.
     */
    @get:JvmName("getParentViewModel")
    internal val parentViewModel: ExploreViewModel by viewModel(ownerProducer = ParentFragmentSupplier(this))
    /**
     * Also resolved through a custom owner producer; here it is used only to log hotel search-form
     * events.
     */
    val logTrackViewModel: ExploreSearchFormViewModel by viewModel(ownerProducer = ParentFragmentSupplierAlt(this))
    /**
     * Each of these is scoped to this fragment by default, so it outlives view recreation but not
     * the fragment.
     */
    val viewModel: ExploreMapViewModel by viewModel()
    val topCardViewModel: ExploreCardViewModel by viewModel()
    val photoGalleryViewModel: CityImageViewModel by viewModel()
    val covidInfoViewModel: ExploreCovidInfoViewModel by viewModel()
    val priceChangeViewModel: ExplorePriceGraphViewModel by viewModel()
    @get:JvmName("getWeatherViewModel")
    internal val weatherViewModel: ExploreDetailsWeatherViewModel by viewModel()
    val cheapestDatesViewModel: ExploreCheapestDatesViewModel by viewModel()
    @get:JvmName("getScheduleInfoViewModel")
    internal val scheduleInfoViewModel: ExploreDetailsScheduleViewModel by viewModel()
    val upcomingDeparturesViewModel: UpcomingDeparturesViewModel by viewModel()
    val hotelsViewModel: ExploreDetailsHotelsViewModel by viewModel()
    val priceAlertViewModel: ExploreDetailsPriceAlertViewModel by viewModel()
    /**
     * Supplies the price alert list collected in setupObservers; it is refreshed on every view
     * creation and on each refreshPriceAlerts event.
     */
    val priceAlertV2ViewModel: PriceAlertViewModel by viewModel()

    private val loginChallengeLauncher: LoginChallengeLauncher by inject()
    val exploreTracker: ExploreTracker by inject()
    private val appConfig: AppFeatureConfig by inject()

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment reaches CREATED; any result other than RESULT_OK, such as a cancelled login,
     * does nothing.
     */
    private val loginIntentResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // Retry the price alert request after a successful login, if the view still exists
                if (_binding?.root != null) {
                    // A null city name skips the retry.
                    topCardViewModel.cityName.value?.let { priceAlertViewModel.requestPriceAlert(it) }
                }
            }
        }

    /**
     * Koin resolves this lazily, so the fragment and the wishlist flag are passed on first access,
     * and the flag is read at that moment.
     */
    private val mapDelegate: ExploreMapController by inject {
        parametersOf(this, appConfig.Feature_Trips_Wishlist())
    }

    /**
     * childFragmentManager throws when the fragment is not attached, so callers get null instead.
     */
    private fun childFragmentManagerOrNull(): FragmentManager? {
        return if (isAdded) childFragmentManager else null
    }

    private fun closeOriginDetailOverlay() {
        binding.originDetailLayout.root.isGone = true
    }

    /**
     * Valid only while a view exists; any use before onCreateView or after onDestroyView throws.
     */
    private val binding
        get() =
            _binding
                ?: throw IllegalArgumentException("This property is only valid between onCreateView and onDestroyView.")

    /**
     * One back press closes an open result list or origin overlay; only when neither is showing
     * does the parent navigate back.
     */
    private fun handleBackPress() {
        if (mapDelegate.isResultListVisible || binding.originDetailLayout.root.isVisible) {
            closeDetailOverlayAndUnhilightSelectedPin()
        } else {
            parentViewModel.navigateBack()
        }
    }

    private fun handleExploreCommand(command: ExploreCommand) {
        when (command) {
            is ExploreCommand.ShowTravelAdvisoryCommand -> {
                // Uses childFragmentManager directly; this is reached only from an observer bound
                // to the view lifecycle, so the fragment is attached.
                ExploreMapLegendBottomSheet.show(
                    childFragmentManager,
                    command.travelAdvisory.activeCasesRanges
                )
            }
            ExploreCommand.ShowAirportListCommand -> showAirportList()
            ExploreCommand.OpeningResultCommand -> onOpeningResult()
            ExploreCommand.CloseOriginDetailCommand -> {
                closeOriginDetailOverlay()
            }
            is ExploreCommand.OpenOriginDetailCommand -> {
                openOriginDetailOverlay(command.explorePlace)
            }
            ExploreCommand.HideFiltersCommand -> {
                parentViewModel.onHideFiltersCommand.call()
            }
            is ExploreCommand.HideAirportsCommand -> {
                // The command decides whether the controller also updates padding.
                mapDelegate.hideAirportsList(command.updatePadding, pageToggleButton)
            }
        }
    }

    /**
     * Null when the fragment is not added, or when the child at R.id.map is not a
     * SupportMapFragment, because the cast is a safe cast.
     */
    private val mapFragment: SupportMapFragment?
        get() {
            return childFragmentManagerOrNull()?.findFragmentById(R.id.map) as? SupportMapFragment
        }

    private val pageToggleButton: View
        get() = binding.pageToggleButton

    /**
     * Clears the selection and overlays first, then the markers, then recomputes the no-results
     * message from the stored state.
     */
    private fun invalidateUI() {
        closeDetailOverlayAndUnhilightSelectedPin()
        mapDelegate.clearMap()
        showOrHideNoResultsMessage()
    }

    private fun launchLoginChallenge() {
        loginChallengeLauncher.launchLoginChallenge(
            requireActivity(),
            LoginChallengeType.CONTEXTUAL_PRICE_ALERT,
            LannenexLoginPayloadEventInvoker.PRICE_ALERTS,
            null,
            loginIntentResultLauncher,
        )
    }

    /**
     * Covid markers are shown only when a filter state exists and there are results. After a new
     * search the camera moves along with the markers and the flag is cleared. Trace: Loading sets
     * isNewSearch true, so the next Success calls updateMarkersAndCamera. A second Success without
     * a Loading in between calls updateMarkers.
     */
    private fun onExploreResponse() {
        if (viewModel.getFilterState() != null) {
            if (viewModel.hasResults()) {
                mapDelegate.showCovidMarkers()
            }
        }
        viewModel.uiState.value.let { uiState ->
            if (uiState.isNewSearch) {
                mapDelegate.updateMarkersAndCamera()
                viewModel.updateUiState(isNewSearch = false)
            } else {
                mapDelegate.updateMarkers(uiState.isResuming)
            }
        }

        // Clears the resume flag after the first response, so later responses are not treated as a
        // restore.
        viewModel.updateUiState(isResuming = false)
        showOrHideNoResultsMessage()
    }

    /**
     * The state is stored before branching because the helpers below read state from the map view
     * model, not from this parameter.
     */
    internal fun onNewStateAndStatus(newState: ExploreState?) {
        viewModel.updateExploreState(newState)
        when (newState?.uiState) {
            // A null state is handled like loading: it marks the next success as a new search so
            // the camera moves.
            null, is ExploreUIState.Loading -> {
                viewModel.updateUiState(isNewSearch = true)
                invalidateUI()
            }
            is ExploreUIState.Error -> {
                // invalidateUI then shows the no-results message, because Error counts as a reason
                // to show it.
                showPageToggleButton(false)
                invalidateUI()
            }
            is ExploreUIState.Success -> {
                showPageToggleButton(true)
                onExploreResponse()
            }
        }
    }

    /**
     * Same effect as closeOriginDetailOverlay.
     */
    private fun onOpeningResult() {
        binding.originDetailLayout.root.isGone = true
    }

    /**
     * Hides the airport list with a padding update and closes the overlay before switching the
     * parent to the list view.
     */
    private fun onToggleButtonClicked() {
        mapDelegate.hideAirportsList(true, pageToggleButton)
        closeOriginDetailOverlay()
        parentViewModel.setViewVisibilities(ExploreViewVisibilities.ListVisible)
    }

    private fun openOriginDetailOverlay(origin: ExplorePlace?) {
        // A null origin or name shows empty text.
        binding.originDetailLayout.originAirport.text = origin?.name ?: ""
        binding.originDetailLayout.root.isVisible = true
    }

    private fun saveResult() {
        // Does nothing while the pair is null; otherwise the pair is destructured into an airport
        // and a result.
        priceAlertViewModel.originAirportAndExploreResult.value?.let { (originAirport, result) ->
            priceAlertViewModel.saveResult(originAirport, result)
        }
    }

    /**
     * Registered on the child manager with this fragment as lifecycle owner; registering again for
     * the same key replaces the earlier listener. A missing result key reads as false and shows
     * the not-saved message.
     */
    private fun setResultListener() {
        childFragmentManager.setFragmentResultListener(
            "NotificationPermissionBottomSheetFragment.REQUEST_KEY",
            this
        ) { _, bundle ->
            val result =
                bundle.getBoolean("NotificationPermissionBottomSheetFragment.RESULT_KEY", false)
            if (result) {
                saveResult()
            } else {
                priceAlertViewModel.showSnackbarMessage(
                    i18NUtils.getString(R.string.PRICE_ALERT_NOT_SAVED_NOTIFICATION_DISABLED_TITLE)
                )
            }
        }
    }

    /**
     * Wires the edit button to origin selection and hands each view model to the layout; viewModel
     * is assigned here again after onCreateView set it.
     */
    private fun setupBinding(binding: ExploreMapFragmentBinding) {
        binding.originDetailLayout.edit.setOnClickListener {
            selectNewAirport()
        }
        binding.viewModel = viewModel
        binding.topCardViewModel = topCardViewModel
        binding.photoGalleryViewModel = photoGalleryViewModel
        binding.covidInfoViewModel = covidInfoViewModel
        binding.priceChangeViewModel = priceChangeViewModel
        binding.weatherViewModel = weatherViewModel
        binding.cheapestDatesViewModel = cheapestDatesViewModel
        binding.scheduleInfoViewModel = scheduleInfoViewModel
        binding.upcomingDeparturesViewModel = upcomingDeparturesViewModel
        binding.hotelsViewModel = hotelsViewModel
        binding.priceAlertViewModel = priceAlertViewModel
    }

    /**
     * Applies the request's covid mode and destination only on a fresh start; after recreation the
     * controller's saved state is used instead.
     */
    private fun setupFilters(savedInstanceState: Bundle?) {
        val request = parentViewModel.exploreRequest
        if (savedInstanceState == null && request != null) {
            mapDelegate.setShowCovidInfo(request.isCovidMode, false)
            mapDelegate.setSelectedDestinationId(request.destinationId)
        }
    }

    private fun setupListeners() {
        binding.pageToggleButton.setOnClickListener { onToggleButtonClicked() }
    }

    /**
     * Everything here is bound to viewLifecycleOwner, so observers are dropped when the view is
     * destroyed and are not duplicated when onViewCreated runs again.
     */
    private fun setupObservers() {
        priceAlertViewModel.action.bindTo(this)
        CommandBinder.bindTo(priceAlertViewModel.snackbarMessageCommand, viewLifecycleOwner, view, null)

        val exploreState = parentViewModel.exploreState
        val lifecycle = viewLifecycleOwner.lifecycle
        // The view lifecycle's coroutine scope is cancelled when that lifecycle is destroyed,
        // which ends the collection with the view.
        lifecycle.coroutineScope.launch {
            ExploreStateCollectionJob(lifecycle, exploreState, this@ExploreMapFragment)
        }

        parentViewModel.onBackPressCommand.observe(viewLifecycleOwner) {
            handleBackPress()
        }
        viewModel.command.observe(viewLifecycleOwner) {
            handleExploreCommand(it)
        }
        hotelsViewModel.logHotelsSearchFormCommand.observe(viewLifecycleOwner) {
            logTrackViewModel.logHotelsSearchForm(it, viewModel.exploreState.value)
        }
        // With notification permission the result is saved at once; without it the permission
        // sheet opens, and its answer arrives in setResultListener.
        priceAlertViewModel.saveResultClicked.observe(viewLifecycleOwner) {
            if (priceAlertViewModel.hasNotificationPermission) {
                saveResult()
            } else {
                priceAlertViewModel.openNotificationPermissionBottomSheet(
                    topCardViewModel.cityName.value,
                    null
                )
            }
        }

        // The login result comes back through loginIntentResultLauncher, which retries the price
        // alert request.
        priceAlertViewModel.gatePriceAlert.observe(viewLifecycleOwner) {
            launchLoginChallenge()
        }

        val priceAlertList = priceAlertV2ViewModel.priceAlertList
        val priceAlertLifecycle = viewLifecycleOwner.lifecycle
        priceAlertLifecycle.coroutineScope.launch {
            PriceAlertCollectionJob(priceAlertLifecycle, priceAlertList, this@ExploreMapFragment)
        }

        priceAlertViewModel.refreshPriceAlerts.observe(viewLifecycleOwner) {
            priceAlertV2ViewModel.refreshPriceAlerts()
        }

        topCardViewModel.bottomSheetState.observe(viewLifecycleOwner) {
            if (it == BottomSheetBehavior.STATE_EXPANDED) {
                // A missing result or airport passes an empty code.
                val airportCode = topCardViewModel.exploreResult.value?.airport?.shortName.orEmpty()
                parentViewModel.onHideFiltersPriceDisclaimerCommand.call()
                viewModel.trackExploreBottomSheetView(
                    SmartyResultDeserializer.LocationType.AIRPORT.locationTypeApiKey,
                    airportCode
                )
            }
            // A hidden sheet also closes the airport list, updating padding.
            if (it == BottomSheetBehavior.STATE_HIDDEN) {
                mapDelegate.hideAirportsList(true, pageToggleButton)
            }
        }

        topCardViewModel.wishlistToggleEvent.observe(viewLifecycleOwner) { result ->
            parentViewModel.toggleExploreResultWishlist(result, true)
        }

        parentViewModel.onCovidInfoClickCommand.observe(viewLifecycleOwner) {
            viewModel.onCovidInfoClick()
        }
        // The controller's covid flag is set before the request runs again, so the next response
        // is drawn in the new mode.
        parentViewModel.onCovidSwitchChangeCommand.observe(viewLifecycleOwner) { isOn ->
            mapDelegate.setShowCovidInfo(isOn, true)
            parentViewModel.runExploreRequest()
        }
    }

    private fun showAirportList() {
        mapDelegate.showAirportList(pageToggleButton)
    }

    /**
     * Does nothing while the state or its uiState is null, leaving the message as it was. Example:
     * a Success with an empty filteredResults shows it, Loading hides it.
     */
    private fun showOrHideNoResultsMessage() {
        viewModel.exploreState.value?.uiState?.let { uiState ->
            val hasError = uiState is ExploreUIState.Error
            val hasNoResults = uiState is ExploreUIState.Success && uiState.filteredResults.isEmpty()
            val isVisible = hasError || hasNoResults
            binding.noResultsMessage.isVisible = isVisible
        }
    }

    private fun showPageToggleButton(show: Boolean) {
        binding.pageToggleButton.isVisible = show
    }

    /**
     * Clears the selected result and origin on the map, hides the airport list and closes the
     * origin overlay.
     */
    fun closeDetailOverlayAndUnhilightSelectedPin() {
        mapDelegate.deselectResult()
        mapDelegate.hideAirportsList(true, pageToggleButton)
        mapDelegate.deselectOrigin()
        closeOriginDetailOverlay()
    }

    fun selectNewAirport() {
        parentViewModel.selectOriginAirport()
    }

    override fun onAttach(context: Context) {
        // The theme is applied to the attaching context before the base class handles the attach.
        context.setTheme(R.style.ExploreMapFragmentTheme)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflates with the fragment's own layoutInflater rather than the inflater argument, and
        // does not attach to container.
        _binding = ExploreMapFragmentBinding.inflate(layoutInflater)
        // Using the view lifecycle stops layout LiveData updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // Registered here, so the permission-sheet listener exists before observers can open that
        // sheet.
        setResultListener()
        setupBinding(binding)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The controller writes its own state into the bundle; restoreInstanceState in
        // onViewCreated reads it back.
        mapDelegate.saveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start; mapFragment may be null if the fragment is detached.
        mapDelegate.ensureMapSetUp(mapFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are set before filters and restore, so commands raised during setup are
        // handled.
        setupObservers()
        setupListeners()
        setupFilters(savedInstanceState)
        // True after recreation, so the first success after a restore calls updateMarkers(true);
        // onExploreResponse then clears the flag.
        viewModel.updateUiState(isResuming = savedInstanceState != null)
        mapDelegate.restoreInstanceState(savedInstanceState)
        // Runs after restoreInstanceState on a fresh start only, so a restored selection is kept.
        // A null request passes null.
        if (savedInstanceState == null) {
            mapDelegate.setSelectedDestinationId(parentViewModel.exploreRequest?.destinationId)
        }
        // Refreshes the alert list on every view creation, not only on the first.
        priceAlertV2ViewModel.refreshPriceAlerts()
    }
}
