/*
 * Shows hotel search results on a map inside the hotel results activity, choosing Naver or Google
 * as the map provider and placing that provider's fragment into a child container.
 * HotelsMapViewModel drives the hotel content and calls back into the fragment through lambdas set
 * in onCreate; most of these forward to the hosting CyviTixResultsActivity and do nothing when
 * there is none. Once the map is ready, marker clicks and camera-idle events go to
 * MapOfficesViewModel. Its office list and selection state come back to rebuild or re-icon the
 * office markers, which are kept by office id. With horizontal filters on, a Compose header shows
 * the toolbar, filter bar and filter sheet from the activity-scoped results view model.
 */
package com.pelratra.android.elvavo.results.list.hotel.maprenovation

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import markericons.MarkerIconAssets
import com.pelratra.android.R
import com.pelratra.android.appbase.ui.component.R9Toolbar
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.MapStyleApplier
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.map.AppMap
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.map.MapMarker
import com.pelratra.android.core.map.MapMarkerListener
import com.pelratra.android.core.map.OnCameraIdleListener
import com.pelratra.android.core.map.PinCache
import com.pelratra.android.core.map.impl.DarkModeMapFacade
import com.pelratra.android.core.map.impl.GoogleMapImpl
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.PermissionUtils
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.databinding.HotelSearchResultsMapFragmentBinding
import com.pelratra.android.search.common.ui.toolbar.SearchInlineToolbar
import filtertoolbar.SearchFilterToolbar
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.filters.ui.StayFilterModalBottomSheetRoute
import com.pelratra.android.search.hotels.filters.ui.StayFilterSelection
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.elvavo.results.list.common.InlineToolbarExtensions
import com.pelratra.android.elvavo.results.list.common.MapOfficesState
import com.pelratra.android.elvavo.results.list.common.MapOfficesViewModel
import com.pelratra.android.elvavo.results.list.common.MapPresentation
import com.pelratra.android.elvavo.results.list.common.MapSelectedOfficeState
import com.pelratra.android.elvavo.results.list.hotel.CyviTixResultsActivity
import com.pelratra.android.elvavo.results.list.hotel.stays.CyviTixResultsViewModel
import app.pricing.PriceDisplayConfig
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import io.reactivex.rxjava3.core.Single
import analytics.AnalyticsTracker as PermissionsTracker
import tracking.MapTracker
import explore.search.LannenexSearchTracker

/**
 * Acts as the activity's MapPresentation and as the map's marker-click and camera-idle listener,
 * so the activity and the map both call into it.
 */
class HotelsMapFragment : BaseFragment(), MapPresentation, MapMarkerListener, OnCameraIdleListener {
    /**
     * Koin creates the view model on first access, with the parcelable stored under this key as
     * its parameter; requireArguments throws if the fragment was created without arguments.
     */
    private val vm: HotelsMapViewModel by viewModel {
        parametersOf(requireArguments().getParcelable<Parcelable>("MapPresentation.EXTRA_ACTIVITY_INFO"))
    }
    /**
     * Scoped to the activity, so toolbar, filter and click state are shared with the activity and
     * any other fragment using it.
     */
    val viewModel: CyviTixResultsViewModel by activityViewModel()
    private val officeViewModel: MapOfficesViewModel by viewModel()
    private val lannenexSearchTracker: LannenexSearchTracker by inject()
    private val lannenexMapEventsTracker: MapTracker by inject()
    private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor by inject()
    private val permissionsTracker: PermissionsTracker by inject()
    private val appConfig: AppFeatureConfig by inject()
    private val countryConfig: PriceDisplayConfig by inject()
    private val searchResultsRepository: HotelSearchStateHolder by inject()
    private val naverMapFacade: DarkModeMapFacade by inject()
    private val googleMapFacade: GoogleMapImpl by inject()

    /**
     * Assigned in onCreate before any view work; onViewCreated, onCameraIdle and handleOffices
     * read it and would throw if it were unset.
     */
    private lateinit var mapFacade: AppMap
    private var _binding: HotelSearchResultsMapFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Set true in onStart and onResume and false once instance state is saved.
     */
    private var canShowPermissionDialog: Boolean = false

    private lateinit var carousel: View
    private lateinit var markerIconAssets: MarkerIconAssets
    private lateinit var officePinCache: PinCache
    /**
     * Maps office id to its marker; each marker also carries a tag of MARKER_TAG_OFFICE_PREFIX
     * plus the id, so onMarkerClick can find the office again.
     */
    private val officeMarkers = mutableMapOf<Int, MapMarker>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Naver is used only when the feature flag is on, the price display config allows it and
        // the search is in a Korean location; every other case falls back to Google. The cast
        // assumes the repository holds a CyviTixState, and any other state throws here.
        mapFacade = if (appConfig.Feature_Naver_Maps() && countryConfig.isNaverMapsAllowed && searchResultsRepository.searchState.isKoreanLocation) {
            naverMapFacade
        } else {
            googleMapFacade
        }
        markerIconAssets = MarkerIconAssets(requireContext())
        // The view model calls these lambdas later; each one captures the fragment, so the calls
        // run fragment methods and reach the activity only while it is attached.
        vm.apply {
            readArguments(arguments)
            requestVisibleRect = {
                requestVisibleRect()
            }
            closeMap = {
                closeMapView()
            }
            requestLocationPermission = {
                requestLocationPermissionIfNeeded()
            }
            launchHotelDetails = {
                launchHotelDetails(it)
            }
            // A horizontal, non-reversed layout manager handed to the view model for the result
            // list.
            listLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // Returns the activity's Single, or Single.never() when there is no activity, so a
            // subscriber then waits without getting a value or an error.
            mapAreaChanged = { mapAreaChanged(it) }
            kickOffSearchThisArea = {
                kickOffSearchThisArea()
            }
            // MapStyleApplier is looked up from Koin on each call. The cast needs an attached
            // activity, and the style is applied before the map UI is initialised without zoom.
            applyMapStyling = {
                KoinJavaComponent.get<MapStyleApplier>(MapStyleApplier::class.java).applyDarkOrLightStyle(activity as Context, it)
                it.initMapUIWithoutZoom()
            }
            // The carousel is only set once the view has been created
            queryCarouselHeight = {
                try {
                    // A carousel that exists but has not been measured also reports 0, so callers
                    // cannot tell "no view yet" from "not laid out yet".
                    carousel.measuredHeight
                } catch (e: UninitializedPropertyAccessException) {
                    0
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = HotelSearchResultsMapFragmentBinding.inflate(inflater, container, false)
        carousel = binding.list
        // The activity toolbar stays visible when horizontal filters are on, or when the resource
        // flag does not hide it. For example, with filters off and the flag true, the result is
        // GONE.
        setToolbarVisibility(if (viewModel.isHorizontalFiltersEnabled() || !resources.getBoolean(R.bool.hotel_map_hide_toolbar)) View.VISIBLE else View.GONE)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout binds to the view model, and using the view lifecycle owner stops LiveData
        // updates to the bindings once the view is destroyed.
        binding.viewModel = vm
        binding.lifecycleOwner = viewLifecycleOwner

        val useHorizontalFilters = viewModel.isHorizontalFiltersEnabled()
        val useNewCompact = viewModel.isRevampSearchHeaderEnabled()

        binding.run {
            // Exactly one of the Compose header and the classic toolbar is visible, depending on
            // the same flag.
            composeHorizontalFilters.isVisible = useHorizontalFilters
            toolbar.isVisible = !useHorizontalFilters
            if (useHorizontalFilters) {
                composeHorizontalFilters.setContent {
                    BrivelioTheme {
                        // Both flows are collected only while the view lifecycle is at least
                        // STARTED, and each new value recomposes this block.
                        val toolbarUiState by this@HotelsMapFragment.viewModel.toolbarUiState.collectAsStateWithLifecycle()
                        val shownFilterState by this@HotelsMapFragment.viewModel.shownFilterState.collectAsStateWithLifecycle()
                        Column {
                            // The compact inline toolbar forwards taps to the results view model,
                            // and its close action hides the map the same way as closeMapView.
                            if (useNewCompact) {
                                SearchInlineToolbar(
                                    with(InlineToolbarExtensions) { Modifier.inlineToolbar(toolbarUiState) },
                                    toolbarUiState,
                                    { this@HotelsMapFragment.viewModel.onToolbarClicked() },
                                    { closeMapView() },
                                )
                            }
                            // The bottom sheet is part of the composition only while a filter
                            // selection is shown; switching to None removes it.
                            if (shownFilterState !is StayFilterSelection.None) {
                                StayFilterModalBottomSheetRoute(
                                    this@HotelsMapFragment,
                                    shownFilterState,
                                    this@HotelsMapFragment.viewModel::closeStayFilter,
                                    this@HotelsMapFragment.viewModel::openOmnibusDirectiveDisclaimer,
                                )
                            }
                            val filterUiState by this@HotelsMapFragment.viewModel.filterUiState.collectAsStateWithLifecycle()
                            SearchFilterToolbar(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = BrivelioThemeAccessors.gap.medium, horizontal = BrivelioThemeAccessors.gap.small),
                                filterUiState = filterUiState,
                                sortFilterUiEvent = this@HotelsMapFragment.viewModel::submitFilterToolbarEvent,
                            )
                        }
                    }
                }
            }
        }

        // Tracked each time the view is created, so returning to the map after the view is
        // destroyed tracks it again.
        lannenexSearchTracker.trackHotelsMapView(vm.searchId)
        vm.markerIconAssets = MarkerIconAssets(context)
        // The !! throws if the LiveData ever emits null.
        vm.carouselVisibility.observe(viewLifecycleOwner) { visibility -> refreshButtons(visibility!!) }

        // Put the map facade's fragment under MAP_FRAGMENT_TAG, dealing first with one found there
        val fragmentManager = childFragmentManager
        // After recreation, the child manager may restore an earlier map fragment under this tag;
        // removing it in the same transaction leaves only the facade's fragment attached.
        var mapFragment: Fragment? = fragmentManager.findFragmentByTag(MAP_FRAGMENT_TAG)
        val transaction = fragmentManager.beginTransaction()
        if (mapFragment != null) {
            transaction.remove(mapFragment)
        }
        mapFragment = mapFacade.fragment
        transaction.add(R.id.map, mapFragment, MAP_FRAGMENT_TAG)
        transaction.commit()
        // Runs the commit now, so the map fragment is attached before getMap is asked for the map.
        fragmentManager.executePendingTransactions()
        // Order matters here: officePinCache is built before the office observers are registered,
        // because handleOffices uses it and would throw if an update arrived while it was still
        // unset.
        mapFacade.getMap { map: AppMap ->
            officePinCache = PinCache(requireContext(), map).apply {
                // Both office pin layouts are registered before any icon is generated from them in
                // handleOffices or handleSelectedOfficeState.
                registerPinView(markerIconAssets.officeResId)
                registerPinView(markerIconAssets.selectedOfficeResId)
            }
            map.addOnMarkerClickListener(this@HotelsMapFragment)
            vm.onMapReady(map)
            officeViewModel.onMapReady()

            officeViewModel.officesModel.observe(viewLifecycleOwner, ::handleOffices)
            officeViewModel.selectedOfficeState.observe(viewLifecycleOwner, ::handleSelectedOfficeState)
            map.addOnCameraIdleListener(this@HotelsMapFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment itself may live on.
        _binding = null
    }

    /**
     * The fragment's arguments are generated wholly by the view model.
     */
    override fun generateArguments(): Bundle = vm.generateArguments()

    /**
     * Tracks the close and hides the view at once; the switch to the list fragment is queued with
     * addPendingAction, not run directly.
     */
    fun closeMapView() {
        lannenexMapEventsTracker.trackMapViewClose(lannenexActivityInfoExtractor.extractActivityInfo(requireActivity()))
        view?.isVisible = false
        addPendingAction {
            doSomethingOnActivity { activity -> activity.showListFragment() }
        }
    }

    /**
     * If the carousel should show but has not been measured yet (for example VISIBLE with
     * measuredHeight 0), the activity is asked to refresh only after the next layout, when the
     * height is known. Otherwise, including GONE, it refreshes right away.
     */
    private fun refreshButtons(visibility: Int) {
        if (visibility != View.GONE && carousel.measuredHeight <= 0) {
            carousel.addOnLayoutChangeListener(CarouselLayoutListener())
        } else {
            doSomethingOnActivity { activity -> activity.refreshButtons() }
        }
    }

    private fun kickOffSearchThisArea() {
        doSomethingOnActivity { activity -> activity.kickOffSearchThisArea() }
    }

    /**
     * All of this runs only inside doIfOnline. It marks the hotel visited, opens it through the
     * activity, and then reports the click to the shared results view model.
     */
    private fun launchHotelDetails(params: HotelDetailsLaunchParameters) {
        doIfOnline {
            vm.hotelWasVisited(params.result.hotelId)
            doSomethingOnActivity { activity ->
                activity.onResultClicked(
                    params.request,
                    params.isStarsProhibited,
                    params.result,
                    params.searchId,
                    params.sortingOption.sortMapKey,
                    null,
                    params.lannenexTapSource,
                )
            }
            viewModel.onMapClick(params.result)
        }
    }

    private fun mapAreaChanged(coordinates: LatLng) =
        doSomethingOnActivity { activity -> activity.mapAreaChanged(coordinates) } ?: Single.never()

    private fun requestLocationPermissionIfNeeded() {
        // The permission request is made first, and then the request is tracked under the
        // "location" key.
        PermissionUtils.requestFineLocationPermission(this)
        permissionsTracker.trackPermissionRequested("location")
    }

    override fun onResume() {
        super.onResume()
        canShowPermissionDialog = true
    }

    override fun onStart() {
        super.onStart()
        canShowPermissionDialog = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        canShowPermissionDialog = false
    }

    /**
     * A String tag with the office prefix selects that office and returns true to consume the
     * click. For example, the tag prefix + "42" selects "42". Any other marker, or one with no
     * String tag, deselects the office and returns false.
     */
    override fun onMarkerClick(marker: MapMarker): Boolean {
        val tag = marker.tag as? String
        return if (tag?.startsWith(MARKER_TAG_OFFICE_PREFIX) == true) {
            val officeId = tag.removePrefix(MARKER_TAG_OFFICE_PREFIX)
            officeViewModel.selectOffice(officeId)
            true
        } else {
            officeViewModel.deselectOffice()
            false
        }
    }

    override fun onCameraIdle() {
        // The current projection is passed on each time the camera settles, so the office view
        // model can work from the visible area.
        officeViewModel.onCameraIdle(mapFacade.projection)
    }

    private fun requestVisibleRect() {
        // The activity works out the visible area and calls back into updateVisibleRect on this
        // fragment.
        doSomethingOnActivity { activity -> activity.updateMapVisibleRect(this) }
    }

    private fun setToolbarVisibility(visibility: Int) {
        doSomethingOnActivity { activity -> activity.setToolbarVisibility(visibility) }
    }

    override fun getButtonsTranslationPixels(resources: Resources): Int? = vm.getButtonsTranslationPixels(resources)

    /** Passes the toolbar height and the given visible rectangles on to the view model. */
    override fun updateVisibleRect(screenRect: Rect, filtersCardRect: Rect) {
        vm.apply {
            // The toolbar height is set before updateVisibleRect so that call uses it; it falls
            // back to 0 when no toolbar view is found.
            toolbarHeightInPixels = rootView?.findViewById<R9Toolbar>(R.id.toolbar)?.measuredHeight ?: 0
            updateVisibleRect(screenRect, filtersCardRect)
        }
    }

    override fun onLocationFilterSmartySelection(smartyResult: SmartyResultBase) {
        vm.onLocationFilterSmartySelection(smartyResult)
    }

    override fun onClearFilterRequested() {
        vm.onClearFilterRequested()
    }

    override fun hasOwnMapToggleButton(): Boolean {
        return vm.hasOwnMapToggleButton()
    }

    /** Runs the action on the hosting [CyviTixResultsActivity], returning null if there is none. */
    private fun <T> doSomethingOnActivity(activityAction: (CyviTixResultsActivity) -> T): T? {
        // Returns null both when the fragment is detached and when the host cannot be cast to
        // CyviTixResultsActivity, because the exception is swallowed.
        val stayActivity = activity?.let {
            try {
                ContextUtils.castContextTo(it, CyviTixResultsActivity::class.java)
            } catch (e: Exception) {
                null
            }
        }
        return stayActivity?.let(activityAction)
    }

    /**
     * States other than Success leave the markers unchanged. For example, existing markers {1, 2}
     * and new offices {2, 3} remove marker 1, add a marker for 3, and replace marker 2; put
     * returns the old marker 2, which is then removed from the map.
     */
    fun handleOffices(state: MapOfficesState) {
        (state as? MapOfficesState.Success)?.data?.let { offices ->
            // Remove markers that no longer exists in new set of offices
            officeMarkers.run {
                keys.subtract(offices.map { it.id }).forEach { id -> remove(id)?.remove() }
            }

            // Create new set of offices to either update existing or add new
            offices.filter { it.position != null }.map { office ->
                val selectedOffice = (officeViewModel.selectedOfficeState.value as? MapSelectedOfficeState.SelectedOffice)?.office
                // The selection is read at rebuild time, so the office that is selected keeps the
                // selected icon after the list refreshes.
                val resId = if (selectedOffice != null && office.id == selectedOffice.id) {
                    markerIconAssets.selectedOfficeResId
                } else {
                    markerIconAssets.officeResId
                }
                val pin = officePinCache.generateIcon(resId, office.name)
                val markerOptions = mapFacade.createMarkerOptions().apply {
                    // This cannot fail, because offices without a position were filtered out just
                    // above.
                    position = requireNotNull(office.position) { "Null position not filtered." }
                    icon = pin
                    anchorU = ANCHOR_OFFICE_H
                    anchorV = ANCHOR_OFFICE_V
                    zIndex = ZINDEX_OFFICE
                }
                office to markerOptions
            }.forEach { (office, markerOptions) ->
                mapFacade.addMarker(markerOptions).also { marker ->
                    marker.tag = "$MARKER_TAG_OFFICE_PREFIX${office.id}"
                }.let { marker -> officeMarkers.put(office.id, marker) }?.remove()
            }
        }
    }

    /**
     * Only the existing marker's icon and anchor change. An office that has no marker in
     * officeMarkers is ignored.
     */
    fun handleSelectedOfficeState(state: MapSelectedOfficeState) {
        when (state) {
            is MapSelectedOfficeState.SelectedOffice -> officeMarkers[state.office.id]?.let { marker ->
                marker.run {
                    setIcon(officePinCache.generateIcon(markerIconAssets.selectedOfficeResId, state.office.name))
                    // The selected anchor moves the horizontal point from 0.5 to 0.1, so the wider
                    // selected pin is positioned differently from the plain one.
                    setAnchor(ANCHOR_OFFICE_SELECTED_H, ANCHOR_OFFICE_SELECTED_V)
                }
            }
            is MapSelectedOfficeState.UnselectedOffice -> officeMarkers[state.office.id]?.let { marker ->
                marker.run {
                    setIcon(officePinCache.generateIcon(markerIconAssets.officeResId, state.office.name))
                    setAnchor(ANCHOR_OFFICE_H, ANCHOR_OFFICE_V)
                }
            }
        }
    }

    /**
     * A one-shot listener used by refreshButtons to wait for the carousel's first layout.
     */
    private inner class CarouselLayoutListener : View.OnLayoutChangeListener {
        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // It removes itself before acting, so each listener triggers at most one refresh even
            // if layouts repeat.
            view.removeOnLayoutChangeListener(this)
            doSomethingOnActivity { activity -> activity.refreshButtons() }
        }
    }

    companion object {
        /**
         * The prefix lets onMarkerClick tell office markers apart from other markers on the same
         * map.
         */
        private const val MARKER_TAG_OFFICE_PREFIX = "HotelsMapFragment.MARKER_TAG_OFFICE_"

        /** Office marker anchors, as fractions of the icon's width (H) and height (V). */
        private const val ANCHOR_OFFICE_V = 1f

        /**
         * With V = 1 and H = 0.5, the pin's bottom centre sits on the office position.
         */
        private const val ANCHOR_OFFICE_H = 0.5f

        private const val ANCHOR_OFFICE_SELECTED_V = 1f

        /**
         * With V = 1 and H = 0.1, the point sits near the bottom-left of the selected icon.
         */
        private const val ANCHOR_OFFICE_SELECTED_H = 0.1f

        /**
         * Office markers draw above markers with a lower z-index.
         */
        private const val ZINDEX_OFFICE = 45f

        /**
         * This tag lets onViewCreated find a map fragment restored by the child fragment manager.
         */
        private const val MAP_FRAGMENT_TAG = "mapFragment"
    }
}
