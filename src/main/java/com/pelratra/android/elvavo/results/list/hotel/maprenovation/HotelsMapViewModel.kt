/*
 * Drives the hotel results map screen. It turns the shared hotel search state into camera moves,
 * clustered price pins, small markers for results off the current page, and a horizontal carousel
 * that pages through the results inside the map's visible bounds. Data flows through LiveData
 * chains: search state gives visible results, the map projection narrows these to accessible
 * results, and those choose the current page and selected hotel. The page, selection, visited IDs,
 * request and currency then feed a pin diff that is applied to the cluster manager. onMapReady
 * must run before pins, markers or the pin cache can exist, and camera idle events, padding
 * updates and carousel drags feed back into the chain.
 */
package com.pelratra.android.elvavo.results.list.hotel.maprenovation

import android.app.Application
import android.content.res.Resources
import android.graphics.Rect
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import map.cluster.Cluster
import map.cluster.ClusterManager
import map.cluster.OnClusterItemClickListener
import com.pelratra.android.R
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.location.LocationLiveData
import com.pelratra.android.core.map.AppMap
import com.pelratra.android.core.map.BitmapDescriptor
import com.pelratra.android.core.map.CameraMoveReason
import com.pelratra.android.core.map.CameraPosition
import com.pelratra.android.core.map.CameraUpdate
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.map.LatLngBounds
import com.pelratra.android.core.map.LatLngBoundsBuilder
import com.pelratra.android.core.map.MapMarker
import com.pelratra.android.core.map.MapMarkerListener
import com.pelratra.android.core.map.MapPadding
import com.pelratra.android.core.map.MapMarkerOptions
import com.pelratra.android.core.map.OnCameraIdleListener
import com.pelratra.android.core.map.OnCameraMoveCanceledListener
import com.pelratra.android.core.map.OnCameraMoveStartedListener
import com.pelratra.android.core.map.PinCache
import com.pelratra.android.core.map.Polygon
import com.pelratra.android.core.map.cluster.renderer.ClusterRenderer
import com.pelratra.android.core.map.toLatLng
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DataObjectAdapter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DelegateManager
import com.pelratra.android.core.util.ObjectUtils
import com.pelratra.android.core.util.PermissionUtils
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.core.viewmodel.DistinctMediatorLiveData
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.core.viewmodel.ViewModelLiveData
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.filters.model.HotelLocationFilter
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.PriceDisplayMode
import com.pelratra.android.search.hotels.model.SortType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.stays.common.isSecretDeal
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.elvavo.results.list.common.MapPresentation
import com.pelratra.android.elvavo.results.list.hotel.DataObjectProvider
import com.pelratra.android.elvavo.results.list.hotel.HotelTrackingDataMapper
import com.pelratra.android.elvavo.results.list.hotel.map.HotelMapStaysAdapter
import com.pelratra.android.elvavo.results.list.hotel.map.HotelPin
import com.pelratra.android.elvavo.results.list.hotel.map.MapPinButtonState
import com.pelratra.android.elvavo.results.list.hotel.map.MapPinDiff
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Completable
import tracking.MapTracker
import markericons.MarkerIconAssets
import schedulers.SchedulersProvider
import app.settings.ApplicationSettings
import app.tracking.snapshot.ResultsSnapshotTracker
import kotlin.math.min

/**
 * The host supplies the callbacks below and calls onMapReady and then updateVisibleRect; until the
 * map arrives, most map work is skipped. The injected subscriptions container is cleared in
 * onCleared, so anything added to it ends with this view model.
 */
class HotelsMapViewModel(
    application: Application,
    private val locationLiveData: LocationLiveData,
    private val schedulersProvider: SchedulersProvider,
    private val applicationSettings: ApplicationSettings,
    private val appConfig: AppFeatureConfig,
    private val cyviTixStateRepository: HotelSearchStateHolder,
    private val subscriptions: CompositeDisposable,
    private val lannenexMapEventsTracker: MapTracker,
    private val lannenexResultsSnapshotTracker: ResultsSnapshotTracker,
    private val lannenexActivityInfo: LannenexActivityInfo,
) : AndroidViewModel(application), MapPresentation {

    /**
     * Constants for marker tags, anchors, z-order and the rules for the 'Search this area' button.
     */
    companion object {
        /**
         * The three marker tags let the click strategies built in onMapReady recognise non-hotel
         * markers before clicks reach the cluster manager.
         */
        private const val MARKER_TAG_DEBUG_VISIBLE_REGION_CENTER = "HotelsMapViewModel.MARKER_TAG_DEBUG_VISIBLE_REGION_CENTER"
        private const val MARKER_TAG_CURRENT_LOCATION = "HotelsMapViewModel.MARKER_TAG_CURRENT_LOCATION"
        private const val MARKER_TAG_HIDDEN = "HotelsMapViewModel.MARKER_TAG_HIDDEN"

        /**
         * Bundle key under which generateArguments stores the last map padding, read back in
         * readArguments.
         */
        private const val EXTRA_MAP_PADDING = "HotelsMapViewModel.EXTRA_MAP_PADDING"

        /**
         * An anchor of 0.5/0.5 centres the icon on its coordinate; hotel pins instead use 0.5/1 in
         * HotelPinClusterRenderer, so the bottom edge of the pin sits on the hotel.
         */
        private const val ANCHOR_U_CLUSTER = 0.5f
        private const val ANCHOR_V_CLUSTER = 0.5f

        private const val ANCHOR_U_CURRENT_LOCATION = 0.5f
        private const val ANCHOR_V_CURRENT_LOCATION = 0.5f

        private const val ANCHOR_U_HIDDEN = 0.5f
        private const val ANCHOR_V_HIDDEN = 0.5f

        private const val ANCHOR_U_DEBUG = 0.5f
        private const val ANCHOR_V_DEBUG = 0.5f

        /**
         * Drawing order from top to bottom: clusters at 60, the selected pin at 50, other pins at
         * 40, the current location at 20 and hidden markers at 10.
         */
        private const val ZINDEX_FLAG = 40f
        private const val ZINDEX_SELECTED_FLAG = 50f
        private const val ZINDEX_CLUSTER = 60f
        private const val ZINDEX_CURRENT_LOCATION = 20f
        private const val ZINDEX_HIDDEN = 10f

        /**
         * Number of pages' worth of off-page coordinates drawn as hidden markers; with a page size
         * of 10, at most 20 such markers are drawn.
         */
        private const val HIDDEN_COORDINATE_PAGES = 2

        /** Maximum height in degrees of the visible area to show the 'Search this area' button.  */
        private const val MAXIMUM_HEIGHT_OF_BOUNDING_BOX_FOR_SEARCH_THIS_AREA_IN_DEGREES = 1.5

        /**
         * Multiplier of the smaller visible radius; no search result may be this close to the camera target to show the
         * 'Search this area' button.
         */
        private const val MINIMUM_RADIUS_MULTIPLIER_FOR_SEARCH_THIS_AREA = 0.6

        /** When a cluster has more than this number of hotels, a fixed label is shown instead of the number.  */
        private const val LARGE_CLUSTER = 500
    }

    private val app: Application
        get() = getApplication()

    /**
     * Null until onMapReady; every map-dependent path checks it or returns early.
     */
    var map: AppMap? = null
    /**
     * The padding last applied by onMapPresentationUpdated; RestoreArgumentsTask re-applies it
     * after moving the camera, and generateArguments saves it.
     */
    private var mapPadding: MapPadding? = null
    /**
     * Zoom captured when a camera move starts, compared at idle to tell a pan from a zoom for
     * tracking.
     */
    private var currentZoom: Float = 0f
    /**
     * Set by the host; updateVisibleRect adds it to the top padding so results are not framed
     * under the toolbar.
     */
    var toolbarHeightInPixels = 0
    /**
     * Page size shared by the carousel paging, the camera framing and the cap on hidden markers.
     */
    private val maxResultsPerPage: Int = app.resources.getInteger(R.integer.hotel_map_results_page_size)
    private val latLngBoundsHorizontalPaddingInPixels =
        app.resources.getDimensionPixelSize(R.dimen.search_results_map_horizontal_padding)
    private val latLngBoundsTopPaddingInPixels =
        app.resources.getDimensionPixelSize(R.dimen.search_results_map_top_padding)
    private val latLngBoundsBottomPaddingInPixels =
        app.resources.getDimensionPixelSize(R.dimen.search_results_map_bottom_padding)
    /**
     * Zoom used when the camera centres on a single result or on the city centre.
     */
    private val defaultZoomLevel =
        app.resources.getInteger(R.integer.hotel_map_default_zoom_level).toFloat()

    /**
     * Replacing the assets rebuilds the pin cache. Without a map, updatePinCache does nothing, and
     * onMapReady builds the cache later from the stored assets.
     */
    var markerIconAssets = MarkerIconAssets()
        set(markerIconAssets) {
            // The new assets are passed in explicitly because the field still holds the old ones
            // at this point.
            updatePinCache(markerIconAssets)
            field = markerIconAssets
        }

    // map pins for stays can change independently, depending on the current page/selected result
    private val hotelPinRepository: MediatorLiveData<MapPinDiff>
    /**
     * Mirrors the request of the latest search state; its room count and dates feed pin prices,
     * and its location is compared by the 'Search this area' check.
     */
    private val request: MediatorLiveData<StaysSearchRequest>
    private val currencyCode: MediatorLiveData<String>
    /**
     * True while the accessible results are non-empty; it drives carouselVisibility and the button
     * translation.
     */
    private val isCarouselVisible: MediatorLiveData<Boolean>

    // attributes of the active search, used when launching hotel details
    private var isStarsProhibited: Boolean? = null
    /**
     * Cached with isStarsProhibited and sorting so the carousel can build
     * HotelDetailsLaunchParameters without reading the search state again.
     */
    private var locationFilter: HotelLocationFilter? = null
    private var sorting: SortType? = null

    // null until the search state has been delivered
    var searchId: String? = null
        private set

    // coordinates of all search results
    private val allCoordinates = mutableSetOf<LatLng>()

    /**
     * The ordered list of search results from the server.
     */
    private val visibleResults: MediatorLiveData<List<HotelSearchResult2>>

    /**
     * All search results that are accessible on the current map view.
     */
    private val accessibleResults: MutableLiveData<List<HotelSearchResult2>>

    /**
     * The contents of the current 'page' displaying in the carousel and on the pins of the map.
     */
    private val currentPage: MediatorLiveData<List<HotelSearchResult2>>
    /**
     * Written by onAccessibleResultsUpdate, pin clicks and carousel drags. Two observers react to
     * it: one flips the page, the other scrolls the carousel.
     */
    private val selectedHotelId : MutableLiveData<String>
    /**
     * Grown only by hotelWasVisited and replaced by RestoreArgumentsTask; membership switches a
     * pin to the visited icon.
     */
    private val visitedHotelIds: MutableLiveData<Set<String>>

    /**
     * This event is handed to the view inside every MapPinButtonState. Firing it hides the button
     * and calls kickOffSearchThisArea.
     */
    private val onSearchThisAreaClicked = SingleLiveEvent<View>()
    /**
     * Button state: it is hidden when a camera move starts and shown only after
     * onSearchThisAreaUpdate finds that the area resolves to a different location.
     */
    private val searchThisAreaModel = MediatorLiveData<MapPinButtonState>()

    /**
     * Hidden result markers currently displayed on the map, to be removed when no longer needed, keyed by their position.
     */
    private val hiddenResults = HashMap<LatLng, MapMarker>()

    /**
     * Pins and carousel items are updated a page at a time.  This is the current page number.
     */
    private var pageNumber: Int = 0

    /**
     * Observers created here, which have to be removed when the view model is cleared.
     */
    private val observers = mutableListOf<SelfRemovingObserver<*>>()

    // callbacks
    var closeMap: (() -> Unit)? = null
    /**
     * Invoked when the 'Search this area' button is tapped, after the button has been hidden.
     */
    var kickOffSearchThisArea: (() -> Unit)? = null
    var launchHotelDetails: ((HotelDetailsLaunchParameters) -> Unit)? = null
    var requestLocationPermission: (() -> Unit)? = null
    var requestVisibleRect: (() -> Unit)? = null
    var applyMapStyling: ((AppMap) -> Unit)? = null
    /**
     * Resolves the camera target to a search location on the io scheduler; when unset, the 'Search
     * this area' check is skipped.
     */
    var mapAreaChanged: ((LatLng) -> Single<StaysSearchRequestLocation>)? = null
    /**
     * Gives the carousel height in pixels to getButtonsTranslationPixels; null counts as 0.
     */
    var queryCarouselHeight: (() -> Int)? = null

    /**
     * The debug polygon and centre marker are replaced on each bounds change, so at most one of
     * each is on the map.
     */
    private var debugVisibleRegionPolygon: Polygon? = null
    private var debugVisibleRegionCenterMarker: MapMarker? = null
    private var currentLocationMarker: MapMarker? = null
    /**
     * Set when the user asked to centre on their location without permission, so the next location
     * update can recentre once permission exists.
     */
    private var isCentreOnCurrentLocationRequiredAfterAcquiringPermission: Boolean = false

    /**
     * The projection for which accessible results were last computed; an idle camera that has not
     * changed this value skips the recomputation.
     */
    private var mapBounds: LatLngBounds? = null

    /**
     * Restores the state saved by generateArguments() once the map presentation is updated.
     */
    private var restoreArguments: RestoreArgumentsTask? = null

    /**
     * Camera moves are allowed until the user pans or zooms the map.  This field and the camera position are saved in the arguments.
     */
    private var cameraMovesAllowed: Boolean

    val title: LiveData<CharSequence>
    val debugNumbersVisibility: LiveData<Int>
    val currentLocationButtonVisibility: LiveData<Int>
    val currentLocationButtonClickListener = View.OnClickListener { centerOnCurrentLocation() }
    val debugPageNumber: LiveData<Int>
    val mapNotReadyOverlayVisibility: LiveData<Int>

    /**
     * Turns a finished user drag of the carousel into a new selected hotel.
     */
    private val listScrollListener: RecyclerView.OnScrollListener = ListScrollListener()
    val listAdapter: RecyclerView.Adapter<*> = ListAdapter()
    /**
     * Horizontal layout whose first fully visible item becomes the selection after a drag.
     */
    var listLayoutManager = LinearLayoutManager(app, LinearLayoutManager.HORIZONTAL, false)
    /**
     * Snaps the carousel one card at a time, so after a drag settles, one card is the first fully
     * visible item.
     */
    val listSnapHelper: SnapHelper = PagerSnapHelper()
    val scrollListeners: List<RecyclerView.OnScrollListener> = listOf(listScrollListener)

    val mapCloseListener = View.OnClickListener { closeMap?.invoke() }

    /**
     * Built only once a map exists; until then getPinIcon returns null and cluster labels are
     * skipped.
     */
    private var pinCache: PinCache? = null

    /**
     * The single search-state source split into request, currency, visible results and search
     * attributes.
     */
    private val searchLiveData: LiveData<CyviTixState>

    val resultCount: LiveData<Int>
    val accessibleCount: LiveData<Int>

    val carouselVisibility: LiveData<Int>

    /**
     * Set in onMapReady; onHotelPinRepositoryUpdate ignores diffs while it is null.
     */
    private var mapClusterManager: ClusterManager<HotelPin>? = null
    /**
     * Kept alongside the cluster manager so updatePinDisplay can find the marker drawn for a pin.
     */
    private var mapClusterManagerRenderer: HotelPinClusterRenderer? = null

    val searchThisAreaButtonModel: LiveData<MapPinButtonState> get() = searchThisAreaModel

    /**
     * Builds the LiveData graph. Mediator sources derive request, currency, visible results, page,
     * carousel visibility, title and the pin diff, and the self-removing observers push results to
     * the map, the camera and the carousel.
     */
    init {
        request = MediatorLiveData()
        currencyCode = DistinctMediatorLiveData()
        visibleResults = MediatorLiveData()
        accessibleResults = MutableLiveData()
        currentPage = MediatorLiveData()
        selectedHotelId = MutableLiveData()
        visitedHotelIds = MutableLiveData()
        hotelPinRepository = MediatorLiveData()
        isCarouselVisible = DistinctMediatorLiveData()

        cameraMovesAllowed = true

        title = MediatorLiveData<CharSequence>()
        debugNumbersVisibility = ViewModelLiveData()
        currentLocationButtonVisibility = ViewModelLiveData()
        debugPageNumber = ViewModelLiveData()
        mapNotReadyOverlayVisibility = ViewModelLiveData()

        // A single search-state source feeds three mediators, so one state change updates the
        // request, the currency and the visible results.
        searchLiveData = cyviTixStateRepository.searchAsLiveData
        request.addSource(searchLiveData) { value -> onRequestUpdate(value!!) }
        currencyCode.addSource(searchLiveData) { search -> onCurrencyCodeUpdate(search) }
        visibleResults.addSource(searchLiveData) { search -> onVisibleResultsUpdate(search) }
        // Each accessible-results change re-chooses the selection and the current page.
        currentPage.addSource(accessibleResults) { results -> onAccessibleResultsUpdate(results) }

        // A null list counts as 0, so the title shows a zero count before the first search state
        // arrives.
        resultCount = visibleResults.map { it?.size ?: 0 }
        accessibleCount = accessibleResults.map { it?.size ?: 0 }
        carouselVisibility = isCarouselVisible.map { isVisible -> if (isVisible) View.VISIBLE else View.GONE }
        // Carousel visibility follows the accessible results, not the full result list.
        isCarouselVisible.addSource(accessibleResults) { onCarouselVisibilityUpdate(it) }

        // Each source passes only its own new value; the other parameters of
        // updateHotelPinRepository fall back to the current values of their LiveData.
        hotelPinRepository.addSource(currentPage) { updateHotelPinRepository(currentPage = it) }
        hotelPinRepository.addSource(selectedHotelId) { updateHotelPinRepository(selectedHotelId = it) }
        hotelPinRepository.addSource(visitedHotelIds) { updateHotelPinRepository(visitedHotelIds = it) }
        hotelPinRepository.addSource(request) { updateHotelPinRepository(request = it) }
        hotelPinRepository.addSource(currencyCode) { updateHotelPinRepository(currencySymbol = it) }

        // The title counts visible results, not the narrower accessible set.
        title.addSource(resultCount) { onTitleUpdate(it) }

        // Re-evaluated whenever accessible results change, which follows every camera idle that
        // changed the projection.
        searchThisAreaModel.addSource(accessibleResults) { onSearchThisAreaUpdate() }

        // Each observer is kept in observers so onCleared can call remove() on it.
        observers.add(SelfRemovingObserver(searchLiveData, Observer { search -> onSearchAttributesUpdate(search) }))
        observers.add(SelfRemovingObserver(visibleResults, Observer { visibleResults -> onVisibleResultsUpdate(visibleResults) }))
        observers.add(SelfRemovingObserver(hotelPinRepository, Observer { changes -> onHotelPinRepositoryUpdate(changes) }))
        // Passes the current map, which is null before onMapReady, so early location updates only
        // refresh button visibility.
        observers.add(SelfRemovingObserver(locationLiveData, Observer { currentLocation: Location? -> onCurrentLocationChange(currentLocation, map) }))
        observers.add(SelfRemovingObserver(selectedHotelId, Observer { id -> onHotelSelect(id) }))
        // Two observers on selectedHotelId: the first flips the pin page, the second scrolls the
        // carousel to the selected card.
        observers.add(SelfRemovingObserver(accessibleResults, Observer { accessibleResults -> (listAdapter as ListAdapter).onResultsUpdate(accessibleResults) }))
        observers.add(SelfRemovingObserver(selectedHotelId, Observer { id -> (listAdapter as ListAdapter).onHotelSelect(id) }))
        // Hides the button before starting the search, so a second tap cannot come from the same
        // button state.
        observers.add(SelfRemovingObserver(onSearchThisAreaClicked, Observer<View> {
            searchThisAreaModel.value = MapPinButtonState(false, onSearchThisAreaClicked)
            kickOffSearchThisArea?.invoke()
        }))

        // initialize view model observables
        (debugNumbersVisibility as MutableLiveData<Int>).postValue(View.GONE)
        (currentLocationButtonVisibility as MutableLiveData<Int>).postValue(View.GONE)
        (mapNotReadyOverlayVisibility as MutableLiveData<Int>).postValue(View.VISIBLE)
        // The starting values are posted, so they reach observers through the main thread after
        // construction; the overlay starts visible until results arrive with a map.
        isCarouselVisible.postValue(false)
        (debugPageNumber as MutableLiveData<Int>).postValue(pageNumber)
    }

    /**
     * filterIsInstance keeps only hotel results from the list that includes ads. allCoordinates is
     * filled from allResults, not only the visible ones, because the 'Search this area' distance
     * check uses it.
     */
    private fun onVisibleResultsUpdate(searchState: CyviTixState?) {
        if (searchState != null) {
            visibleResults.setValue(searchState.visibleResultsWithAds.filterIsInstance(HotelSearchResult2::class.java))
            allCoordinates.clear()
            allCoordinates.addAll(searchState.allResults.map { it.coordinates }.toSet())
        }
    }

    /**
     * Chooses between two modes. While automatic camera moves are allowed, it frames the results
     * and lets the camera idle recompute accessibility. Once they are disallowed, the camera stays
     * put and accessibility is computed directly from the current projection.
     */
    private fun onVisibleResultsUpdate(visibleResults: List<HotelSearchResult2>?) {
        if (!cameraMovesAllowed) {
            val projection = map?.projection
            // Recording the projection here means the next camera idle at the same bounds does not
            // recompute the accessible results again.
            mapBounds = projection

            // the camera stays where it is, so only the results inside the current projection are accessible
            val results = if (projection != null) visibleResults?.filter { projection.isWithinBounds(it.coordinates) } else visibleResults
            // Copies into a new list, and turns a null list into an empty one, so observers always
            // receive a list.
            accessibleResults.value = results?.let { ArrayList(it) } ?: run { arrayListOf() }
        } else {

            // Accessible results are not set in this branch; they follow from onCameraUpdateFinish
            // when the animation ends at its new bounds.
            this.map?.let { flightMap ->
                (mapNotReadyOverlayVisibility as MutableLiveData<Int>).setValue(View.GONE)
                val cityCenter = cyviTixStateRepository.searchState.cityCenter
                var boundsUpdate: CameraUpdate? = null
                if (!visibleResults.isNullOrEmpty() || cityCenter != null) {
                    if (!visibleResults.isNullOrEmpty()) {
                        // A single result gives no area to fit, so the camera centres on it at the
                        // default zoom.
                        if (visibleResults.size == 1) {
                            boundsUpdate = flightMap.cameraUpdateFactory.newLatLngZoom(visibleResults.first().coordinates, defaultZoomLevel)
                        } else {
                            val visibleResultsLatlngCollection = LatLngBoundsBuilder()
                            // Only the first page of results is framed; for example, 35 results
                            // with a page size of 10 fit the camera to results 0 to 9.
                            val allResults = visibleResults.subList(0, min(visibleResults.size, maxResultsPerPage))
                            allResults.forEach { visibleResultsLatlngCollection.include(it.coordinates) }
                            boundsUpdate = flightMap.cameraUpdateFactory.newLatLngBounds(visibleResultsLatlngCollection.build(), 0)
                        }
                    } else {
                        // cityCenter is non-null here because the outer condition held while the
                        // results were empty.
                        boundsUpdate = flightMap.cameraUpdateFactory.newLatLngZoom(cityCenter!!, defaultZoomLevel)
                    }
                }
                // With no results and no city centre, the camera stays where it is.
                if (boundsUpdate != null) {
                    flightMap.animateCamera(boundsUpdate)
                }
            }
        }
    }

    /**
     * Debug only: draws the visible region as a polygon and a marker on the camera target,
     * removing the previous pair first.
     */
    private fun addDebugElementsToMap(map: AppMap) {
        if (applicationSettings.isDebugMode && appConfig.Feature_Debug_Map_Active_Area()) {
            val visibleRegion = map.visibleRegion

            debugVisibleRegionPolygon?.remove()

            val polygonOptions = map.createPolygonOptions()
            polygonOptions.addPoints(
                visibleRegion.nearLeft,
                visibleRegion.nearRight,
                visibleRegion.farRight,
                visibleRegion.farLeft
            )
            polygonOptions.setStrokeColor(ContextCompat.getColor(app, R.color.brand_blue))
            debugVisibleRegionPolygon = map.addPolygon(polygonOptions)

            debugVisibleRegionCenterMarker?.remove()

            val cameraPositionMarkerOptions = map.createMarkerOptions()
            cameraPositionMarkerOptions.position = map.cameraPosition.target
            cameraPositionMarkerOptions.icon = getBitmapDescriptorFrom(R.drawable.ic_brivelio_close)
            cameraPositionMarkerOptions.anchorU = ANCHOR_U_DEBUG
            cameraPositionMarkerOptions.anchorV = ANCHOR_V_DEBUG
            val marker = map.addMarker(cameraPositionMarkerOptions)
            marker.tag = MARKER_TAG_DEBUG_VISIBLE_REGION_CENTER
            debugVisibleRegionCenterMarker = marker
        }
    }

    /**
     * With permission, animates to the existing current-location marker; if no marker has been
     * placed yet, nothing moves. Without permission, it records the wish and asks the host for
     * permission.
     */
    private fun centerOnCurrentLocation() {
        val map = map
        if (map != null) {
            val hasPermissionAlready = PermissionUtils.hasLocationPermission(getApplication<Application>())
            // Reset on every call, so the pending recentre is cleared as soon as permission
            // exists.
            isCentreOnCurrentLocationRequiredAfterAcquiringPermission = !hasPermissionAlready
            if (hasPermissionAlready) {
                val marker = currentLocationMarker
                val target = marker?.position
                if (target != null) {
                    map.animateCamera(map.cameraUpdateFactory.newLatLng(target))
                }
            } else {
                val requestLocationPermission = this.requestLocationPermission
                requestLocationPermission?.invoke()
            }
        }
    }

    /**
     * Drops the marker reference so onCurrentLocationChange adds a fresh marker to this map
     * instead of moving one that belonged to an earlier map.
     */
    private fun fixCurrentLocationOnMapReady() {
        currentLocationMarker = null
        onCurrentLocationChange(locationLiveData.value, map)
    }

    /**
     * Sets pageNumber and currentPage to the page holding the hotel. For example, with a page size
     * of 10 and 25 results, index 23 gives page 2, covering indices 20 to 24. A hotel that is not
     * found leaves the page unchanged. isGuaranteedMainThread chooses setValue over postValue.
     */
    private fun flipToPageOfHotel(
        hotelId: String, accessibleResults: List<HotelSearchResult2>?,
        isGuaranteedMainThread: Boolean
    ) {
        if (accessibleResults != null) {
            val hotelMapResult = accessibleResults.firstOrNull { it.hotelId == hotelId }
            // -1 marks a hotel that is not among the accessible results.
            val offset = if (hotelMapResult != null) accessibleResults.indexOf(hotelMapResult) else -1

            if (offset >= 0) {
                val pageNumber = offset / maxResultsPerPage
                val lastIndex = Math.min(accessibleResults.size, maxResultsPerPage * pageNumber + maxResultsPerPage)
                val pageContents = ArrayList<HotelSearchResult2>(
                    accessibleResults.subList(
                        maxResultsPerPage * pageNumber,
                        lastIndex
                    )
                )
                this.pageNumber = pageNumber

                if (isGuaranteedMainThread) {
                    (this.debugPageNumber as MutableLiveData<Int>).setValue(pageNumber)
                    currentPage.value = pageContents
                } else {
                    (this.debugPageNumber as MutableLiveData<Int>).postValue(pageNumber)
                    currentPage.postValue(pageContents)
                }
            }
        }
    }

    /**
     * Builds the pin for one result: the price for the request's room count and days, rounded by
     * the chosen display mode, plus flags for the selected, visited and secret-deal states that
     * pick the icon.
     */
    private fun generatePin(
        hotel: HotelSearchResult2,
        priceDisplayMode: PriceDisplayMode,
        currencySymbol: String,
        roomCount: Int,
        numDays: Int,
        selectedHotelId: String?,
        visitedHotelIds: Set<String>?
    ): HotelPin {
        val hotelName = hotel.name
        val hotelId = hotel.hotelId
        val price = hotel.generatePrice(roomCount, numDays)
        val secretDeal = hotel.isSecretDeal(appConfig)
        val displayPrice = priceDisplayMode.getRoundedDisplayPrice(
            app, price, currencySymbol,
            StringUtils.hasText(hotel.phoneNumber),
            secretDeal
        )
        val position = hotel.coordinates
        val isSelected = hotel.hotelId == selectedHotelId
        // A null visited set counts as not visited.
        val isVisited = if (visitedHotelIds != null) visitedHotelIds.contains(hotelId) else false
        // Every pin gets the same description string.
        val pinDescription =
            app.getString(R.string.STAYS_MAP_PIN_DESCRIPTION)
        return HotelPin(
            hotelName,
            hotelId,
            pinDescription,
            position,
            isSelected,
            displayPrice!!,
            isVisited,
            secretDeal
        )
    }

    /**
     * Needs the map, since the marker icon factory belongs to it; the drawable is loaded through
     * AppCompat.
     */
    private fun getBitmapDescriptorFrom(@DrawableRes resId: Int): BitmapDescriptor {
        val drawable = AppCompatDrawableManager.get().getDrawable(app, resId)
        return map!!.markerIconFactory.generateMarkerIconFromDrawable(drawable!!)
    }

    /**
     * Icon priority: selected, then secret deal when revealing is enabled, then visited, then the
     * plain pin. A selected secret-deal pin therefore shows the selected icon. Returns null while
     * there is no pin cache.
     */
    private fun getPinIcon(pin: HotelPin): BitmapDescriptor? {
        val price: String = pin.formattedPrice
        return when {
            pin.isSelected -> pinCache?.generateIcon(markerIconAssets.selectedPinResId, price, false)
            (pin.isSecretDeal && appConfig.Feature_Reveal_Secret_Deals()) -> pinCache?.generateIcon(markerIconAssets.secretDealPinResId, price, false)
            pin.isVisited -> pinCache?.generateIcon(markerIconAssets.visitedPinResId, price, false)
            else -> pinCache?.generateIcon(markerIconAssets.unselectedPinResId, price, false)
        }
    }

    /**
     * Only the selection rule changes the z-order, so a selected pin is drawn above its
     * neighbours.
     */
    private fun getPinZIndex(pin: HotelPin): Float {
        return if (pin.isSelected) ZINDEX_SELECTED_FLAG else ZINDEX_FLAG
    }

    /**
     * Keeps the current selection while that hotel is still accessible and flips to its page.
     * Otherwise it selects the first accessible result, or clears the selection and shows an empty
     * first page when nothing is accessible.
     */
    private fun onAccessibleResultsUpdate(accessibleResults: List<HotelSearchResult2>?) {
        // hide the map off/loading message
        if (map != null) (mapNotReadyOverlayVisibility as MutableLiveData<Int>).value = View.GONE

        // Re-read from LiveData, so a selection set by a drag or a pin click survives a camera
        // move that keeps the hotel in view.
        var currentSelectionId = selectedHotelId.value

        // find the currently selected hotel among the accessible results
        val selectedHotel = if (currentSelectionId != null && accessibleResults != null)
            accessibleResults.firstOrNull { it.hotelId == currentSelectionId }
        else
            null

        // the selected hotel is still accessible, find the page of this hotel ID
        if (selectedHotel != null) {
            // true is passed because MediatorLiveData source callbacks run on the main thread.
            flipToPageOfHotel(currentSelectionId!!, accessibleResults, true)
        } else {
            // we have no selected hotel ID, or the selected hotel ID wasn't found in the new set of results,
            // so we select the first result
            val newSelectionToBe = if (accessibleResults != null && !accessibleResults.isEmpty())
                accessibleResults.get(0).hotelId
            else
                null
            // With no results, the page becomes empty, which makes updateHotelPinRepository remove
            // every pin.
            if (newSelectionToBe == null) {
                currentSelectionId = null
                selectedHotelId.setValue(currentSelectionId)
                pageNumber = 0

                (debugPageNumber as MutableLiveData<Int>).setValue(pageNumber)
                currentPage.value = ArrayList(accessibleResults?.take(maxResultsPerPage) ?: emptyList())
            } else {
                currentSelectionId = newSelectionToBe
                // The page is flipped before the selection is set, so the selectedHotelId observer
                // finds the hotel already on currentPage and does not flip again.
                flipToPageOfHotel(currentSelectionId, accessibleResults, true)
                selectedHotelId.setValue(currentSelectionId)
            }
        }
    }

    /**
     * A move that began with a gesture disables automatic camera moves for good, until
     * RestoreArgumentsTask resets them. The idle camera then recomputes accessible results,
     * reclusters and refreshes the location marker.
     */
    private fun onCameraUpdateFinish(startedDueToGesture: Boolean) {
        cameraMovesAllowed = cameraMovesAllowed && !startedDueToGesture
        // null means the padding is unchanged; only the projection is compared.
        onMapPresentationUpdated(null)
        mapClusterManager?.onCameraIdle()

        onCurrentLocationChange(locationLiveData.value, map)

        // Exact float comparison: an unchanged zoom is tracked as a move, any difference as a
        // zoom.
        if (currentZoom == map?.cameraPosition?.zoom) {
            lannenexMapEventsTracker.trackMapViewMove(lannenexActivityInfo)
        } else {
            lannenexMapEventsTracker.trackMapViewZoom(lannenexActivityInfo)
        }
    }

    /**
     * Hides the 'Search this area' button for the duration of the move and records the zoom for
     * onCameraUpdateFinish.
     */
    private fun onCameraUpdateStart(startedDueToGesture: Boolean) {
        searchThisAreaModel.postValue(MapPinButtonState(false, onSearchThisAreaClicked))
        // Relies on the map being set, which holds because camera listeners are registered in
        // onMapReady.
        currentZoom = map?.cameraPosition?.zoom!!
    }

    /**
     * Written on the main thread from the mediator source; a null list counts as hidden.
     */
    private fun onCarouselVisibilityUpdate(accessibleResults: List<HotelSearchResult2>?) {
        isCarouselVisible.value = accessibleResults != null && !accessibleResults.isEmpty()
    }

    private fun onCurrencyCodeUpdate(searchState: CyviTixState?) {
        if (searchState != null) {
            currencyCode.value = searchState.currencyCode
        }
    }

    /**
     * With no map or no location, removes the marker and drops any pending recentre. Otherwise it
     * moves the existing marker or creates one. Button visibility depends only on the map and the
     * location-services setting, not on having a fix.
     */
    private fun onCurrentLocationChange(location: Location?, map: AppMap?) {
        val last = location?.toLatLng()
        if (map == null || last == null) {
            currentLocationMarker?.remove()
            currentLocationMarker = null
            isCentreOnCurrentLocationRequiredAfterAcquiringPermission = false
        } else {
            val cachedCurrentLocationMarker = currentLocationMarker
            val marker: MapMarker
            if (cachedCurrentLocationMarker != null) {
                marker = cachedCurrentLocationMarker
                marker.position = last
            } else {
                val markerUpdate = map.createMarkerOptions()
                markerUpdate.icon = getBitmapDescriptorFrom(markerIconAssets.currentLocationResId)
                markerUpdate.position = last
                markerUpdate.zIndex = ZINDEX_CURRENT_LOCATION
                markerUpdate.anchorU = ANCHOR_U_CURRENT_LOCATION
                markerUpdate.anchorV = ANCHOR_V_CURRENT_LOCATION
                marker = map.addMarker(markerUpdate)
                marker.tag = MARKER_TAG_CURRENT_LOCATION
            }
            currentLocationMarker = marker

            // centerOnCurrentLocation recomputes the flag from the permission check, so once
            // permission is granted this recentres only once.
            if (isCentreOnCurrentLocationRequiredAfterAcquiringPermission) {
                centerOnCurrentLocation()
            }
        }

        (currentLocationButtonVisibility as MutableLiveData<Int>).postValue(
            if (map == null || !applicationSettings.isLocationServicesAllowed()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        )
    }

    /**
     * Applies a pin diff to the cluster manager; diffs that arrive before onMapReady are dropped.
     * A diff marked as changed updates markers in place and reclusters only when pins were added
     * or removed. Any other diff rebuilds the clusters from currentPins.
     */
    private fun onHotelPinRepositoryUpdate(newRepository: MapPinDiff?) {
        val clusterManager = mapClusterManager
        if (clusterManager == null || newRepository == null) {
            return
        }

        val changedEntities = newRepository.changed
        if (changedEntities) {
            // Changed pins arrive as new HotelPin objects, and their markers are restyled and
            // moved without reclustering.
            for (pin in newRepository.unchangedAndUpdatedPins) {
                updatePinDisplay(pin)
            }
            for (pin in newRepository.removedPins) {
                clusterManager.removeItem(pin)
            }
            clusterManager.addItems(newRepository.addedPins)
            if (!newRepository.removedPins.isEmpty() || !newRepository.addedPins.isEmpty()) {
                clusterManager.cluster()
            }
            // A results snapshot is tracked for every changed diff, using the pins now on the map.
            val trackingData = with(HotelTrackingDataMapper) {
                cyviTixStateRepository.searchState.getTrackingDataForStaysMapView(newRepository.currentPins)
            }
            lannenexResultsSnapshotTracker.trackResultsSnapshot(
                trackingData.results,
                trackingData.ads,
                trackingData.availableFilters,
                trackingData.sort,
                trackingData.filtersApplied,
                "results-mapview",
                Vertical.HOTELS
            )
        } else {
            // The full-rebuild path; the diff posted in onMapReady goes this way once the cluster
            // manager exists.
            clusterManager.clearItems()
            clusterManager.addItems(newRepository.currentPins)
            clusterManager.cluster()
        }
    }

    /**
     * Flips the page only when the newly selected hotel is not on the current page; post variants
     * are used, so the page arrives asynchronously.
     */
    private fun onHotelSelect(hotelId: String?) {
        if (hotelId != null) {
            val selectedResult = this.currentPage.value?.firstOrNull { it.hotelId == hotelId }
            if (selectedResult == null) {
                flipToPageOfHotel(hotelId, this.accessibleResults.value, false)
            }
        }
    }

    /**
     * With new padding, captures the projection before applying the padding. A pending restore
     * then runs instead of the usual update. Otherwise, accessible results are recomputed only
     * when the projection differs from mapBounds.
     */
    private fun onMapPresentationUpdated(updatedPadding: MapPadding?) {
        val map = map ?: return
        val previousBounds: LatLngBounds?
        if (updatedPadding != null) {
            previousBounds = map.projection
            mapPadding = updatedPadding
            updatedPadding.apply(map)
        } else {
            previousBounds = null
        }

        // restore the saved state instead of updating the accessible results
        val restoreArguments = restoreArguments
        if (restoreArguments != null) {
            // The restore runs on the main scheduler; errors are logged and not rethrown.
            val restoreTask = Completable.fromRunnable(restoreArguments)
                .subscribeOn(
                    schedulersProvider.main()
                )
            // Cleared before subscribing, so the restore runs only once, on the first presentation
            // update after readArguments.
            this.restoreArguments = null
            subscriptions.add(
                restoreTask.subscribe(
                    RxErrorHandlers.RX3_DO_NOTHING,
                    RxErrorHandlers.rx3LogExceptions()
                )
            )
            return
        }
        var allCurrentResults = visibleResults.value
        val currentBounds = map.projection
        // Unchanged bounds skip both the debug redraw and the recomputation.
        if (!ObjectUtils.eq(currentBounds, mapBounds)) {
            mapBounds = currentBounds
            addDebugElementsToMap(map)
            // Results inside the current projection become accessible. When the padding changed
            // and no result lay inside the projection from before the padding, an empty list is
            // posted even if the new projection contains results.
            accessibleResults.postValue(if (allCurrentResults == null)
                emptyList()
            else {
                // none of the results was inside the bounds before the padding changed
                val noneInPreviousBounds = previousBounds != null &&
                    allCurrentResults.none { previousBounds.isWithinBounds(it.coordinates) }
                if (currentBounds != null) {
                    allCurrentResults = allCurrentResults.filter { currentBounds.isWithinBounds(it.coordinates) }
                }
                val currentResults = ArrayList(allCurrentResults)
                if (noneInPreviousBounds && !currentResults.isEmpty()) emptyList() else currentResults
            })
        }
    }

    /**
     * Only the request is forwarded; pins read it for room count and dates.
     */
    private fun onRequestUpdate(searchState: CyviTixState) {
        request.value = searchState.request
    }

    /**
     * Caches the attributes that the carousel passes to HotelDetailsLaunchParameters.
     */
    private fun onSearchAttributesUpdate(searchState: CyviTixState?) {
        if (searchState != null) {
            isStarsProhibited = searchState.isStarsProhibited
            locationFilter = searchState.activeFilter?.location
            sorting = searchState.sort
            searchId = searchState.searchId
        }
    }

    /**
     * Shows the button only when the feature is on, the visible area is at most 1.5 degrees tall,
     * no result lies near the camera target, and the target resolves to a location other than the
     * request's. For example, a smaller radius of 5000 m gives a 3000 m threshold, so a hotel 2500
     * m from the target keeps the button hidden.
     */
    private fun onSearchThisAreaUpdate() {
        if(appConfig.Feature_Search_This_Area()) {
            val currentCameraPosition = map?.cameraPosition?.target
            val projection = map?.projection
            val currentBoundingBoxHeightInDegrees = projection?.verticalSizeInDegrees
            val currentRadiusThreshold = projection?.smallerRadiusInMeters?.toDouble()?.times(
                MINIMUM_RADIUS_MULTIPLIER_FOR_SEARCH_THIS_AREA
            )
            val mapAreaChanged = mapAreaChanged

            if (currentCameraPosition != null
                && mapAreaChanged != null
                && currentBoundingBoxHeightInDegrees != null
                && currentBoundingBoxHeightInDegrees <= MAXIMUM_HEIGHT_OF_BOUNDING_BOX_FOR_SEARCH_THIS_AREA_IN_DEGREES
                && currentRadiusThreshold != null
            ) {
                // The return inside let leaves the whole function, because let is inline. The
                // button then keeps the hidden state posted when the camera started moving.
                allCoordinates.let {
                    if (it.any { coordinate ->
                            currentCameraPosition.distanceInMetersTo(coordinate) <= currentRadiusThreshold
                        }
                    ) {
                        return
                    }
                }

                // Resolved on io and observed on main. The button is shown only when the resolved
                // location differs from the active request's location.
                subscriptions.add(
                    mapAreaChanged.invoke(currentCameraPosition)
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.main())
                        .subscribe(
                            { currentLocationAtCurrentCameraPosition: StaysSearchRequestLocation ->
                                searchThisAreaModel.value = MapPinButtonState(
                                    request.value?.location != currentLocationAtCurrentCameraPosition,
                                    onSearchThisAreaClicked
                                )
                            },
                            RxErrorHandlers.rx3LogExceptions()
                        )
                )
            }
        }
    }

    /**
     * Uses a plural resource with the count; also refreshes the debug numbers visibility, so the
     * debug mode setting is re-read on every count change.
     */
    private fun onTitleUpdate(totalResultCount: Int?) {
        val resultCount = totalResultCount ?: 0
        (title as MutableLiveData<CharSequence>).value =
            app.resources.getQuantityString(R.plurals.HOTELS_MAP_TITLE_RESULTS_COUNT_NEW_STAYS, resultCount, resultCount)
        (debugNumbersVisibility as MutableLiveData<Int>).setValue(if (applicationSettings.isDebugMode) View.VISIBLE else View.GONE)
    }

    /**
     * Diffs the pins for the current page against the previous diff's pins. Pins for hotels that
     * left the page are removed, and pins whose regenerated form differs are replaced. Hotels
     * without a pin are added. It also redraws the hidden markers for accessible results off the
     * page.
     */
    private fun updateHotelPinRepository(
        accessibleResults: List<HotelSearchResult2>? = this.accessibleResults.value,
        currentPage: List<HotelSearchResult2>? = this.currentPage.value,
        selectedHotelId: String? = this.selectedHotelId.value,
        visitedHotelIds: Set<String>? = this.visitedHotelIds.value,
        request: StaysSearchRequest? = this.request.value,
        currencySymbol: String? = this.currencyCode.value
    ) {
        // get current pins, taking into account that repository might be null
        val currentRepository = hotelPinRepository.value
        // No earlier diff means no previous pins.
        val previousPins: Set<HotelPin> = currentRepository?.currentPins ?: HashSet<HotelPin>()

        // if any of the search result attributes change, update our pins
        val priceDisplayMode = PriceDisplayMode.valueOf(applicationSettings.getSelectedHotelsPriceOption())
        // An empty page produces a diff that removes every previous pin; hidden markers are left
        // as they are on this path.
        if (currentPage == null || currentPage.isEmpty()) {
            // search was cleared, pins should be cleared, too
            if(!previousPins.isEmpty()) {
                hotelPinRepository.value = MapPinDiff(removedPins = previousPins)
            }
            return
        }
        // Without a request or a currency, pins cannot be priced, so the previous diff stays.
        if (request == null || currencySymbol == null) {
            return
        }

        val roomCount = request.ptc.roomCount
        val dayCount = request.dates.dayCount
        // Coordinates are compared as sets, so hotels sharing a coordinate count once.
        val newVisibleResultsAsSet = currentPage.map { it.coordinates }.toSet()
        val currentAccessibleResultsAsSet = (accessibleResults ?: emptyList()).map { it.coordinates }.toSet()
        // Accessible coordinates not on the current page, capped at HIDDEN_COORDINATE_PAGES pages.
        // With a page size of 10 and 45 accessible results, 35 are off the page and at most 20 are
        // kept.
        val hiddenResultsToAddToMap = currentAccessibleResultsAsSet
            .filter { !newVisibleResultsAsSet.contains(it) }
            .take(maxResultsPerPage * HIDDEN_COORDINATE_PAGES)

        val currentHiddenResultCoordinates = HashSet<LatLng>(hiddenResults.keys)
        val hiddenResultsToRemove = currentHiddenResultCoordinates.filter { !hiddenResultsToAddToMap.contains(it) }.toSet()
        val unchangedFlags = HashSet<HotelPin>()
        val changedFlags = HashSet<HotelPin>()
        val removals = HashSet<HotelPin>()
        // Collects every previous pin's hotel ID, so the loop below adds only hotels that had no
        // pin.
        val searchResultIdsToRemove = HashSet<String>()

        // allows us to track our pins from previous repository and the provided accessible results, and what action to take with each (add/remove/update)
        for (pin in previousPins) {
            searchResultIdsToRemove.add(pin.hotelId)

            val result = currentPage.firstOrNull { it.hotelId == pin.hotelId }

            if (result == null) {
                removals.add(pin) // this pin has a hotel ID we don't see anymore, so remove the pin
            } else {
                val similarPin = generatePin(result, priceDisplayMode, currencySymbol, roomCount, dayCount, selectedHotelId, visitedHotelIds)
                // same() decides whether the old pin object is kept or replaced by the regenerated
                // one.
                if (similarPin.same(pin)) {
                    unchangedFlags.add(pin) // the pin is unchanged
                } else {
                    changedFlags.add(similarPin) // the pin needs its data changed
                }
            }
        }

        val pinsToAdd = ArrayList<HotelSearchResult2>()
        for (result in currentPage) {
            if (!searchResultIdsToRemove.contains(result.hotelId)) {
                pinsToAdd.add(result)
            }
        }

        val additions = pinsToAdd.map { generatePin(it, priceDisplayMode, currencySymbol, roomCount, dayCount, selectedHotelId, visitedHotelIds) }.toSet()

        // remove our older hidden results
        for (hiddenFlag in hiddenResultsToRemove) {
            val marker = hiddenResults.remove(hiddenFlag)
            marker?.remove()
        }

        val appMap = map
        if (appMap != null) {
            val hiddenFlagsToAdd = hiddenResultsToAddToMap.filter { !currentHiddenResultCoordinates.contains(it) }.toSet()
            // A single options object is reused, changing only the position for each new hidden
            // marker.
            val hiddenMarkerOptions = appMap.createMarkerOptions()

            // hidden flags use their own icon rather than one from the pin cache
            hiddenMarkerOptions.icon = getBitmapDescriptorFrom(markerIconAssets.hiddenFlagResId)
            hiddenMarkerOptions.zIndex = ZINDEX_HIDDEN
            hiddenMarkerOptions.anchorU = ANCHOR_U_HIDDEN
            hiddenMarkerOptions.anchorV = ANCHOR_V_HIDDEN

            for (position in hiddenFlagsToAdd) {
                hiddenMarkerOptions.position = position
                val marker = appMap.addMarker(hiddenMarkerOptions)
                marker.tag = MARKER_TAG_HIDDEN
                hiddenResults.put(position, marker)
            }
        }

        // setValue, so this must run on the main thread, as the mediator sources do.
        hotelPinRepository.value =
            MapPinDiff(unchangedFlags, changedFlags, additions, removals)
    }

    /**
     * Builds a new pin cache for the current map and registers the pin layouts from the assets.
     * The cluster layout is registered with a square measuring clusterWidthHeightPx on each side.
     * Missing assets register resource 0 and a zero-size cluster.
     */
    private fun updatePinCache(markerIconAssets: MarkerIconAssets?) {
        map?.let {
            val clusterWidthHeightPixels = markerIconAssets?.clusterWidthHeightPx ?: 0
            val cache = PinCache(
                app,
                it
            )
            cache.registerPinView(markerIconAssets?.unselectedPinResId ?: 0)
            cache.registerPinView(markerIconAssets?.selectedPinResId ?: 0)
            cache.registerPinView(markerIconAssets?.secretDealPinResId ?: 0)
            cache.registerPinView(markerIconAssets?.visitedPinResId ?: 0)
            cache.registerPinView(markerIconAssets?.clusterResId ?: 0, Rect(0, 0, clusterWidthHeightPixels, clusterWidthHeightPixels))
            pinCache = cache
        }
    }

    /**
     * Pins without a drawn marker are skipped; they get their look from the renderer when they are
     * next drawn.
     */
    private fun updatePinDisplay(pin: HotelPin) {
        mapClusterManagerRenderer?.getMarker(pin)?.apply {
            zIndex = getPinZIndex(pin)
            setIcon(getPinIcon(pin))
            position = pin.position
        }
    }

    /**
     * Saves the visited IDs, the selection, the request, the padding and, only after the user has
     * moved the camera, the camera position. readArguments compares the saved request with the
     * caller-supplied current request.
     */
    override fun generateArguments(): Bundle {
        return Bundle().apply {
            visitedHotelIds.value?.let {
                putStringArrayList("MapPresentation.EXTRA_VISITED_HOTEL_IDS", ArrayList(it))
            }
            putString("MapPresentation.EXTRA_SELECTED_HOTEL_ID", selectedHotelId.value)
            putParcelable("MapPresentation.EXTRA_MAP_REQUEST", request.value)
            if (!cameraMovesAllowed) {
                putParcelable("MapPresentation.EXTRA_SAVED_CAMERA_POSITION", map?.cameraPosition)
            }
            putParcelable(EXTRA_MAP_PADDING, mapPadding)
        }
    }

    /**
     * A negative value moves the buttons up above the carousel. For example, a carousel of 300 px,
     * a start margin of 16 and a finish margin of 24 give -308. null means no shift while the
     * carousel is hidden.
     */
    override fun getButtonsTranslationPixels(resources: Resources): Int? {
        val carouselVisible = isCarouselVisible.value
        return if (carouselVisible == true) {
            val carouselSize = queryCarouselHeight?.invoke() ?: 0
            val startAmount = resources.getDimensionPixelSize(R.dimen.hotel_map_button_bar_bottom_margin)
            val finishAmount = resources.getDimensionPixelSize(R.dimen.hotel_map_accessory_buttons_margin)
            (carouselSize - startAmount + finishAmount) * -1
        } else {
            null
        }
    }

    /**
     * The inverse of the resource flag for the list-view button.
     */
    override fun hasOwnMapToggleButton(): Boolean {
        return !app.resources.getBoolean(R.bool.hotel_map_show_list_view_button)
    }

    override fun onLocationFilterSmartySelection(smartyResult: SmartyResultBase) {}
    override fun onClearFilterRequested() {}

    /**
     * Copies the set into a new one, so observers receive a new instance; the update is posted.
     */
    fun hotelWasVisited(hotelId: String) {
        val result = HashSet<String>()
        visitedHotelIds.value?.let {
            result.addAll(it)
        }
        result.add(hotelId)
        visitedHotelIds.postValue(result)
    }

    /**
     * Removes every self-removing observer, flushes the pin cache and clears the Rx subscriptions.
     */
    override fun onCleared() {
        super.onCleared()
        for (observer in observers) {
            observer.remove()
        }
        observers.clear()
        pinCache?.flush()

        subscriptions.clear()
    }

    /**
     * Order matters. The map is stored before the pin cache is built, since the cache needs it.
     * The posted empty diff is delivered after this method returns, when mapClusterManager is
     * already set, so it triggers a full rebuild. requestVisibleRect comes last, so padding and
     * results follow a ready map.
     */
    fun onMapReady(map: AppMap) {
        this.map = map

        updatePinCache(markerIconAssets)

        applyMapStyling?.invoke(map)

        hotelPinRepository.postValue(MapPinDiff())

        val cameraMoveListener = CameraMoveListener()
        map.addOnCameraIdleListener(cameraMoveListener)
        map.setOnCameraMoveCanceledListener(cameraMoveListener)
        map.setOnCameraMoveStartedListener(cameraMoveListener)

        // Nested click strategies are given, outermost first, the debug centre tag, the
        // hidden-marker tag and the current-location tag, with the cluster manager's handler
        // innermost. The debug and hidden handlers return true without acting, the
        // current-location handler recentres, and the cluster manager gets the remaining clicks.
        val baseListener = MapMarkerClickStrategy(
            map,
            MARKER_TAG_DEBUG_VISIBLE_REGION_CENTER,
            { _, _ -> true },
            MapMarkerClickStrategy(
                map,
                MARKER_TAG_HIDDEN,
                { _, _ -> true },
                MapMarkerClickStrategy(
                    map,
                    MARKER_TAG_CURRENT_LOCATION,
                    { _, _ ->
                        centerOnCurrentLocation()
                        true
                    },
                    object : MapMarkerListener {
                        override fun onMarkerClick(marker: MapMarker): Boolean {
                            return mapClusterManager?.onMarkerClick(marker) ?: false
                        }
                    })
            )
        )
        map.addOnMarkerClickListener(baseListener)

        // The renderer is kept separately so updatePinDisplay can restyle pins without
        // reclustering.
        val clusterRenderer = HotelPinClusterRenderer(map)
        val hotelClusterManager = ClusterManager<HotelPin>(map, renderer = clusterRenderer)
        mapClusterManagerRenderer = clusterRenderer

        // A pin tap posts the new selection, which flips the page and scrolls the carousel.
        hotelClusterManager.setOnClusterItemClickListener(object : OnClusterItemClickListener<HotelPin> {
            override fun onClusterItemClick(hotelPin: HotelPin): Boolean {
                selectedHotelId.postValue(hotelPin.hotelId)
                lannenexMapEventsTracker.trackMapMarkerClick(lannenexActivityInfo)
                return true
            }
        })

        mapClusterManager = hotelClusterManager

        map.isIndoorEnabled = false
        // Places the current-location marker on this new map.
        fixCurrentLocationOnMapReady()

        // The host is expected to answer through updateVisibleRect, which applies the padding and
        // runs any pending restore.
        requestVisibleRect?.invoke()
    }

    /**
     * Restores only when no map request was saved or it equals the current request; otherwise the
     * saved state is dropped. The task waits for the first presentation update with a map.
     */
    fun readArguments(arguments: Bundle?) {
        if (arguments != null) {
            val mapRequest: StaysSearchRequest? = arguments.getParcelable("MapPresentation.EXTRA_MAP_REQUEST")
            val currentRequest: StaysSearchRequest? = arguments.getParcelable("MapPresentation.EXTRA_CURRENT_REQUEST")

            if (mapRequest == null || mapRequest == currentRequest) {
                restoreArguments = RestoreArgumentsTask(
                    currentRequest,
                    arguments.getStringArrayList("MapPresentation.EXTRA_VISITED_HOTEL_IDS"),
                    arguments.getString("MapPresentation.EXTRA_SELECTED_HOTEL_ID"),
                    arguments.getParcelable("MapPresentation.EXTRA_SAVED_CAMERA_POSITION"),
                    arguments.getParcelable(EXTRA_MAP_PADDING)
                )
            }
        }
    }

    /**
     * Pads the map so results are framed between the toolbar and the filters card. For example, a
     * screen bottom of 2000, a card top of 1700 and a bottom padding of 40 give a bottom padding
     * of 340.
     */
    override fun updateVisibleRect(screenRect: Rect, filtersCardRect: Rect) {
        map?.let {
            val mapPadding = MapPadding(
                latLngBoundsHorizontalPaddingInPixels,
                toolbarHeightInPixels + latLngBoundsTopPaddingInPixels,
                latLngBoundsHorizontalPaddingInPixels,
                screenRect.bottom - filtersCardRect.top + latLngBoundsBottomPaddingInPixels
            )
            onMapPresentationUpdated(mapPadding)
        }
    }

    /**
     * Styles single pins and clusters from the pin cache and the current assets.
     */
    private inner class HotelPinClusterRenderer(map: AppMap) : ClusterRenderer<HotelPin>(map) {

        private val largeClusterString: String = app.getString(R.string.HOTEL_MAP_LARGE_CLUSTER)

        /**
         * An anchor of 0.5/1 puts the bottom centre of the pin icon on the hotel's coordinate.
         */
        override fun onBeforeClusterItemRendered(item: HotelPin, markerOptions: MapMarkerOptions) {
            markerOptions.zIndex = getPinZIndex(item)
            markerOptions.anchorU = 0.5f
            markerOptions.anchorV = 1f
            markerOptions.icon = getPinIcon(item)
        }

        /**
         * The label is the cluster size, or the fixed large-cluster text above 500: 500 shows
         * "500", while 501 shows the fixed text. The description always carries the real count.
         * Without a pin cache, the options stay unstyled.
         */
        override fun onBeforeClusterRendered(cluster: Cluster<HotelPin>, markerOptions: MapMarkerOptions) {
            val cache = pinCache ?: return
            val text = if (cluster.size > LARGE_CLUSTER)
                largeClusterString
            else
                cluster.size.toString()
            val description = app.getString(R.string.HOTELS_MAP_CLUSTER_DESCRIPTION, cluster.size.toString())

            markerOptions.zIndex = ZINDEX_CLUSTER
            markerOptions.icon = cache.generateIcon(markerIconAssets.clusterResId, text)
            markerOptions.anchorU = ANCHOR_U_CLUSTER
            markerOptions.anchorV = ANCHOR_V_CLUSTER
            markerOptions.snippet = description
        }

        /**
         * Answers false for every cluster, whatever its size.
         */
        override fun shouldRenderAsCluster(cluster: Cluster<HotelPin>): Boolean {
            return false
        }
    }

    /**
     * Remembers whether the current camera move began with a gesture and reports it when the
     * camera goes idle.
     */
    private inner class CameraMoveListener : OnCameraIdleListener, OnCameraMoveCanceledListener, OnCameraMoveStartedListener {
        private var startedDueToGesture: Boolean = false
        override fun onCameraIdle() {
            try {
                // finally resets the flag even if the idle handling throws, so a later
                // programmatic move is not taken as a gesture.
                onCameraUpdateFinish(startedDueToGesture)
            } finally {
                startedDueToGesture = false
            }
        }

        /**
         * A cancelled move keeps its gesture flag until the next idle.
         */
        override fun onCameraMoveCanceled() {}

        override fun onCameraMoveStarted(reason: CameraMoveReason) {
            startedDueToGesture = reason == CameraMoveReason.GESTURE
            onCameraUpdateStart(startedDueToGesture)
        }
    }

    /**
     * Carousel adapter over the accessible results. Tapping a card builds launch parameters,
     * treating stars as prohibited when either the search or the result forbids them. Nothing is
     * launched when the parameters cannot be created.
     */
    private inner class ListAdapter : DataObjectAdapter<Any>(), DataObjectProvider  {
        init {
            manager = DelegateManager()
            manager.addDelegate(HotelMapStaysAdapter { _, result, source ->
                val parameters = HotelDetailsLaunchParameters.createIfPossible(
                    request.value,
                    (isStarsProhibited ?: false) || result.starsProhibited,
                    result,
                    searchId,
                    sorting,
                    source
                )
                if (parameters != null) {
                    launchHotelDetails?.invoke(parameters)
                }
            })

            dataObjects = ArrayList()
        }

        /**
         * Out-of-range positions give null rather than throwing.
         */
        override fun getDataObjectAt(position: Int): Any? {
            if (position >= 0 && position < dataObjects.size) {
                return dataObjects[position]
            }
            return null
        }

        /**
         * Jumps to the selected hotel's card; an ID not in the list leaves the scroll position
         * unchanged.
         */
        fun onHotelSelect(hotelId: String?) {
            val position = dataObjects.indexOfFirst { o: Any? -> o is HotelSearchResult2 && hotelId == o.hotelId }
            val layoutManager = listLayoutManager

            if (position >= 0) {
                layoutManager.scrollToPosition(position)
            }
        }

        /**
         * Replaces the items and then re-scrolls to the current selection, since the selected
         * hotel's position may have changed.
         */
        fun onResultsUpdate(hotelSearchResults: List<HotelSearchResult2>?) {
            dataObjects.clear()
            if (hotelSearchResults != null) {
                dataObjects = dataObjects + hotelSearchResults
            }
            notifyDataSetChanged()

            onHotelSelect(selectedHotelId.value)
        }
    }

    /**
     * Only a drag that settles changes the selection. Programmatic scrolls, such as those from
     * onHotelSelect, leave userDragging false and select nothing.
     */
    private inner class ListScrollListener : RecyclerView.OnScrollListener() {
        private var userDragging: Boolean = false

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    userDragging = true
                    return
                }

                RecyclerView.SCROLL_STATE_IDLE -> {
                    val firstDisplayedPosition: Int = listLayoutManager
                        .findFirstCompletelyVisibleItemPosition()
                    // NO_POSITION, meaning no fully visible card, keeps userDragging set, so the
                    // next idle state can still pick a card.
                    if (userDragging && firstDisplayedPosition != RecyclerView.NO_POSITION) {
                        userDragging = false
                        onSelectedSearchResultChange(firstDisplayedPosition)
                    } else if (listAdapter.itemCount == 0) {
                        userDragging = false
                    }
                    return
                }
            }
        }

        /**
         * Posting the new ID flips the pin page if needed and restyles the selected pin.
         */
        private fun onSelectedSearchResultChange(position: Int) {
            val dataObject: Any? = (listAdapter as ListAdapter).getDataObjectAt(position)
            if (dataObject is HotelSearchResult2) {
                selectedHotelId.postValue(dataObject.hotelId)
            }
        }
    }

    /**
     * Applies saved state on the main thread. It runs in this order: request, visited IDs,
     * selection, and whether camera moves are allowed; then the camera move when a position was
     * saved; then a fresh visible-results update.
     */
    private inner class RestoreArgumentsTask internal constructor(
        val currentRequest: StaysSearchRequest?,
        val savedVisitedHotelIds: List<String>?,

        val savedSelectedHotelId: String?,
        val savedCameraPosition: CameraPosition?,
        val savedMapPadding: MapPadding?
    ) : Runnable {
        override fun run() {
            request.value = currentRequest

            val visitedPins = HashSet<String>()
            if (savedVisitedHotelIds != null) {
                visitedPins.addAll(savedVisitedHotelIds)
            }
            visitedHotelIds.value = visitedPins

            selectedHotelId.value = savedSelectedHotelId

            // A saved camera position means the user had moved the map, so automatic moves stay
            // off.
            cameraMovesAllowed = savedCameraPosition == null

            // move the camera to the saved position, using the saved padding
            if (!cameraMovesAllowed) {
                val map = map
                if (map != null) {
                    // The camera is moved under the padding it was saved with, and the current
                    // padding is re-applied afterwards.
                    if (savedMapPadding != null) {
                        savedMapPadding.apply(map)
                    }
                    if (savedCameraPosition != null) {
                        map.moveCamera(map.cameraUpdateFactory.newCameraPosition(savedCameraPosition))
                    }

                    // re-apply the current padding
                    val savedPadding = mapPadding
                    if (savedPadding != null) {
                        savedPadding.apply(map)
                    }
                }
            }

            // refresh the results for the restored state
            onVisibleResultsUpdate(visibleResults.value)
        }
    }

}
