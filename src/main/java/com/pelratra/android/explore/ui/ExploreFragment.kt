/*
 * Hosts the explore screen: it reads an ExploreRequest from its arguments, has ExploreViewModel
 * run it, and places map, list, filters and country-destination child fragments in two containers.
 * It then swaps those children as the view model's visibility flow changes. Results arrive over a
 * local broadcast, registered between onStart and onStop, and are forwarded to the view model.
 * Lifecycle-bound collectors then render the resulting state as a loading animation, an error
 * dialog or results. Both the toolbar edit action and the view model's origin-airport command open
 * an airport picker through an activity-result launcher, and the chosen airport is passed back to
 * the view model.
 */
package com.pelratra.android.explore.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.airbnb.lottie.LottieDrawable
import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.common.data.tracking.LannenexActivityInfoImpl
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.errors.NoInternetDialog
import com.pelratra.android.explore.ExploreResources
import com.pelratra.android.explore.model.ExploreState
import com.pelratra.android.explore.net.ExploreUIState
import com.pelratra.android.navigation.CrossModuleAction
import com.pelratra.android.smarty.CurrentLocationConfig
import com.pelratra.android.smarty.SmartyKind
import com.pelratra.android.smarty.model.SmartyResultAirport
import app.explore2.ExploreLoadError
import app.explore.binding.FragmentExploreBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import activityresult.registerForStartActivityForResult
import app.smarty.builder.SmartyIntentBuilderFactory
import ui.snackbar.WishlistSnackbar
import app.smarty.lannenex.LannenexSmartyBundle
import app.wishlist.tracking.WishlistSource

/**
 * Navigation hosting is delegated to a NavigationController built with explore tracking info;
 * registerNavigation in onViewCreated connects it to this fragment, its view model and binding.
 */
class ExploreFragment : BaseFragment(),
    NavigationHost by NavigationController(lannenexActivityInfo = LannenexActivityInfoImpl(Vertical.EXPLORE, "explore")) {

    private var _binding: FragmentExploreBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window makes
     * requireNotNull throw IllegalArgumentException with "Binding not initialized".
     */
    private val binding get() = requireNotNull(_binding) { "Binding not initialized" }

    /**
     * Both view models are obtained through Koin and scoped to this fragment.
     */
    private val viewModel: ExploreViewModel by viewModel()
    private val logTrackViewModel: ExploreSearchFormViewModel by viewModel()

    private val exploreFragmentsProvider: ExploreFragmentFactory by inject()
    private val smartyIntentBuilderFactory: SmartyIntentBuilderFactory by inject()
    private val lannenexSmartyBundle: LannenexSmartyBundle by inject()
    private val buildConfigHelper: AppConfiguration by inject()

    /**
     * One receiver instance is kept for the fragment's life so that registerReceiver in onStart
     * and unregisterReceiver in onStop refer to the same object.
     */
    private val broadcastReceiver = ExploreBroadcastReceiver()

    /**
     * Created as a field initializer so the launcher exists before the fragment starts; a result
     * whose data intent is null is dropped without touching the view model.
     */
    private val smartyLauncher = registerForStartActivityForResult { result ->
        result.data?.let { intent ->
            handleNewAirportIntent(intent)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        _binding = FragmentExploreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the reference before super releases the destroyed view hierarchy, and it makes
        // any late binding access fail fast instead of touching stale views.
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The receiver is only registered between onStart and onStop, so broadcasts sent while the
        // fragment is stopped are not delivered here.
        val filter = IntentFilter("ExploreService.ACTION_EXPLORE_BROADCAST")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(broadcastReceiver, filter)
    }

    override fun onStop() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerNavigation(this, viewModel, binding)
        val bundle = requireArguments()
        // The typed getParcelable overload exists only from API 33; older devices use the untyped
        // form. A missing argument yields null.
        viewModel.exploreRequest = (
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("exploreRequest", ExploreRequest::class.java)
            } else {
                bundle.getParcelable<ExploreRequest>("exploreRequest")
            }
        )
        // Runs only on first creation; when the view is recreated with saved state, the existing
        // explore state is not cleared, the request is not rerun and the currency monitor is not
        // set up a second time.
        if (savedInstanceState == null) {
            viewModel.clearExploreState()
            viewModel.runExploreRequest()
            viewModel.setupCurrencyChangeMonitor()
        }
        // addFragments comes before setupObservers, so the tagged map and list children are
        // already added when the visibility handlers look them up with requireNotNull.
        setupMenu()
        setupBackPress()
        addFragments()
        setupObservers()
    }

    /**
     * Children are looked up by tag first, so fragments restored by the fragment manager are
     * reused instead of being added twice; the map is shown and the list hidden on every view
     * creation, until the visibility flow says otherwise.
     */
    private fun addFragments() {
        childFragmentManager.beginTransaction().apply {
            val mapFragmentTag = TAG_MAP_FRAGMENT
            var mapFragment = childFragmentManager.findFragmentByTag(mapFragmentTag)
            if (mapFragment == null) {
                mapFragment = exploreFragmentsProvider.createExploreMapFragment()
                add(ExploreResources.id.container, mapFragment, mapFragmentTag)
            }
            val listFragmentTag = TAG_LIST_FRAGMENT
            var listFragment = childFragmentManager.findFragmentByTag(listFragmentTag)
            if (listFragment == null) {
                listFragment = exploreFragmentsProvider.createExploreListFragment()
                add(ExploreResources.id.container, listFragment, listFragmentTag)
            }
            show(mapFragment)
            hide(listFragment)
            commit()
        }
        // Filters live in their own container and transaction and are added only when no fragment
        // with the filters tag exists yet.
        childFragmentManager.beginTransaction().apply {
            val filtersTag = TAG_FILTERS_FRAGMENT
            val filters = childFragmentManager.findFragmentByTag(filtersTag)
            if (filters == null) {
                add(
                    ExploreResources.id.filtersContainer,
                    exploreFragmentsProvider.createExploreFiltersFragment(),
                    TAG_FILTERS_FRAGMENT
                )
            }
            commit()
        }
    }

    private fun setupObservers() {
        // Each flow is collected only while the view lifecycle is at least STARTED
        val viewVisibilities = viewModel.viewVisibilities
        val visibilitiesLifecycle = viewLifecycleOwner.lifecycle
        visibilitiesLifecycle.coroutineScope.launch {
            visibilitiesLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewVisibilities.collect { adjustViewVisibilities(it) }
            }
        }
        // A LiveData command; each emission opens the airport picker with the current airport
        // code.
        viewModel.selectOriginAirportCommand.observe(viewLifecycleOwner, ::launchOriginAirportSelection)
        val titleAndSubtitle = viewModel.titleAndSubtitle
        val titleLifecycle = viewLifecycleOwner.lifecycle
        titleLifecycle.coroutineScope.launch {
            titleLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                titleAndSubtitle.collect { pair ->
                    binding.toolbar.title = pair.first
                    binding.toolbar.subtitle = pair.second
                }
            }
        }
        val exploreState = viewModel.exploreState
        val stateLifecycle = viewLifecycleOwner.lifecycle
        stateLifecycle.coroutineScope.launch {
            stateLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                exploreState.collect { onNewState(it) }
            }
        }
        // Each wishlist addition shows a snackbar whose action records the click with the explore
        // source and navigates to the trips module.
        viewModel.resultAddedToWishlistCommand.observe(viewLifecycleOwner) {
            WishlistSnackbar(requireContext()) {
                viewModel.trackWishlistViewClicked(WishlistSource.EXPLORE)
                viewModel.navigateTo(CrossModuleAction.TripsAction())
            }.show(rootView)
        }
    }

    private fun setupMenu() {
        // onPrepareMenu decides visibility on each preparation; onNewState calls
        // invalidateOptionsMenu, so the edit item is re-evaluated after every state.
        val provider = object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(ExploreResources.menu.actionbar_explore, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                menu.findItem(ExploreResources.id.edit)?.let {
                    // The edit item shows only when the country list is not shown and the state is
                    // Success; for example, Loading, Error or a null state hide it.
                    val isCountryDestinationsVisible = viewModel.viewVisibilities.value is ExploreViewVisibilities.CountryDestinationsVisible
                    val isSuccess = viewModel.exploreState.value?.uiState?.let {
                        it is ExploreUIState.Success
                    } ?: false
                    it.isVisible = !isCountryDestinationsVisible && isSuccess
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    ExploreResources.id.edit -> {
                        viewModel.selectOriginAirport()
                        true
                    }

                    else -> false
                }
            }
        }
        (requireActivity() as ComponentActivity).addMenuProvider(
            provider,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    private fun setupBackPress() {
        // The callback is always enabled while the view exists, so every back press goes to the
        // view model and none falls through to the activity's default handling.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.handleOnBackPressed()
            }
        })
    }

    private fun adjustViewVisibilities(exploreViewVisibilities: ExploreViewVisibilities) {
        // Maps each of the three visibility cases to one fragment transaction that sets the
        // children's visibility.
        when (exploreViewVisibilities) {
            is ExploreViewVisibilities.Hidden -> hideChildFragments()

            is ExploreViewVisibilities.ListVisible -> showListFragment()

            is ExploreViewVisibilities.CountryDestinationsVisible -> showCountryDestinationsFragment(exploreViewVisibilities.country)
        }
    }

    /**
     * Despite the case name, this restores the map: any country-destinations fragment is removed,
     * the list is hidden and the map is shown.
     */
    private fun hideChildFragments() {
        val countryDestinationsFragment = childFragmentManager.findFragmentByTag(TAG_COUNTRY_DESTINATIONS_FRAGMENT)
        val listFragment = requireNotNull(childFragmentManager.findFragmentByTag(TAG_LIST_FRAGMENT))
        val mapFragment = requireNotNull(childFragmentManager.findFragmentByTag(TAG_MAP_FRAGMENT))
        childFragmentManager.beginTransaction().apply {
            countryDestinationsFragment?.let {
                remove(it)
            }
            hide(listFragment)
            show(mapFragment)
        }.commit()
    }

    /**
     * Any previous country fragment is removed and a fresh one is built for the given country, so
     * at most one exists under its tag; the map and list are both hidden behind it.
     */
    private fun showCountryDestinationsFragment(country: String) {
        val countryDestinationsFragment = childFragmentManager.findFragmentByTag(TAG_COUNTRY_DESTINATIONS_FRAGMENT)
        val listFragment = requireNotNull(childFragmentManager.findFragmentByTag(TAG_LIST_FRAGMENT))
        val mapFragment = requireNotNull(childFragmentManager.findFragmentByTag(TAG_MAP_FRAGMENT))
        childFragmentManager.beginTransaction().apply {
            countryDestinationsFragment?.let {
                remove(it)
            }
            hide(listFragment)
            hide(mapFragment)
            add(
                ExploreResources.id.container,
                exploreFragmentsProvider.createExploreCountryDestinationsFragment(country),
                TAG_COUNTRY_DESTINATIONS_FRAGMENT
            )
        }.commit()
    }

    /**
     * Removes any country fragment and swaps the map for the list.
     */
    private fun showListFragment() {
        val countryDestinationsFragment = childFragmentManager.findFragmentByTag(TAG_COUNTRY_DESTINATIONS_FRAGMENT)
        val listFragment = requireNotNull(childFragmentManager.findFragmentByTag(TAG_LIST_FRAGMENT))
        val mapFragment = requireNotNull(childFragmentManager.findFragmentByTag(TAG_MAP_FRAGMENT))
        childFragmentManager.beginTransaction().apply {
            countryDestinationsFragment?.let {
                remove(it)
            }
            show(listFragment)
            hide(mapFragment)
        }.commit()
    }

    private fun handleNewAirportIntent(intent: Intent) {
        // The typed getParcelableExtra needs API 33; on older versions a safe cast turns any other
        // type into null. A null airport leaves the origin unchanged.
        val airport = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("SmartyResults.EXTRA_SMARTY_ITEM", SmartyResultAirport::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("SmartyResults.EXTRA_SMARTY_ITEM") as? SmartyResultAirport
        }
        if (airport != null) {
            viewModel.newOriginAirportSelected(airport)
        }
    }

    /**
     * The current airport code, which may be null, is passed into the picker's tracking bundle;
     * the result comes back through smartyLauncher.
     */
    private fun launchOriginAirportSelection(currentAirportCode: String?) {
        val intent = smartyIntentBuilderFactory
            .createSmartyIntentBuilder(requireContext())
            .setSmartyKind(SmartyKind.FLIGHT_V2)
            .setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
            .setSmartyHint(ExploreResources.string.EXPLORE_HORIZONTAL_FILTERS_DEPARTING_AIRPORT_OR_CITY)
            .setLannenexDataBundle(lannenexSmartyBundle.fromExplore(currentAirportCode))
            .build()
        smartyLauncher.launch(intent)
    }

    private fun onNewState(state: ExploreState?) {
        // Search-form tracking data is generated once, from the first state, while
        // originalLannenexSearchFormData is still null.
        logTrackViewModel.originalLannenexSearchFormData ?: logTrackViewModel.generateLannenexSearchFormData(
            null,
            state
        )
        // The spacer is reset to GONE on every state; only a Success with isResultsAvailable true
        // shows it again, so a Success without results keeps it hidden.
        binding.filtersSpacer.visibility = View.GONE
        when (val uiState = state?.uiState) {
            // A null state is treated the same as Loading.
            null, is ExploreUIState.Loading -> startLoading()
            is ExploreUIState.Error -> {
                endLoading()
                // The dialog opens only for an error not yet marked as shown, and the view model
                // is notified before it opens; this guard stops the same error state from
                // reopening the dialog when collection restarts.
                if (!uiState.isErrorDialogAlreadyShown) {
                    viewModel.onErrorDialogShown()
                    showErrorDialog(uiState.fatal)
                }
            }

            is ExploreUIState.Success -> {
                endLoading()
                if (uiState.isResultsAvailable) {
                    binding.filtersSpacer.visibility = View.VISIBLE
                }
            }
        }
        // Forces onPrepareMenu to recompute the edit item's visibility for the new state.
        requireActivity().invalidateOptionsMenu()
    }

    /**
     * The isMomondo flag picks the frame-animation wheel; otherwise the Lottie view loops
     * indefinitely. Either way, the other indicator is hidden.
     */
    private fun startLoading() {
        if (buildConfigHelper.isMomondo) {
            binding.loading.animationView.visibility = View.GONE
            binding.loading.loadingWheel.visibility = View.VISIBLE
            (binding.loading.loadingWheel.drawable as? AnimationDrawable)?.start()
        } else {
            binding.loading.animationView.apply {
                visibility = View.VISIBLE
                binding.loading.loadingWheel.visibility = View.GONE
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            }
        }
        binding.loading.root.visibility = View.VISIBLE
    }

    /**
     * Both indicators and the overlay are hidden. The animation belonging to the active branch is
     * stopped, and for Lottie the repeat count is reset to 0.
     */
    private fun endLoading() {
        binding.loading.animationView.visibility = View.GONE
        binding.loading.loadingWheel.visibility = View.GONE
        binding.loading.root.visibility = View.GONE
        if (buildConfigHelper.isMomondo) {
            (binding.loading.loadingWheel.drawable as? AnimationDrawable)?.stop()
        } else {
            binding.loading.animationView.cancelAnimation()
            binding.loading.animationView.repeatCount = 0
        }
    }

    /**
     * OFFLINE opens NoInternetDialog; any other error opens ExploreErrorDialog.
     */
    private fun showErrorDialog(fatal: ExploreLoadError) {
        if (fatal == ExploreLoadError.OFFLINE) {
            NoInternetDialog.showWith(childFragmentManager)
        } else {
            ExploreErrorDialog.showDialog(childFragmentManager)
        }
        // Registering again under the same key replaces the previous listener. The request is
        // rerun only when the result bundle holds true, and a missing key reads as false.
        childFragmentManager.setFragmentResultListener("ExploreErrorDialog.REQUEST_KEY", this) { _, bundle ->
            if (bundle.getBoolean("ExploreErrorDialog.RESULT_KEY")) {
                viewModel.runExploreRequest()
            }
        }
    }

    companion object {
        /**
         * Tags identify the child fragments across recreation; the transaction helpers find them
         * through these tags.
         */
        private const val TAG_LIST_FRAGMENT = "listFragment"
        private const val TAG_MAP_FRAGMENT = "mapFragment"
        private const val TAG_COUNTRY_DESTINATIONS_FRAGMENT = "countryDestinationsFragment"
        private const val TAG_FILTERS_FRAGMENT = "filtersFragment"
    }

    /**
     * An inner class, so it can reach the fragment's view model. It forwards the parcelled state
     * even when it is null because the extra is missing or of another type.
     */
    inner class ExploreBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The typed getParcelableExtra overload exists only from API 33; older versions fall
            // back to a safe cast.
            val exploreState = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("ExploreService.EXTRA_STATE", ExploreState::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("ExploreService.EXTRA_STATE") as? ExploreState
            }
            viewModel.onNewState(exploreState)
        }
    }
}
