/*
 * Drives the explore map: it turns the current explore results into clustered price pins on a
 * Google map, tracks which destination or origin is selected, and feeds the selected result into a
 * set of detail view models shown in a bottom sheet. Results flow from the map view model's state
 * through updateMarkers into publishResults, which rebuilds cluster items for airports inside the
 * visible bounds; the renderer's onClustersChanged then keeps, restores or picks a selected pin.
 * The map arrives asynchronously, so calls made before onMapReady park the camera position and a
 * pending update in fields that onMapReady replays. Map padding and currentBottomPadding are
 * changed together so visibility checks leave out the area under bottom overlays, and selection
 * state is saved to and restored from a Bundle.
 */
package com.pelratra.android.explore.map;

import app.explore2.ExploreQueryExtensionsKt;
import explore.DurationValue;
import app.flights.filter.FlightsFilterStateFormatter;
import mapassets.MapAssets;
import schedulers.SchedulersProvider;
import search.results2.PageSource;
import app.smarty.lannenex.ComponentIdUtil;
import app.smarty.lannenex.ComponentType;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.collections.MarkerManager;
import com.pelratra.android.R;
import com.pelratra.android.common.MapStyleApplier;
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption;
import com.pelratra.android.core.map.LatLngMapper;
import com.pelratra.android.core.toolkit.text.SpannableTextUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageLoader;
import com.pelratra.android.core.util.ComparatorUtils;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.I18NUtils;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.explore.ExploreCardEventListener;
import com.pelratra.android.explore.ExploreCardViewModel;
import com.pelratra.android.explore.ExploreFiltersKt;
import com.pelratra.android.explore.ExploreMapFragment;
import com.pelratra.android.explore.PolylineCurveDrawer;
import com.pelratra.android.explore.RestrictionInfoMapper;
import com.pelratra.android.explore.details.CityCheapestDatesInfo;
import com.pelratra.android.explore.details.CityHotelsInfo;
import com.pelratra.android.explore.details.CityImageViewModel;
import com.pelratra.android.explore.details.ExploreCheapestDatesViewModel;
import com.pelratra.android.explore.details.ExploreCovidInfoViewModel;
import com.pelratra.android.explore.details.ExploreDetailsHotelsViewModel;
import com.pelratra.android.explore.details.ExploreDetailsPriceAlertViewModel;
import com.pelratra.android.explore.details.ExploreDetailsScheduleViewModel;
import com.pelratra.android.explore.details.ExploreDetailsWeatherViewModel;
import com.pelratra.android.explore.details.ExplorePriceGraphViewModel;
import com.pelratra.android.explore.details.FlightSearchRequestHolder;
import com.pelratra.android.explore.details.UpcomingDeparturesViewModel;
import com.pelratra.android.explore.model.ExploreAirport;
import com.pelratra.android.explore.model.ExploreCity;
import com.pelratra.android.explore.model.ExploreFilterState;
import com.pelratra.android.explore.model.ExploreFlightInfo;
import com.pelratra.android.explore.model.ExplorePlace;
import com.pelratra.android.explore.model.ExploreResult;
import com.pelratra.android.explore.model.ExploreState;
import com.pelratra.android.explore.net.AffectedArea;
import com.pelratra.android.explore.net.ExploreTravelAdvisory;
import com.pelratra.android.explore.net.ExploreUIState;
import com.pelratra.android.explore.ui.ExploreSearchFormViewModel;
import com.pelratra.android.explore.ui.ExploreViewModel;
import com.pelratra.android.explore.viewmodels.ExploreMapViewModel;
import com.pelratra.android.core.map.PinCache;
import com.pelratra.android.search.flight.data.model.CabinType;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg;
import com.pelratra.android.search.flight.data.model.ptc.PTCParams;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;
import com.pelratra.android.elvavo.params.AbsFlightSearchParamsDelegate;
import com.pelratra.android.elvavo.results.list.ElvaVoIntents;

import io.reactivex.rxjava3.core.Single;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import kotlin.Triple;

public class ExploreMapController implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMapClickListener, OnMapReadyCallback {
    /**
     * Bundle keys shared by saveInstanceState and restoreInstanceState; the camera position is
     * stored as a Parcelable, the airport code and destination id as strings, and the two flags as
     * booleans.
     */
    private static final String KEY_CAMERA_POSITION = "com.pelratra.android.explore.CAMERA_POSITION";
    private static final String KEY_SELECTED_AIRPORT_CODE = "com.pelratra.android.explore.KEY_SELECTED_AIRPORT_CODE";
    private static final String KEY_IS_ORIGIN_SELECTED = "com.pelratra.android.explore.KEY_IS_ORIGIN_SELECTED";
    private static final String KEY_IS_MAP_TOUCHED = "com.pelratra.android.explore.KEY_IS_MAP_TOUCHED";
    private static final String KEY_SELECTED_DESTINATION_ID = "com.pelratra.android.explore.KEY_SELECTED_DESTINATION_ID";

    /**
     * Map padding values.
     */
    private static final int MAP_TOP_PADDING_DP = 64;
    /**
     * Paddings are in dp and are turned into pixels in the constructor by multiplying by the
     * display density and truncating; at density 2.0 the top padding becomes 128 px, the
     * horizontal padding 32 px and the origin overlay padding 172 px.
     */
    private static final int MAP_HORIZONTAL_PADDING_DP = 16;
    private static final int MAP_ORIGIN_BOTTOM_PADDING_DP = 86;

    /**
     * marker Z indexes.
     */
    private static final int SELECTED_ZINDEX = 3;
    /**
     * A higher z-index draws on top, so a selected pin (3) sits above popular pins (2), which sit
     * above unpopular pins (1); ExploreMapPin.getZIndex picks among these.
     */
    private static final int POPULAR_ZINDEX = 2;
    private static final int UNPOPULAR_ZINDEX = 1;

    /**
     * Opacity given to every travel-advisory case circle that showCovidMarkers adds.
     */
    private static final float COVID_MARKER_ALPHA = 0.7f;


    /**
     * Circle icons keyed by active-cases range index, built once by prepareCovidMarkers and looked
     * up with AffectedArea.getActiveCasesIndex; an empty map means the icons have not been built
     * yet.
     */
    private final Map<Integer, BitmapDescriptor> covidMarkerBitmaps = new HashMap<>();
    /**
     * Case markers currently on the map; showCovidMarkers adds markers only while this set is
     * empty, and hideCovidMarkers empties it so they can be added again.
     */
    private final Set<Marker> covidCasesMarkers = new HashSet<>();

    /**
     * Pixel paddings handed to GoogleMap.setPadding; mapListBottomPaddingPx is the airport card
     * height plus its bottom margin and is used while the results list is open,
     * mapOriginOverlayPaddingPx while the origin overlay is open.
     */
    private final int mapHorizontalPaddingPx;
    private final int mapTopPaddingPx;
    private final int mapListBottomPaddingPx;
    private final int mapOriginOverlayPaddingPx;

    /**
     * Behavior of the city details sheet; every state change is forwarded to topCardViewModel by
     * BottomSheetStateCallback.
     */
    private final BottomSheetBehavior<View> bottomSheetBehavior;

    @NonNull
    private final Activity activity;
    @NonNull
    private final ExploreViewModel parentViewModel;
    @NonNull
    private final ExploreMapViewModel viewModel;
    @NonNull
    private final ExploreSearchFormViewModel logTrackViewModel;
    @NonNull
    private final ExploreCardViewModel topCardViewModel;
    @NonNull
    private final CityImageViewModel photoGalleryViewModel;
    @NonNull
    private final ExploreCovidInfoViewModel covidInfoViewModel;
    @NonNull
    private final ExplorePriceGraphViewModel priceChangeViewModel;
    @NonNull
    private final ExploreDetailsWeatherViewModel weatherViewModel;
    @NonNull
    private final ExploreCheapestDatesViewModel cheapestDatesViewModel;
    @NonNull
    private final ExploreDetailsScheduleViewModel scheduleInfoViewModel;
    @NonNull
    private final UpcomingDeparturesViewModel upcomingDeparturesViewModel;
    @NonNull
    private final ExploreDetailsHotelsViewModel hotelsViewModel;
    @NonNull
    private final ExploreDetailsPriceAlertViewModel priceAlertViewModel;

    @NonNull
    private final SchedulersProvider schedulersProvider;
    @NonNull
    private final ExploreCardEventListener exploreTracker;
    @NonNull
    private final PinCache pinCache;
    @NonNull
    private final MapAssets assets;
    @NonNull
    private final ComponentIdUtil lannenexComponentIdUtil;
    @NonNull
    private final FlightsFilterStateFormatter flightFilterStateStringBuilder;
    @NonNull
    private final I18NUtils i18NUtils;

    /**
     * Null until onMapReady; methods that touch the map check it first or defer their work into
     * initialCameraPosition and initialExploreResponse.
     */
    @Nullable
    private GoogleMap map = null;
    /**
     * Camera position restored before the map existed; onMapReady animates to it on the first
     * setup.
     */
    @Nullable
    private CameraPosition initialCameraPosition = null;
    /**
     * Only checked for non-null in onMapReady, as a sign that an update was asked for before the
     * map was ready; the replay reads the view model's current state again rather than this value.
     */
    @Nullable
    private ExploreUIState initialExploreResponse = null;
    /**
     * Origin marker and camera hints for the current results; built by updateOriginMarker only
     * while null and cleared by clearMap, so the origin marker is not added again on every camera
     * move.
     */
    @Nullable
    private ExploreMarkerPlace exploreMarkerPlace = null;
    /**
     * Pin whose marker is drawn as selected; reassigned by publishResults on each rebuild and by
     * onClusterItemRendered when a re-created pin for the selected airport is rendered.
     */
    @Nullable
    private ExploreMapPin selectedPin = null;
    /**
     * Airport code of the selected result; it outlives pin objects, so the renderer can find and
     * reselect the matching pin after re-clustering or after restoreInstanceState.
     */
    @Nullable
    private String selectedResultAirportCode = null;
    private boolean isOriginSelected = false;
    private BitmapDescriptor originFlag = null;
    private BitmapDescriptor unpopularMarkerDescriptor = null;
    /**
     * Re-entry guard for marker updates: set just before the private updateMarkers overload runs
     * and cleared by publishResults, or by updateMarkersIfContainsResults when there is nothing to
     * show.
     */
    private boolean updatingMarkers = false;
    /**
     * Remembers whether the last deferred request wanted a camera move, so onMapReady replays it
     * through updateMarkersAndCamera instead of updateMarkers(false).
     */
    private boolean updateCameraPosition = false;
    /**
     * Set by updateMarkers(boolean) and consumed once by onClustersChanged; while it is set,
     * onCameraIdle starts no further marker update.
     */
    private boolean isResuming = false;
    /**
     * Passed to PinCache.generateIcon by ExploreMapPin.getIcon; the refresh loops raise it just
     * around their explicit icon updates on existing markers and lower it afterwards.
     */
    private boolean skipPinCache = false;
    /**
     * Destination id (city, country or region) given from outside; when set, selectADefaultPin
     * searches for it instead of the cheapest popular pin, and showAirportList expands the sheet
     * once for it.
     */
    @Nullable
    private String selectedDestinationId = null;

    /**
     * Created in onMapReady; its marker manager holds both the clustered pins and the separate
     * collection for origin and case markers.
     */
    @Nullable
    private ClusterManager<ExploreMapPin> clusterManager = null;
    private PinClusterRenderer clusterRenderer = null;
    /**
     * Non-clustered collection for the origin marker and travel-advisory circles; clicks on its
     * markers go to MarkerClickListener.
     */
    private MarkerManager.Collection normalMarkersCollection = null;

    /**
     * Bottom padding currently applied to the map in pixels; the visible-bounds calculations read
     * it to leave out the area under the list or origin overlay, so it is updated next to every
     * setPadding call.
     */
    private int currentBottomPadding = 0;

    /**
     * Created on the first selection while momondo is set; draws the curve from the origin marker
     * to the selected pin.
     */
    @Nullable
    private PolylineCurveDrawer mapCurveDrawer = null;

    /**
     * Becomes true on any tap on the empty map or on a non-cluster marker and then stops
     * selectADefaultPin from choosing a pin; it is saved across instance state.
     */
    private boolean isMapTouched = false;
    /**
     * Reset by each publishResults and set by showAirportList, so the sheet opens expanded only
     * once per result set for a selectedDestinationId.
     */
    private boolean destinationDetailedShown = false;

    private final boolean momondo;
    private final boolean tripsWishlistsEnabled;
    private final MapStyleApplier darkModeStyleHelper;

    /**
     * Update markers
     *
     * @param isResuming boolean
     */
    public void updateMarkers(final boolean isResuming) {
        // Synchronized on this instance together with updateMarkersAndCamera and
        // prepareCovidMarkers; a call that arrives while updatingMarkers is set is dropped, not
        // queued.
        synchronized (this) {
            if (updatingMarkers) {
                return;
            }

            final ExploreState currentState = viewModel.getExploreState().getValue();
            final ExploreUIState uiState = currentState != null ? currentState.getUiState() : null;
            // Stored before the map check, so even a deferred update marks the next
            // onClustersChanged as a resume.
            this.isResuming = isResuming;

            // Nothing happens while the state has no UI state; otherwise the camera flag is
            // cleared so a later replay in onMapReady does not move the camera.
            if (uiState != null) {
                updateCameraPosition = false;
                if (map == null) {
                    // We'll setup the markers in the onMapReady.
                    initialExploreResponse = uiState;
                } else {
                    // Set before the private overload runs; it is cleared at the end of
                    // publishResults, or earlier when the state holds no results.
                    updatingMarkers = true;
                    updateMarkers(uiState, false);
                }
            }
        }
    }

    /**
     * Update markers and camera positions
     */
    public void updateMarkersAndCamera() {
        // Same flow as updateMarkers(boolean), but it asks for a camera move based on
        // exploreMarkerPlace and leaves isResuming untouched.
        synchronized (this) {
            if (updatingMarkers) {
                return;
            }

            final ExploreState currentState = viewModel.getExploreState().getValue();
            final ExploreUIState uiState = currentState != null ? currentState.getUiState() : null;

            if (uiState != null) {
                updateCameraPosition = true;
                if (map == null) {
                    // We'll setup the markers in the onMapReady.
                    initialExploreResponse = uiState;
                } else {
                    updatingMarkers = true;
                    updateMarkers(uiState, true);
                }
            }
        }
    }

    /**
     * @param uiState with explore results
     */
    private void updateMarkers(@NonNull final ExploreUIState uiState, final boolean shouldUpdateCamera) {
        // Works on the current visible region: trims it for bottom padding, rebuilds pins for
        // results inside it, reopens the origin overlay if the origin was selected, and then
        // optionally moves the camera.
        if (map != null) {
            final Projection projection = map.getProjection();
            LatLngBounds latLngBounds = projection.getVisibleRegion().latLngBounds;

            // With a bottom overlay, the southwest corner is shifted by currentBottomPadding
            // pixels in screen space and the bounds are rebuilt from that point and the old
            // northeast corner; with 172 px padding a southwest corner at screen y 1800 becomes y
            // 1972 before converting back to LatLng.
            if (currentBottomPadding > 0) {
                Point southwestPoint = projection.toScreenLocation(latLngBounds.southwest);
                // Instead of relying on getting points on the screen edges which may be out of bounds, we use the screen corner
                // coordinates and modify them with the padding values to build a rectangle.
                LatLng visibleSW = projection.fromScreenLocation(new Point(southwestPoint.x, southwestPoint.y + currentBottomPadding));
                latLngBounds = new LatLngBounds(visibleSW, latLngBounds.northeast);
            }

            // isReliable tells isOnScreen whether LatLngBounds.contains can be used as it is or
            // must be inverted; see isContainsReliable.
            boolean isReliable = isContainsReliable(projection, latLngBounds);

            // Also places the origin marker for any success state, before the result check is
            // made.
            final boolean containsResults = updateMarkersIfContainsResults(uiState);

            // containsResults is true only for an ExploreUIState.Success with filtered results,
            // which is what lets the casts below hold.
            if (containsResults) {
                // Check if we need to update the airport list visibility
                final LatLng currentSelectedLatLng = selectedPin != null ? selectedPin.getLatLng() : null;
                // The airport list is hidden when the selected pin has left the visible area;
                // publishResults then rebuilds the pins for the new region.
                if ((currentSelectedLatLng != null) && (!isOnScreen(currentSelectedLatLng, latLngBounds, isReliable))) {
                    viewModel.hideAirportList(true);
                }

                // Publish results
                publishResults((ExploreUIState.Success) uiState, latLngBounds, isReliable);
                // An origin selection survives the rebuild: the list is shown again with
                // hideAirportList(false) and the origin overlay padding is applied again.
                if (isOriginSelected) {
                    viewModel.hideAirportList(false);
                    showOriginOverlay(((ExploreUIState.Success) uiState).getOrigin());
                }
            }

            // Camera placement prefers explicit bounds with zero padding; otherwise it moves to
            // the coordinates only for a custom destination or when they are off screen, using the
            // place's zoom when one is given.
            if (shouldUpdateCamera && exploreMarkerPlace != null) {
                final LatLngBounds cameraBounds = exploreMarkerPlace.getCameraBounds();
                if (cameraBounds != null) {
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(cameraBounds, 0));
                } else {
                    final LatLng cameraCoords = exploreMarkerPlace.getCameraCoordinates();
                    if (cameraCoords != null && (exploreMarkerPlace.isCustomDestination() || !isOnScreen(cameraCoords, latLngBounds, isReliable))) {
                        Integer defaultZoom = exploreMarkerPlace.getZoom();
                        if (defaultZoom != null) {
                            CameraPosition cameraPosition = new CameraPosition.Builder()
                                    .target(cameraCoords)
                                    .zoom(defaultZoom)
                                    .build();
                            map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                        } else {
                            map.moveCamera(CameraUpdateFactory.newLatLng(cameraCoords));
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads everything it needs from the fragment, so the fragment's view must already exist: the
     * view models, the view lifecycle owner and the bottom sheet view are all fetched here.
     */
    public ExploreMapController(final ExploreMapFragment fragment, final boolean momondo, final boolean tripsWishlistsEnabled, final MapStyleApplier darkModeStyleHelper, final SchedulersProvider schedulersProvider, final ComponentIdUtil lannenexComponentIdUtil, final FlightsFilterStateFormatter flightFilterStateStringBuilder, final I18NUtils i18NUtils) {
        this.momondo = momondo;
        this.tripsWishlistsEnabled = tripsWishlistsEnabled;
        this.darkModeStyleHelper = darkModeStyleHelper;
        this.schedulersProvider = schedulersProvider;
        this.lannenexComponentIdUtil = lannenexComponentIdUtil;
        this.flightFilterStateStringBuilder = flightFilterStateStringBuilder;
        this.i18NUtils = i18NUtils;
        exploreTracker = fragment.getExploreTracker();
        activity = fragment.requireActivity();
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // The cast truncates: at density 2.625 the 64 dp top padding gives 168 px, 16 dp gives 42
        // px and 86 dp gives 225 px.
        mapTopPaddingPx = (int) (displayMetrics.density * MAP_TOP_PADDING_DP);
        mapHorizontalPaddingPx = (int) (displayMetrics.density * MAP_HORIZONTAL_PADDING_DP);
        // These resource dimensions are already in pixels, so no density multiplication is needed.
        mapListBottomPaddingPx = activity.getResources().getDimensionPixelSize(R.dimen.exploreAirportCardHeight) +
                activity.getResources().getDimensionPixelSize(R.dimen.exploreCardsListBottomMargin);
        mapOriginOverlayPaddingPx = (int) (displayMetrics.density * MAP_ORIGIN_BOTTOM_PADDING_DP);

        // Init map assets
        assets = new MapAssets(activity);
        // Both pin layouts are registered up front, so getIcon can generate selected and
        // unselected icons from their resource ids.
        pinCache = new PinCache(activity);
        pinCache.registerPinView(assets.getResources().getSelectedPinResId());
        pinCache.registerPinView(assets.getResources().getUnselectedPinResId());

        // View models
        viewModel = fragment.getViewModel();
        parentViewModel = fragment.getParentViewModel();
        logTrackViewModel = fragment.getLogTrackViewModel();
        topCardViewModel = fragment.getTopCardViewModel();
        photoGalleryViewModel = fragment.getPhotoGalleryViewModel();
        covidInfoViewModel = fragment.getCovidInfoViewModel();
        priceChangeViewModel = fragment.getPriceChangeViewModel();
        weatherViewModel = fragment.getWeatherViewModel();
        cheapestDatesViewModel = fragment.getCheapestDatesViewModel();
        scheduleInfoViewModel = fragment.getScheduleInfoViewModel();
        upcomingDeparturesViewModel = fragment.getUpcomingDeparturesViewModel();
        hotelsViewModel = fragment.getHotelsViewModel();
        priceAlertViewModel = fragment.getPriceAlertViewModel();

        // Bottom sheet view and behavior
        final View bottomSheetView = fragment.findViewById(R.id.cityDetailsBottomSheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetStateCallback());
        // The state is set to hidden before the view is made visible, so the sheet becomes visible
        // already in its hidden position.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetView.setVisibility(View.VISIBLE);

        // Observe view models for events
        topCardViewModel.getHidden().observe(fragment.getViewLifecycleOwner(), hidden -> {
            if (hidden) {
                deselectResult();
            }
        });
        // Only the top card marks the search as coming from the results card; the other
        // find-flight events pass false.
        topCardViewModel.getFindFlightsEvent().observe(fragment.getViewLifecycleOwner(), view -> onTopCardClicked(view, true));
        cheapestDatesViewModel.getFindFlightsEvent().observe(fragment.getViewLifecycleOwner(), view -> onTopCardClicked(view, false));
        cheapestDatesViewModel.getPredictionClicked().observe(fragment.getViewLifecycleOwner(), this::onPredictionClicked);
        upcomingDeparturesViewModel.getFindFlightsEvent().observe(fragment.getViewLifecycleOwner(), view -> onTopCardClicked(view, false));
        // An upcoming departure click carries the tapped view and the two dates that replace the
        // result's own dates.
        upcomingDeparturesViewModel.getDepartureSelectedEvent().observe(fragment.getViewLifecycleOwner(), (Triple<View, LocalDate, LocalDate> data) -> onUpcomingDepartureClicked(data.getFirst(), data.getSecond(), data.getThird()));
    }

    /**
     * Returns the advisory only for a Success UI state; any other or missing state gives null.
     */
    private @Nullable ExploreTravelAdvisory getTravelAdvisory() {
        final ExploreState currentState = viewModel.getExploreState().getValue();
        final ExploreUIState uiState = currentState != null ? currentState.getUiState() : null;
        return (uiState instanceof ExploreUIState.Success) ? ((ExploreUIState.Success) uiState).getTravelAdvisory() : null;
    }

    /**
     * Each case marker is removed from the map before the set is emptied; showCovidMarkers needs
     * the empty set to add them again.
     */
    private void hideCovidMarkers() {
        for (Marker covidMarker : covidCasesMarkers) {
            covidMarker.remove();
        }
        covidCasesMarkers.clear();
    }

    /**
     * Hide origin overlay - padding values.
     */
    private void hideOriginOverlay() {
        // Resets the bottom padding to 0 together with currentBottomPadding and tells the view
        // model the origin overlay is closed.
        if (map == null) return;

        map.setPadding(mapHorizontalPaddingPx, mapTopPaddingPx, mapHorizontalPaddingPx, 0);
        currentBottomPadding = 0;
        viewModel.closeOriginDetailOverlay();
    }

    /**
     * Initialize the map curve drawer.
     */
    private void initMapCurveDrawer(final Context context) {
        // The drawer gets an inner and an outer color and width, read from brand color and
        // dimension resources.
        int mapLineInnerColor = ContextCompat.getColor(context, R.color.brand_secondary);
        float mapLineInnerWidth = context.getResources().getDimension(R.dimen.exploreMapPolylineInnerWidth);
        int mapLineOuterColor = ContextCompat.getColor(context, R.color.brand_white);
        float mapLineOuterWidth = context.getResources().getDimension(R.dimen.exploreMapPolylineOuterWidth);
        mapCurveDrawer = new PolylineCurveDrawer(mapLineInnerColor, mapLineInnerWidth, mapLineOuterColor, mapLineOuterWidth);
    }

    /**
     * Check whether the bounds contain the point at half the projected width and height of the bounds.
     *
     * @param projection Projection
     * @param latLngBounds LatLngBounds
     * @return boolean
     */
    private boolean isContainsReliable(final Projection projection, final LatLngBounds latLngBounds) {
        // The screen distance between the corners is halved and used directly as a point, so the
        // probe lies at half the width and height measured from the screen's top-left origin;
        // corners projecting to (0,1600) and (1000,0) give the probe (500,800). Whether the bounds
        // contain it decides how isOnScreen reads contains.
        Point ne = projection.toScreenLocation(latLngBounds.northeast);
        Point sw = projection.toScreenLocation(latLngBounds.southwest);
        int width = Math.abs(sw.x - ne.x) / 2;
        int height = Math.abs(ne.y - sw.y) / 2;
        Point virtualCenter = new Point(width, height);
        LatLng virtualCenterCoords = projection.fromScreenLocation(virtualCenter);
        return latLngBounds.contains(virtualCenterCoords);
    }

    /**
     * A result counts as selected when its city or country id equals selectedDestinationId, or its
     * airport short name equals selectedResultAirportCode; StringUtils.eq decides how nulls
     * compare.
     */
    private boolean isExploreResultSelected(final ExploreResult exploreResult) {
        final ExploreCity city = exploreResult.getCity();
        final ExplorePlace country = exploreResult.getCountry();
        final ExploreAirport airport = exploreResult.getAirport();

        String cityId = city != null ? city.getId() : null;
        String countryId = country != null ? country.getId() : null;
        String airportCode = airport != null ? airport.getShortName() : null;

        return StringUtils.eq(cityId, selectedDestinationId) || StringUtils.eq(countryId, selectedDestinationId) || StringUtils.eq(airportCode, selectedResultAirportCode);
    }

    /**
     * Compares contains with isReliable: when isReliable is true this is plain containment, when
     * it is false the answer is inverted, so a point outside the bounds counts as on screen.
     */
    private boolean isOnScreen(@NonNull final LatLng latLng, final LatLngBounds latLngBounds, final boolean isReliable) {
        return latLngBounds.contains(latLng) == isReliable;
    }

    /**
     * Is the given marker a flight origin marker?
     *
     * @param marker Marker
     * @return boolean
     */
    private boolean isOrigin(@NonNull final Marker marker) {
        // Only the origin marker held by exploreMarkerPlace qualifies; while no place is built, no
        // marker is an origin.
        return (exploreMarkerPlace != null) && exploreMarkerPlace.containsOriginMarker(marker);
    }

    /**
     * Launches a search for a prediction tapped in the cheapest-dates card, reusing the request
     * the holder carries; a null holder does nothing.
     */
    private void onPredictionClicked(final FlightSearchRequestHolder holder) {
        if (holder != null) {
            // A fresh search id is tracked and put into the intent, tying the tracking event to
            // the launched search.
            final UUID searchId = UUID.randomUUID();
            viewModel.trackSearchInitiated(searchId);

            final Intent intent = ElvaVoIntents.createBaseIntent(activity, holder.getRequest(), searchId);
            AbsFlightSearchParamsDelegate.persistFlightRequest(activity, holder.getRequest());
            logTrackViewModel.logSearchForm(holder.getRequest(), holder.getDayOfWeekTracking(), false, viewModel.getExploreState().getValue());
            ElvaVoIntents.addCircularRevealExtras(intent, holder.getView());

            // The explore component id is invalidated before the results screen starts, in the
            // same order as in startFlightSearch.
            lannenexComponentIdUtil.invalidateComponentId(ComponentType.EXPLORE);
            activity.startActivity(intent);
            ElvaVoIntents.disableTransitionAnimationIfRequired(activity);
        }
    }

    private void onTopCardClicked(final View view, boolean fromResultsCard) {
        startFlightSearch(view, null, null, fromResultsCard);
    }

    private void onUpcomingDepartureClicked(final View view, final LocalDate departureDate, final LocalDate returnDate) {
        startFlightSearch(view, departureDate, returnDate, false);
    }

    /**
     * Rebuilds all cluster items from the filtered results inside the visible bounds, carrying
     * selection over by id or airport code, then re-clusters and refreshes icons of markers that
     * already exist.
     */
    private void publishResults(final ExploreUIState.Success response, final LatLngBounds latLngBounds, final boolean isReliable) {
        final List<ExploreResult> results = new ArrayList<>();
        if (clusterManager == null) return;

        if (response != null && !response.getFilteredResults().isEmpty()) {
            // Results are sorted before pins are built, so pins reach the cluster manager in
            // popularity-then-price order.
            results.addAll(sortResultsByPopularity(response.getFilteredResults()));
        }

        // Cleanup and populate cluster items without selection
        destinationDetailedShown = false;
        final List<ExploreMapPin> mapPins = new ArrayList<>();
        ExploreMapPin newSelectedPin = null;

        for (ExploreResult result : results) {
            if (shouldShowMarker(result, latLngBounds, isReliable)) {
                // If several results match the selection, the last one checked becomes
                // newSelectedPin.
                final boolean isSelected = isExploreResultSelected(result);
                final ExploreMapPin pin = new ExploreMapPin(result, isSelected, tripsWishlistsEnabled);

                mapPins.add(pin);
                if (isSelected) newSelectedPin = pin;
            }
        }

        // Items are replaced wholesale; selectedPin is reassigned before cluster() so renderer
        // callbacks see the new pin, and it becomes null when no visible result matches.
        clusterManager.clearItems();
        clusterManager.addItems(mapPins);
        selectedPin = newSelectedPin;
        clusterManager.cluster();

        // getMarker can return null for pins that have no marker yet; those get their icon in
        // onBeforeClusterItemRendered, while existing markers are restyled here with skipPinCache
        // raised.
        if (clusterRenderer != null) {
            skipPinCache = true;
            for (ExploreMapPin pin : mapPins) {
                Marker marker = clusterRenderer.getMarker(pin);
                if (marker != null) {
                    marker.setIcon(pin.getIcon());
                    marker.setZIndex(pin.getZIndex());
                }
            }
            skipPinCache = false;
        }

        // Releases the guard set by the public updateMarkers methods so the next camera idle can
        // update again.
        updatingMarkers = false;
    }

    /**
     * Before the map exists a non-null position is kept for onMapReady; afterwards the camera
     * animates to it. A null position changes nothing.
     */
    private void restoreCameraPosition(final CameraPosition cameraPosition) {
        if (map == null) {
            if (cameraPosition != null) {
                initialCameraPosition = cameraPosition;
            }
        } else {
            if (cameraPosition != null) {
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        }
    }

    /**
     * Select the best pin.
     */
    private void selectADefaultPin() {
        // Fields are copied to locals so the null checks hold for the whole method. Nothing is
        // chosen once the user has touched the map.
        final GoogleMap map = this.map;
        final ClusterManager<ExploreMapPin> clusterManager = this.clusterManager;
        final ExploreMarkerPlace exploreMarkerPlace = this.exploreMarkerPlace;
        if (isMapTouched || (map == null) || (clusterManager == null) || (exploreMarkerPlace == null)) {
            return;
        }

        final Projection projection = map.getProjection();
        LatLngBounds latLngBounds = projection.getVisibleRegion().latLngBounds;
        boolean isReliable = isContainsReliable(projection, latLngBounds);

        ExploreMapPin bestPin = null;
        final Collection<ExploreMapPin> pins = clusterManager.getAlgorithm().getItems();
        // With a destination id, the first pin whose city, country or region id matches wins, with
        // no visibility or price check.
        if (selectedDestinationId != null) {
            for (ExploreMapPin pin : pins) {
                ExploreResult result = pin.exploreResult;

                String cityId = result.getCity() != null ? result.getCity().getId() : null;
                String countryId = result.getCountry() != null ? result.getCountry().getId() : null;
                String region = result.getRegion() != null ? result.getRegion().getId() : null;

                if ((cityId != null && cityId.equals(selectedDestinationId)) || (countryId != null && countryId.equals(selectedDestinationId)) || (region != null && region.equals(selectedDestinationId))) {
                    bestPin = pin;
                    break;
                }
            }
        } else {
            // Otherwise the cheapest popular pin on screen with a formatted price wins: for
            // popular pins priced 240, 180 and 310 the one at 180 is chosen; if no pin is popular,
            // nothing is selected.
            for (ExploreMapPin pin : pins) {
                // no price
                if (StringUtils.isEmpty(pin.getPriceFormatted())) continue;

                // no longer visible
                final LatLng pinLatLng = pin.getLatLng();
                if (pinLatLng != null && !isOnScreen(pinLatLng, latLngBounds, isReliable)) continue;

                // select a popular pin if available
                if (pin.popular && (bestPin == null || pin.getPrice() < bestPin.getPrice())) {
                    bestPin = pin;
                }
            }
        }

        // Mirrors selectResult but takes the airport code straight from the pin, and also pushes
        // the result to the bottom sheet through setListScrollToSelectedResult.
        if (bestPin != null) {
            deselectResult();
            updateMarkerSelectionState(bestPin, true);
            isOriginSelected = false;
            selectedPin = bestPin;
            selectedResultAirportCode = bestPin.getAirportShortName();
            // The curve needs both the origin marker's position and the pin's coordinates; without
            // either no curve is drawn.
            if (momondo) {
                if (mapCurveDrawer == null) initMapCurveDrawer(activity);
                Marker markerOrigin = exploreMarkerPlace.getOriginMarker();
                LatLng pointDest = bestPin.getLatLng();
                if ((markerOrigin != null) && (pointDest != null)) {
                    mapCurveDrawer.drawCurve(map, markerOrigin.getPosition(), pointDest);
                }
            }
            setListScrollToSelectedResult();

            // Update the marker, skipping the pin cache
            if (clusterRenderer != null) {
                skipPinCache = true;
                Marker marker = clusterRenderer.getMarker(bestPin);
                if (marker != null) {
                    marker.setIcon(bestPin.getIcon());
                    marker.setZIndex(bestPin.getZIndex());
                }
                skipPinCache = false;
            }
        }
    }

    /**
     * Select the given result (with cluster).
     *
     * @param pin ExploreMapPin
     */
    private void selectResult(final ExploreMapPin pin) {
        // Clears the previous pin's styling and curve first, then marks this pin selected and
        // restyles its marker.
        deselectResult();
        updateMarkerSelectionState(pin, true);

        ExploreResult exploreResult = pin.exploreResult;
        isOriginSelected = false;
        selectedPin = pin;
        // An airport-less result stores an empty string instead of null as the selected code.
        selectedResultAirportCode = (exploreResult.getAirport() != null) ? exploreResult.getAirport().getShortName() : "";

        // Unlike selectADefaultPin, this does not update the bottom sheet; callers call
        // setListScrollToSelectedResult when they need it.
        if (momondo && (map != null)) {
            if (mapCurveDrawer == null) initMapCurveDrawer(activity);
            Marker markerOrigin = (exploreMarkerPlace != null) ? exploreMarkerPlace.getOriginMarker() : null;
            LatLng pointDest = (selectedPin != null) ? selectedPin.getLatLng() : null;
            if ((markerOrigin != null) && (pointDest != null)) {
                mapCurveDrawer.drawCurve(map, markerOrigin.getPosition(), pointDest);
            }
        }

        // Update the marker, skipping the pin cache
        if (clusterRenderer != null) {
            skipPinCache = true;
            Marker marker = clusterRenderer.getMarker(pin);
            if (marker != null) {
                marker.setIcon(pin.getIcon());
                marker.setZIndex(pin.getZIndex());
            }
            skipPinCache = false;
        }
    }

    /**
     * Feeds the selected result, or null, and the origin place's short name to the detail view
     * models, then notifies the view model.
     */
    private void setListScrollToSelectedResult() {
        final String originDisplayName = (exploreMarkerPlace != null && exploreMarkerPlace.getExplorePlace() != null) ? exploreMarkerPlace.getExplorePlace().getShortName() : null;
        updateBottomSheet(selectedPin != null ? selectedPin.exploreResult : null, originDisplayName);
        viewModel.onResultSelected();
    }

    /**
     * Results without an airport never get a pin; the others need their airport coordinates inside
     * the visible bounds as judged by isOnScreen.
     */
    private boolean shouldShowMarker(final ExploreResult explorePin, final LatLngBounds latLngBounds, final boolean isReliable) {
        final ExploreAirport airport = explorePin.getAirport();
        return (airport != null) && isOnScreen(LatLngMapper.toGoogleLatLng(airport.getCoordinates()), latLngBounds, isReliable);
    }

    /**
     * Show origin overlay - padding values.
     */
    private void showOriginOverlay(final ExplorePlace origin) {
        // Keeps currentBottomPadding equal to the applied bottom padding so the visible-bounds
        // checks account for the overlay.
        if (map == null) return;

        map.setPadding(mapHorizontalPaddingPx, mapTopPaddingPx, mapHorizontalPaddingPx, mapOriginOverlayPaddingPx);
        currentBottomPadding = mapOriginOverlayPaddingPx;
        viewModel.openOriginDetailOverlay(origin);
    }

    /**
     * Works on a copy, leaving the state's list untouched; the keys are airport popularity with
     * reversed(), then flight price, and a missing airport or flight info counts as 0.
     */
    private List<ExploreResult> sortResultsByPopularity(final List<ExploreResult> exploreResultList) {
        final Comparator<ExploreResult> sortByPopularity = ComparatorUtils.ComparatorBuilder.comparing((ExploreResult r) -> {
            ExploreAirport airport = r.getAirport();
            return (airport != null) ? airport.getPopularity() : 0;
        })
                .reversed()
                .thenBy(r -> {
                    ExploreFlightInfo flightInfo = r.getFlightInfo();
                    return (flightInfo != null) ? flightInfo.getPrice() : 0;
                })
                .build();

        final List<ExploreResult> sorted = new ArrayList<>(exploreResultList);
        sorted.sort(sortByPopularity);
        return sorted;
    }

    /**
     * Builds an exact-date round trip from the query's origin to the selected pin's airport,
     * applies optional date overrides and opens the results screen; nothing happens when
     * setRoundTripDestinationAndDatesForLegs returns false.
     */
    private void startFlightSearch(final View view, final LocalDate departureDateOverride, final LocalDate returnDateOverride, final boolean fromResultsCard) {
        final StreamingFlightSearchRequestLeg.Builder outboundLegBuilder = new StreamingFlightSearchRequestLeg.Builder().setDepartureFlex(DatePickerFlexibleDateOption.EXACT);
        final StreamingFlightSearchRequestLeg.Builder returnLegBuilder = new StreamingFlightSearchRequestLeg.Builder().setDepartureFlex(DatePickerFlexibleDateOption.EXACT);

        final boolean hasOriginCity = setRoundTripDestinationAndDatesForLegs(outboundLegBuilder, returnLegBuilder);

        // Overrides are applied after the helper set the result's dates, so they replace them.
        if (departureDateOverride != null) {
            outboundLegBuilder.setDepartureDate(departureDateOverride);
        }
        if (returnDateOverride != null) {
            returnLegBuilder.setDepartureDate(returnDateOverride);
        }

        if (hasOriginCity) {
            final List<StreamingFlightSearchRequestLeg> legs = new ArrayList<>(2);
            legs.add(outboundLegBuilder.build());
            legs.add(returnLegBuilder.build());
            final ExploreState uiState = viewModel.getExploreState().getValue();
            final ExploreFilterState filterState = uiState != null ? uiState.getFilterState() : null;
            // Stops come from the query and are encoded with the filter state; with no filter
            // state the string is empty.
            final DurationValue stops = uiState != null ? ExploreQueryExtensionsKt.getSelectedStops(uiState.getQuery()) : null;
            final String filterStateString = filterState != null ?
                    ExploreFiltersKt.getEncodedFlightFilterStateString(filterState, flightFilterStateStringBuilder, stops) :
                    "";

            // The request always searches for one adult in economy.
            final StreamingFlightSearchRequest searchRequest = new StreamingFlightSearchRequest(PTCParams.singleAdult(), CabinType.ECONOMY, legs, filterStateString, PageSource.FRONT_DOOR);

            AbsFlightSearchParamsDelegate.persistFlightRequest(activity, searchRequest);
            logTrackViewModel.logSearchForm(searchRequest, null, fromResultsCard, viewModel.getExploreState().getValue());

            final UUID searchId = UUID.randomUUID();
            viewModel.trackSearchInitiated(searchId);

            final Intent intent = ElvaVoIntents.createBaseIntent(activity, searchRequest, searchId);
            ElvaVoIntents.addCircularRevealExtras(intent, view);

            lannenexComponentIdUtil.invalidateComponentId(ComponentType.EXPLORE);
            activity.startActivity(intent);
            ElvaVoIntents.disableTransitionAnimationIfRequired(activity);
        }
    }

    /**
     * A null result or a result without an airport gives a null code.
     */
    private String toAirportCode(final ExploreResult result) {
        final ExploreAirport airport = (result != null) ? result.getAirport() : null;
        return (airport != null) ? airport.getShortName() : null;
    }

    /**
     * Returns null unless the airport code and both dates exist; the airport name falls back to
     * the code, and the city name and id may be null.
     */
    private @Nullable CityCheapestDatesInfo toCityCheapestDatesInfo(final String originCode, final ExploreResult result) {
        final ExploreAirport airport = (result != null) ? result.getAirport() : null;
        final String airportCode = (airport != null) ? airport.getShortName() : null;
        final LocalDate departureDate = (result != null) ? result.getDepartDate() : null;
        final LocalDate returnDate = (result != null) ? result.getReturnDate() : null;

        if ((airportCode != null) && (departureDate != null) && (returnDate != null)) {
            final ExploreCity city = result.getCity();
            final String name = airport.getName();
            final String airportName = (name != null) ? name : airportCode;
            final String cityName = city != null ? city.getName() : null;
            final String cityId = city != null ? city.getId() : null;

            return new CityCheapestDatesInfo(originCode, airportName, airportCode, cityName, cityId, departureDate, returnDate);
        }
        return null;
    }

    /**
     * All five values, including the city id, must be present; otherwise null is returned and the
     * hotels card keeps its previous value.
     */
    private @Nullable CityHotelsInfo toCityHotelsInfo(final ExploreResult result) {
        final String displayName = (result != null) ? result.getDisplayName() : null;
        final ExploreAirport airport = (result != null) ? result.getAirport() : null;
        final ExploreCity city = (result != null) ? result.getCity() : null;
        final String cityId = (city != null) ? city.getId() : null;
        final String airportCode = (airport != null) ? airport.getShortName() : null;
        final LocalDate departureDate = (result != null) ? result.getDepartDate() : null;
        final LocalDate returnDate = (result != null) ? result.getReturnDate() : null;

        if ((displayName != null) && (airportCode != null) && (cityId != null) && (departureDate != null) && (returnDate != null)) {
            return new CityHotelsInfo(airportCode, displayName, cityId, departureDate, returnDate);
        }
        return null;
    }

    /**
     * Update the bottom sheet content.
     *
     * @param result ExploreResult
     * @param originDisplayName String
     */
    private void updateBottomSheet(final ExploreResult result, final String originDisplayName) {
        // Wraps both values in a Single observed on the main scheduler so the view models update
        // on the main thread; the subscription is handed to viewModel and errors are logged.
        viewModel.addSubscription(Single.just(Pair.create(originDisplayName, result))
                .observeOn(schedulersProvider.main())
                .subscribe(pair -> {
                    // The covid flag is read once per update and passed to each card; the covid
                    // info card always receives true together with the current advisory.
                    final boolean showCovidInfo = showCovidInfo();

                    topCardViewModel.update(showCovidInfo, pair.second);
                    photoGalleryViewModel.update(showCovidInfo, pair.second);
                    covidInfoViewModel.update(true, pair.second, getTravelAdvisory());
                    priceChangeViewModel.update(showCovidInfo, pair.first, pair.second);
                    weatherViewModel.update(toAirportCode(pair.second));

                    CityCheapestDatesInfo cheapestDatesInfo = toCityCheapestDatesInfo(pair.first, pair.second);
                    if (cheapestDatesInfo != null) {
                        cheapestDatesViewModel.update(showCovidInfo, cheapestDatesInfo);
                    }
                    scheduleInfoViewModel.update(showCovidInfo, pair.first, pair.second);
                    upcomingDeparturesViewModel.update(showCovidInfo, pair.second);

                    CityHotelsInfo cityHotelsInfo = toCityHotelsInfo(pair.second);
                    if (cityHotelsInfo != null) {
                        hotelsViewModel.getCityInfo().setValue(cityHotelsInfo);
                    }

                    priceAlertViewModel.update(pair.first, pair.second);
                }, RxErrorHandlers.rx3LogExceptions()));
    }

    /**
     * Changes the pin's state first so getIcon and getZIndex reflect it, then restyles its marker
     * if one is already rendered.
     */
    private void updateMarkerSelectionState(final ExploreMapPin mapPin, final boolean selected) {
        mapPin.setSelected(selected);
        // Update the marker icon and z index
        if (clusterRenderer != null) {
            Marker marker = clusterRenderer.getMarker(mapPin);
            if (marker != null) {
                marker.setIcon(mapPin.getIcon());
                marker.setZIndex(mapPin.getZIndex());
            }
        }
    }

    /**
     * Update markers only if results are returned.
     * @param response ExploreUIState
     * @return containsResults boolean
     */
    private boolean updateMarkersIfContainsResults(final ExploreUIState response) {
        // Any Success state places the origin marker, even with an empty filtered list; for every
        // other outcome the guard is released here because publishResults will not run.
        if (response instanceof ExploreUIState.Success) {
            // Display origin marker
            updateOriginMarker((ExploreUIState.Success) response);
            if (!((ExploreUIState.Success) response).getFilteredResults().isEmpty()) {
                return true;
            }
        }
        updatingMarkers = false;
        return false;
    }

    /**
     * Display origin marker if not done yet.
     * @param response ExploreUIState.Success
     */
    private void updateOriginMarker(final ExploreUIState.Success response) {
        // The origin marker is added only while no place exists, the marker collection exists
        // after onMapReady and the origin flag icon was created.
        final MarkerManager.Collection normalMarkersCollection = this.normalMarkersCollection;
        final ExploreMarkerPlace exploreMarkerPlace = this.exploreMarkerPlace;
        final BitmapDescriptor originFlag = this.originFlag;
        if (exploreMarkerPlace == null && normalMarkersCollection != null && originFlag != null) {
            MarkerOptions boatMarkerOptions = ExploreMarkerMapKt.buildOriginMarkerOptions(response, originFlag);
            this.exploreMarkerPlace = ExploreMarkerMapKt.buildExploreMarkerPlace(response, this.normalMarkersCollection.addMarker(boatMarkerOptions));
        }
    }

    /**
     * Clear map markers and cluster items.
     */
    public void clearMap() {
        // Deselection restyles the old pin while its marker still exists, then the origin marker
        // is removed and the cluster items are emptied; nothing happens before onMapReady.
        ClusterManager<ExploreMapPin> clusterManager = this.clusterManager;
        if (clusterManager != null) {
            deselectResult();
            deselectOrigin();
            if ((exploreMarkerPlace != null) && (exploreMarkerPlace.getOriginMarker() != null)) {
                exploreMarkerPlace.getOriginMarker().remove();
            }
            exploreMarkerPlace = null;
            selectedPin = null;
            selectedResultAirportCode = null;
            clusterManager.clearItems();
            clusterManager.cluster();
        }
    }

    /**
     * Deselect the origin marker.
     */
    public void deselectOrigin() {
        // Only clears the flag; the overlay and padding are left to hideOriginOverlay.
        isOriginSelected = false;
    }

    /**
     * Deselect current airport code and commands.
     */
    public void deselectResult() {
        // Does nothing without a selection; otherwise restyles the old pin as unselected, forgets
        // the airport code so it is not reselected on the next render, and removes any drawn
        // curve.
        if (selectedPin != null) {
            updateMarkerSelectionState(selectedPin, false);
            selectedPin = null;
            selectedResultAirportCode = null;

            if (mapCurveDrawer != null) {
                mapCurveDrawer.removeCurve();
            }
        }
    }

    /**
     * Setup the map with all its asynchronous settings.
     *
     * @param supportMapFragment SupportMapFragment
     */
    public void ensureMapSetUp(SupportMapFragment supportMapFragment) {
        // Requests the map only while none is set; onMapReady is the callback.
        if ((this.map == null) && (supportMapFragment != null)) {
            supportMapFragment.getMapAsync(this);
            deselectResult();
        }
    }

    /**
     * Hide the list of results.
     *
     * @param hidden boolean
     * @param view View
     */
    public void hideAirportsList(boolean hidden, final View view) {
        // Padding is reset only when hiding with a map present; the sheet is hidden in every case.
        GoogleMap map = this.map;
        if (hidden && (map != null)) {
            map.setPadding(mapHorizontalPaddingPx, mapTopPaddingPx, mapHorizontalPaddingPx, 0);
            if (view != null) {
                view.setTranslationY(0);
            }
            currentBottomPadding = 0;
        }
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * A hidden value that was never set counts as not visible.
     */
    public boolean isResultListVisible() {
        final Boolean hidden = topCardViewModel.getHidden().getValue();
        return (hidden != null) && !hidden;
    }

    /*
     * Google maps
     */

    @Override
    public void onCameraIdle() {
        // Each idle camera position refreshes the pins for the new visible region, except while a
        // resume is pending or when there are no results.
        if (viewModel.hasResults() && !isResuming) {
            updateMarkers(false);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on the empty map clears pin and origin selection, hides the list and overlay, and
        // sets isMapTouched so no default pin is chosen later.
        viewModel.onMapTouched();
        deselectResult();
        deselectOrigin();
        viewModel.hideAirportList(true);
        hideOriginOverlay();
        isMapTouched = true;
    }

    @SuppressLint("PotentialBehaviorOverride")
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // isFirstSetup limits the replay of deferred work to the first callback.
        final boolean isFirstSetup = (map == null);
        map = googleMap;

        darkModeStyleHelper.applyDarkOrLightStyle(activity, map);

        // The origin flag icon is tinted from a drawable; if the drawable is missing, originFlag
        // stays null and updateOriginMarker adds no origin marker.
        final Drawable d = ContextCompat.getDrawable(activity, R.drawable.ic_brivelio_star_alt);
        if (d != null) {
            d.setTint(ContextCompat.getColor(activity, R.color.elevation_one_content));
            originFlag = MapUtils.drawableToBitmap(d);
        }
        // Shared descriptor that getIcon returns for every unpopular, unselected pin.
        unpopularMarkerDescriptor = MapUtils.vectorToBitmap(activity, R.drawable.explore_map_pin_unpopular);
        map.setPadding(mapHorizontalPaddingPx, mapTopPaddingPx, mapHorizontalPaddingPx, 0);
        currentBottomPadding = 0;

        // The renderer's constructor reads map and clusterManager, so both are assigned before
        // PinClusterRenderer is created.
        clusterManager = new ClusterManager<>(activity, map);
        clusterRenderer = new PinClusterRenderer();
        clusterManager.setRenderer(clusterRenderer);
        clusterManager.setOnClusterItemClickListener(new ClusterItemClickListener());
        clusterManager.setAlgorithm(new ExploreClusterAlgorithm(map));
        clusterManager.setAnimation(false);

        map.setOnCameraIdleListener(this);
        map.setOnMapClickListener(this);
        // Marker clicks go to the marker manager, which hands them to the cluster item listener or
        // to the normal collection's MarkerClickListener.
        map.setOnMarkerClickListener(clusterManager.getMarkerManager());

        // Must exist before showCovidMarkers and updateOriginMarker can add markers.
        normalMarkersCollection = clusterManager.getMarkerManager().newCollection();
        normalMarkersCollection.setOnMarkerClickListener(new MarkerClickListener());

        googleMap.setBuildingsEnabled(false);
        MapUtils.initMapUIWithoutZoom(googleMap);

        // Initialize map pins and camera if necessary
        if (isFirstSetup) {
            // The restored camera is animated before pins are requested; the replay then reads the
            // current state from the view model.
            if (initialCameraPosition != null) {
                map.animateCamera(CameraUpdateFactory.newCameraPosition(initialCameraPosition));
            }
            if (initialExploreResponse != null) {
                if (updateCameraPosition) {
                    updateMarkersAndCamera();
                } else {
                    updateMarkers(false);
                }
            }
        }
        // Adds case markers when they are enabled and the state already holds an advisory.
        showCovidMarkers();
    }

    /**
     * Builds one circle icon per active-cases range, with sizes growing linearly: with a base of
     * 50 px and 3 ranges, integer division gives 16, 32 and 48 px. Runs only for a Success state
     * while no icons exist yet.
     */
    public void prepareCovidMarkers() {
        //Prepare icons for markers so they're not recreated on every showCovidMarkers call
        synchronized (this) {
            ExploreState currentState = viewModel.getExploreState().getValue();
            ExploreUIState uiState = currentState != null ? currentState.getUiState() : null;
            if (uiState instanceof ExploreUIState.Success && covidMarkerBitmaps.isEmpty()) {
                ExploreTravelAdvisory travelAdvisory = getTravelAdvisory();
                if (travelAdvisory != null) {
                    int baseSize = activity.getResources().getDimensionPixelSize(R.dimen.explore_covid_cases_circle_size);
                    // With zero ranges the loop never runs, so no icons are stored and baseSize is
                    // never divided.
                    int numIcons = travelAdvisory.getActiveCasesRanges().size();
                    Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.explore_map_legend_circle);
                    Bitmap bitmap = ImageLoader.drawableToBitmap(drawable);
                    for (int index = 0; index < numIcons;index++) {
                        int currentSize = (baseSize / numIcons) * (index + 1);
                        // Each size is scaled from the same source bitmap without filtering.
                        Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, currentSize, currentSize, false);
                        covidMarkerBitmaps.put(index, BitmapDescriptorFactory.fromBitmap(bitmap2));
                    }
                }
            }
        }
    }

    /**
     * A null bundle resets every restored field; the camera position is applied now or deferred to
     * onMapReady by restoreCameraPosition.
     */
    public void restoreInstanceState(@Nullable Bundle savedInstanceState) {
        selectedResultAirportCode = savedInstanceState != null ? savedInstanceState.getString(KEY_SELECTED_AIRPORT_CODE) : null;
        isOriginSelected = savedInstanceState != null && savedInstanceState.getBoolean(KEY_IS_ORIGIN_SELECTED);
        isMapTouched = savedInstanceState != null && savedInstanceState.getBoolean(KEY_IS_MAP_TOUCHED);
        selectedDestinationId = savedInstanceState != null ? savedInstanceState.getString(KEY_SELECTED_DESTINATION_ID) : null;

        //restore map state
        CameraPosition cameraPosition = (savedInstanceState != null) ? savedInstanceState.getParcelable(KEY_CAMERA_POSITION) : null;
        restoreCameraPosition(cameraPosition);
    }

    /**
     * The camera position is saved only when a map exists and the airport code only when set; the
     * flags and destination id are always written.
     */
    public void saveInstanceState(final Bundle outState) {
        GoogleMap currentMap = map;///make a local reference
        if (currentMap != null) {
            outState.putParcelable(KEY_CAMERA_POSITION, currentMap.getCameraPosition());
        }
        if (selectedResultAirportCode != null) {
            outState.putString(KEY_SELECTED_AIRPORT_CODE, selectedResultAirportCode);
        }
        outState.putBoolean(KEY_IS_ORIGIN_SELECTED, isOriginSelected);
        outState.putBoolean(KEY_IS_MAP_TOUCHED, isMapTouched);
        outState.putString(KEY_SELECTED_DESTINATION_ID, selectedDestinationId);
    }

    /**
     * Fills both legs and reports whether a complete round trip could be built. The origin is set
     * on both legs before any check, so on a false return the builders may be partly filled.
     */
    public boolean setRoundTripDestinationAndDatesForLegs(final StreamingFlightSearchRequestLeg.Builder outboundLegBuilder, final StreamingFlightSearchRequestLeg.Builder returnLegBuilder) {

        final ExploreState uiState = viewModel.getExploreState().getValue();
        if (uiState == null){
            return false;
        }

        // The origin code serves as airport code, form text and display name.
        final String originAirportCode = uiState.getQuery().getAirportCode();

        // origin -- used for both legs
        final FlightSearchAirportParams originParams = new FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
                .setAirportCode(originAirportCode)
                .setSearchFormPrimary(originAirportCode)
                .setDisplayName(originAirportCode)
                .build();

        outboundLegBuilder.setOrigin(originParams);
        returnLegBuilder.setDestination(originParams);

        if (selectedPin == null){
            return false;
        }

        final ExploreResult exploreResult = selectedPin.getResult();
        final ExploreAirport destinationAirport = exploreResult.getAirport();
        final ExploreCity destinationCity = exploreResult.getCity();

        // A destination needs both airport and city, since the city id and name go into the
        // airport params.
        if (destinationAirport == null || destinationCity == null) {
            return false;
        }

        final FlightSearchAirportParams airportParams = new FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
                .setDisplayName(destinationAirport.getName())
                .setSearchFormPrimary(destinationAirport.getShortName())
                .setSearchFormSecondary(destinationAirport.getName())
                .setAirportCode(destinationAirport.getShortName())
                .setCityId(destinationCity.getId())
                .setCityName(destinationCity.getName())
                .build();

        // destination -- used for both legs
        outboundLegBuilder.setDestination(airportParams);
        returnLegBuilder.setOrigin(airportParams);
        // Dates come from the selected result; startFlightSearch may override them afterwards.
        outboundLegBuilder.setDepartureDate(exploreResult.getDepartDate());
        returnLegBuilder.setDepartureDate(exploreResult.getReturnDate());

        return true;
    }

    /*
     * Setters and triggers
     */

    /**
     * Select destination on map given its id
     *
     * @param destinationId String
     */
    public void setSelectedDestinationId(@Nullable String destinationId) {
        // Only stores the id; it takes effect at the next publishResults, selectADefaultPin or
        // showAirportList.
        selectedDestinationId = destinationId;
    }

    /**
     * Toggle covid marker
     * @param forceUpdate boolean
     * @param showCovidInfo boolean
     */
    public void setShowCovidInfo(final boolean showCovidInfo, final boolean forceUpdate) {
        // The flag is always written to the parent view model; markers change only with
        // forceUpdate, and existing pin icons are not refreshed here.
        parentViewModel.setShowCovidInfo(showCovidInfo);
        // Toggle covid markers if requested
        if (forceUpdate) {
            skipPinCache = true;
            if (showCovidInfo) {
                showCovidMarkers();
            } else {
                hideCovidMarkers();
            }
        }
    }

    /**
     * Show the list of results.
     *
     * @param view View
     */
    public void showAirportList(final View view) {
        // Opens the list: pads the map bottom by the card height plus margin and lifts the given
        // view by the same amount, so a 240 px padding sets translationY to -240.
        final GoogleMap map = this.map;
        if (map != null) {
            map.setPadding(mapHorizontalPaddingPx, mapTopPaddingPx, mapHorizontalPaddingPx, mapListBottomPaddingPx);
            view.setTranslationY(mapListBottomPaddingPx * -1);
            currentBottomPadding = mapListBottomPaddingPx;

            int bottomSheetState = bottomSheetBehavior.getState();

            // The sheet opens expanded only the first time for a destination id in a result set;
            // otherwise a hidden or moving sheet is collapsed and a collapsed or expanded one is
            // left as it is.
            if (selectedDestinationId != null && !destinationDetailedShown) {
                // The sheet was not shown yet for the selected destination, so we display it expanded
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                destinationDetailedShown = true;
            } else if ((bottomSheetState != BottomSheetBehavior.STATE_COLLAPSED) &&
                    (bottomSheetState != BottomSheetBehavior.STATE_EXPANDED)) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }

            viewModel.onResultOpening();
        }
    }

    public boolean showCovidInfo() {
        return parentViewModel.getShowCovidInfo();
    }

    /**
     * Needs the marker collection from onMapReady; adds one marker per affected area only while
     * covid info is shown and no case markers exist, building the icons on demand.
     */
    public void showCovidMarkers() {
        final MarkerManager.Collection markerCollection = this.normalMarkersCollection;
        if (markerCollection == null) {
            return;
        }
        if (showCovidInfo() && covidCasesMarkers.isEmpty()) {
            if (covidMarkerBitmaps.isEmpty()) {
                prepareCovidMarkers();
            }
            if (!covidMarkerBitmaps.isEmpty()) {
                ExploreState currentState = viewModel.getExploreState().getValue();
                boolean isSuccessResponse = currentState != null && currentState.getUiState() instanceof ExploreUIState.Success;
                if (isSuccessResponse) {
                    ExploreTravelAdvisory travelAdvisory = getTravelAdvisory();
                    if (travelAdvisory != null) {
                        covidCasesMarkers.clear();
                        Map<String, AffectedArea> areaMap = travelAdvisory.getAffectedAreas();
                        // Each marker is centered on the area's coordinates and uses the icon for
                        // its active-cases index.
                        for (AffectedArea affectedArea : areaMap.values()) {
                            MarkerOptions markerOptions = new MarkerOptions()
                                    .position(new LatLng(affectedArea.getLatitude(), affectedArea.getLongitude()))
                                    .icon(covidMarkerBitmaps.get(affectedArea.getActiveCasesIndex()))
                                    .alpha(COVID_MARKER_ALPHA)
                                    .anchor(0.5f, 0.5f);
                            covidCasesMarkers.add(markerCollection.addMarker(markerOptions));
                        }
                    }
                }
            }
        }
    }

    /**
     * Renders explore pins as map markers and keeps the selection in sync with rendered clusters.
     */
    private class PinClusterRenderer extends DefaultClusterRenderer<ExploreMapPin> {

        /**
         * Reads map and clusterManager from the controller, so it must be constructed after both
         * are set.
         */
        private PinClusterRenderer() {
            super(activity, map, clusterManager);
        }

        @Override
        protected void onBeforeClusterItemRendered(@NonNull final ExploreMapPin pin, @NonNull final MarkerOptions markerOptions) {
            super.onBeforeClusterItemRendered(pin, markerOptions);
            float anchorX = 0.5f;
            float anchorY = 0.5f;
            // The anchor picks which point of the icon sits on the coordinates: with momondo, 0.1
            // of the width from the left; otherwise unpopular unselected pins hang from their
            // bottom center and the rest are centered.
            if (momondo) {
                anchorX = 0.1f;
            } else if (!pin.isPopular() && !pin.isSelected()) {
                anchorY = 1f;
            }

            // The title carries an accessibility text built from the result name and the airport
            // price.
            markerOptions.icon(pin.getIcon())
                    .zIndex(pin.getZIndex())
                    .anchor(anchorX, anchorY)
                    .title(i18NUtils.getString(R.string.ACCESSIBILITY_EXPLORE_MAP_PIN, pin.getResult().getDisplayName(), pin.getAccessibilityPriceDisplay()));
        }

        @Override
        protected void onClusterItemRendered(@NonNull final ExploreMapPin pin, @NonNull final Marker marker) {
            super.onClusterItemRendered(pin, marker);

            // Pin is rendered again, check whether it shows the selected airport.
            // ExploreMapPin.equals compares airport coordinates and popularity, so a re-created pin
            // for the selected airport replaces the stored selected pin.

            if (!isOriginSelected && selectedResultAirportCode != null && ObjectUtils.eq(pin.getAirportShortName(), selectedResultAirportCode)) {
                // With no selection the pin is fully selected; otherwise only the reference is
                // swapped, with no restyling or curve drawing.
                if (selectedPin == null) {
                    selectResult(pin);
                } else if (!selectedPin.equals(pin)) {
                    selectedPin = pin;
                }
            }
        }

        @Override
        public void onClustersChanged(Set<? extends Cluster<ExploreMapPin>> clusters) {
            // Runs after each clustering pass and settles the selection: keep a visible selected
            // pin, restore the previous airport after a resume, or pick a default.
            super.onClustersChanged(clusters);
            final GoogleMap currentMap = map;///make a local reference
            if (currentMap == null) return;

            // The resume flag is consumed here, so only the first clustering pass after
            // updateMarkers(true) restores the previous airport.
            final boolean wasResuming = isResuming;
            isResuming = false;
            final List<ExploreMapPin> pins = new ArrayList<>();
            ExploreMapPin pinToSelect = null;

            // Only the first item of each cluster becomes a candidate.
            for (final Cluster<ExploreMapPin> cluster : clusters) {
                pins.add((ExploreMapPin) cluster.getItems().toArray()[0]);
            }

            // Keys are popularity with reversed(), then price.
            final Comparator<ExploreMapPin> sortByPopularity = ComparatorUtils.ComparatorBuilder.comparing(ExploreMapPin::getPopularity)
                    .reversed()
                    .thenBy(ExploreMapPin::getPrice)
                    .build();
            pins.sort(sortByPopularity);

            // Get the available size (all space which is not overlapped by bottom controls)
            final Projection projection = currentMap.getProjection();
            LatLngBounds latLngBounds;
            // Without bottom padding the list area is taken out by moving the southwest corner up
            // by mapListBottomPaddingPx pixels; with padding the visible region is used as is. A
            // corner at screen y 1800 with 240 px list padding becomes y 1560.
            if (currentBottomPadding == 0) {
                LatLngBounds visibleLatLngBounds = projection.getVisibleRegion().latLngBounds;

                Point southwestPoint = projection.toScreenLocation(visibleLatLngBounds.southwest);
                // Instead of relying on getting points on the screen edges which may be out of bounds, we use the screen corner
                // coordinates and modify them with the padding values to build a rectangle.
                LatLng visibleSW = projection.fromScreenLocation(new Point(southwestPoint.x, southwestPoint.y - mapListBottomPaddingPx));

                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(visibleSW);
                builder.include(visibleLatLngBounds.northeast);

                latLngBounds = builder.build();
            } else {
                latLngBounds = projection.getVisibleRegion().latLngBounds;
            }

            boolean isReliable = isContainsReliable(projection, latLngBounds);

            // Check if the selected pin is on screen. If yes, then it remains selected.
            final LatLng currentSelectedLatLng = selectedPin != null ? selectedPin.getLatLng() : null;
            // A selected pin that is still visible stays selected and only the bottom sheet
            // content is refreshed.
            if ((selectedResultAirportCode != null) && (currentSelectedLatLng != null) && isOnScreen(currentSelectedLatLng, latLngBounds, isReliable)) {
                setListScrollToSelectedResult();
                return;
            }

            // Check if the airport list needs to be selected or hidden
            if (wasResuming) {
                // Look for the previously selected airport and move the camera to it if it is not visible
                for (ExploreMapPin pin : pins) {
                    if (!isOriginSelected && selectedResultAirportCode != null && ObjectUtils.eq(pin.getAirportShortName(), selectedResultAirportCode)) {
                        pinToSelect = pin;
                        break;
                    }
                }

                // After a resume a matching pin is reselected; if it is off screen the camera
                // moves to it, which brings another camera idle, otherwise the sheet is refreshed
                // now. With no match the list is hidden.
                if (pinToSelect != null) {
                    selectResult(pinToSelect);
                    final LatLng latLngToSelect = pinToSelect.getLatLng();
                    if ((latLngToSelect != null) && !isOnScreen(latLngToSelect, latLngBounds, isReliable)) {
                        currentMap.animateCamera(CameraUpdateFactory.newLatLng(pinToSelect.getLatLng()));
                    } else {
                        setListScrollToSelectedResult();
                    }
                } else {
                    viewModel.hideAirportList(true);
                }
            } else {
                // Outside a resume the list is hidden and selectADefaultPin may choose a new pin,
                // unless the map was touched.
                viewModel.hideAirportList(true);
                // Select the best default pin.
                selectADefaultPin();
            }
        }
    }

    /**
     * Cluster item wrapping one explore result; its icon, z-index and anchor depend on the
     * selected and popular flags, and its identity on airport coordinates plus popularity.
     */
    public class ExploreMapPin implements ClusterItem {
        @NonNull
        private final ExploreResult exploreResult;
        private boolean popular;
        private boolean selected;
        private final boolean tripsWishlistEnabled;
        /**
         * Pins start unpopular; popular changes only through setPopular.
         */
        private ExploreMapPin(@NonNull final ExploreResult exploreResult, boolean selected, boolean tripsWishlistEnabled) {
            this.exploreResult = exploreResult;
            this.popular = false;
            this.selected = selected;
            this.tripsWishlistEnabled = tripsWishlistEnabled;
        }

        /**
         * Two pins are equal when their airport coordinates and popular flags match, whatever
         * their result or selection; renderer lookups such as getMarker depend on this agreeing
         * with hashCode.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ExploreMapPin)) return false;
            final ExploreMapPin other = (ExploreMapPin) o;

            final ExploreAirport myAirport = exploreResult.getAirport();
            final com.pelratra.android.core.map.LatLng myCoordinates = (myAirport != null) ? myAirport.getCoordinates() : null;

            final ExploreAirport otherAirport = other.exploreResult.getAirport();
            final com.pelratra.android.core.map.LatLng otherCoordinates = (otherAirport != null) ? otherAirport.getCoordinates() : null;

            return ObjectUtils.eq(myCoordinates, otherCoordinates) && ObjectUtils.eq(this.popular, other.popular);
        }

        ExploreResult getResult() {
            return exploreResult;
        }

        /**
         * Return the height we want for the pin.
         *
         * @return int
         */
        int getBoundsHeightPx() {
            // Popular and unpopular pins read separate bounds dimensions.
            final int heightRes = popular ? R.dimen.explorePopularMarkerBoundsHeight : R.dimen.exploreUnpopularMarkerBoundsHeight;
            return activity.getResources().getDimensionPixelSize(heightRes);
        }

        /**
         * Return the icon for the pin.
         * @see ExploreMapPin#getZIndex()
         *
         * @return BitmapDescriptor
         */
        @Nullable
        public BitmapDescriptor getIcon() {
            // The restriction color is used only while covid info is shown, and the wishlist mark
            // only when wishlists are enabled and the result is wishlisted.
            final CharSequence price = getPriceDisplay();
            final Integer restrictionInfoColorResId
                    = showCovidInfo() ? RestrictionInfoMapper.getRestrictionInfoColorResId(exploreResult.getRestrictionInfo()) : null;
            final boolean addedToWishlist = tripsWishlistEnabled && exploreResult.isAddedToWishlist();
            if (selected) {
                return pinCache.generateIcon(assets.getResources().getSelectedPinResId(), price, skipPinCache, restrictionInfoColorResId, addedToWishlist);
            } else if (popular) {
                return pinCache.generateIcon(assets.getResources().getUnselectedPinResId(), price, skipPinCache, restrictionInfoColorResId, addedToWishlist);
            }
            // Unpopular unselected pins share one descriptor created in onMapReady, so it is null
            // before that.
            return unpopularMarkerDescriptor;
        }

        /**
         * Return the position of the pin from the contained airport location.
         *
         * @return LatLng
         */
        @Override
        public LatLng getPosition() {
            final ExploreAirport airport = exploreResult.getAirport();
            // A result without an airport is placed at (0, 0).
            return airport != null ? LatLngMapper.toGoogleLatLng(airport.getCoordinates()) : new LatLng(0, 0);
        }

        @Override
        public String getSnippet() {
            return null;
        }

        @Override
        public String getTitle() {
            return null;
        }

        /**
         * Built from the same two values as equals, so equal pins produce equal hash codes.
         */
        @Override
        public int hashCode() {
            ExploreAirport airport = exploreResult.getAirport();
            return HashUtils.combinedHashCode((airport != null) ? airport.getCoordinates() : null, popular);
        }

        public boolean isPopular() {
            return popular;
        }

        public boolean isSelected() {
            return selected;
        }

        int getPopularity() {
            final ExploreAirport airport = exploreResult.getAirport();
            return (airport != null) ? airport.getPopularity() : 0;
        }

        /**
         * Return the price for the pin.
         *
         * @return int
         */
        int getPrice() {
            final ExploreFlightInfo flightInfo = exploreResult.getFlightInfo();
            return (flightInfo != null) ? flightInfo.getPrice() : 0;
        }

        /**
         * Return the Z index for the pin.
         *
         * @return Float
         */
        @Override
        public Float getZIndex() {
            if (selected) {
                return (float)SELECTED_ZINDEX;
            } else if (popular) {
                return (float)POPULAR_ZINDEX;
            }
            return (float)UNPOPULAR_ZINDEX;
        }

        /**
         * Return the width we want for the pin.
         *
         * @return int
         */
        int getBoundsWidthPx() {
            final int widthRes = popular ? R.dimen.explorePopularMarkerBoundsWidth : R.dimen.exploreUnpopularMarkerBoundsWidth;
            return activity.getResources().getDimensionPixelSize(widthRes);
        }

        public void setPopular(boolean popular) {
            this.popular = popular;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * The airport code and formatted price fill the pin price string resource used for
         * accessibility.
         */
        private String getAccessibilityPriceDisplay() {
            return i18NUtils.getString(com.pelratra.android.R.string.EXPLORE_MAP_PIN_AIRPORT_PRICE, getAirportShortName(), getPriceFormatted());
        }

        /**
         * With momondo only the price is shown; otherwise the airport code and price text, with
         * the airport code in bold.
         */
        private CharSequence getPriceDisplay() {
            if (momondo) {
                return getPriceFormatted();
            }
            String airportShortName = getAirportShortName();
            return SpannableTextUtils.makeSubstringBold(i18NUtils.getString(com.pelratra.android.R.string.EXPLORE_MAP_PIN_AIRPORT_PRICE, airportShortName, getPriceFormatted()), airportShortName);
        }

        String getAirportShortName() {
            final ExploreAirport airport = exploreResult.getAirport();
            return (airport != null) ? airport.getShortName() : null;
        }

        /**
         * Return the LatLng of the marker from the contained airport location.
         *
         * @return LatLng
         */
        @Nullable
        LatLng getLatLng() {
            final ExploreAirport airport = exploreResult.getAirport();
            return (airport != null) ? LatLngMapper.toGoogleLatLng(airport.getCoordinates()) : null;
        }

        /**
         * Return the price for the pin.
         *
         * @return String
         */
        @NonNull
        String getPriceFormatted() {
            final ExploreFlightInfo flightInfo = exploreResult.getFlightInfo();
            final String priceFormatted = (flightInfo != null) ? flightInfo.getPriceFormatted() : null;
            // Missing flight info or price gives an empty string, which selectADefaultPin treats
            // as having no price.
            return (priceFormatted != null) ? priceFormatted : "";
        }
    }

    /**
     * Handles clicks on clustered airport pins.
     */
    private class ClusterItemClickListener implements ClusterManager.OnClusterItemClickListener<ExploreMapPin> {

        @Override
        public boolean onClusterItemClick(ExploreMapPin pin) {
            // The list padding is applied before the projection is read, so the visible region
            // reflects it. Returns true to consume the click, or false when no map exists.
            final GoogleMap currentMap = map;// make a local Reference
            if (currentMap != null) {
                viewModel.onMapTouched();
                exploreTracker.onAirportMarkerClicked(pin.getResult());
                currentMap.setPadding(mapHorizontalPaddingPx, mapTopPaddingPx, mapHorizontalPaddingPx, mapListBottomPaddingPx);
                currentBottomPadding = mapListBottomPaddingPx;

                // We need to move the camera only if the airport is not visible anymore.
                final Projection proj = currentMap.getProjection();
                final LatLngBounds latLngBounds = proj.getVisibleRegion().latLngBounds;

                boolean isReliable = isContainsReliable(proj, latLngBounds);

                // Select the marker.
                final LatLng pinLatLng = pin.getLatLng();
                // Off-screen pins are selected and the camera is centered on them, leaving the
                // sheet update to the clustering pass after the move; visible pins get the sheet
                // update right away.
                if (pinLatLng != null && !isOnScreen(pinLatLng, latLngBounds, isReliable)) {
                    selectResult(pin);
                    currentMap.moveCamera(CameraUpdateFactory.newLatLng(pin.getLatLng()));
                } else {
                    selectResult(pin);
                    setListScrollToSelectedResult();
                }

                return true;
            }
            return false;
        }
    }

    /**
     * Handles clicks on the non-clustered markers, such as the origin marker.
     */
    private class MarkerClickListener implements GoogleMap.OnMarkerClickListener {

        @Override
        public boolean onMarkerClick(Marker marker) {
            // Any non-cluster marker click first clears pin and origin selection; only the origin
            // marker then reopens the origin overlay and shows the list. Returning false for other
            // markers leaves the default marker handling in place.
            isMapTouched = true;
            deselectResult();
            deselectOrigin();

            final ExploreMarkerPlace localMarkerPlace = exploreMarkerPlace;
            if ((localMarkerPlace != null) && isOrigin(marker)) {
                isOriginSelected = true;
                viewModel.hideAirportList(false);
                showOriginOverlay(localMarkerPlace.getExplorePlace());
                exploreTracker.onOriginMarkerClicked();
                return true;
            }
            return false;
        }
    }

    /**
     * Manual intervention on the results bottom sheet.
     */
    private class BottomSheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            // No content.
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Publishes every new sheet state to the top card view model; slide offsets are
            // ignored.
            topCardViewModel.getBottomSheetState().setValue(newState);
        }
    }
}
