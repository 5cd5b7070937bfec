/*
 * Shows the location section of a hotel details screen: the address, a driving or walking travel
 * estimate, one phone or website link, a directions row and a map thumbnail. Callers push data in
 * through readModularResponse, readDetailsResponse and onLocationFetched; each stores fields and
 * redraws through updateUi. Once both the hotel and the user positions are known, fetchDirections
 * queries the distance matrix and writes the chosen text into the duration line. The thumbnail is
 * a live map fragment or a Naver static image for Korean hotels when Naver is enabled and a
 * FragmentManager is set, and a static map image otherwise; tapping it opens a full-screen map.
 * Text fields, the hotel position and flags survive recreation through SavedState, and onDestroy
 * disposes pending route requests.
 */
package com.pelratra.android.elvavo.results.details.hotel;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import locator.ServiceLocator;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import app.pricing.PriceDisplayConfig;
import schedulers.SchedulersProvider;

import com.fullstory.FS;
import com.pelratra.android.AppConfiguration;
import com.pelratra.android.R;
import com.pelratra.android.appbase.MapIntents;
import com.pelratra.android.appbase.NaverMapsLauncher;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.common.MapStyleApplier;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.map.AppMap;
import com.pelratra.android.core.map.BitmapDescriptor;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.map.LatLngConversionsKt;
import com.pelratra.android.core.map.MapMarkerOptions;
import com.pelratra.android.core.map.impl.DarkModeMapFacade;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewExtensionsKt;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.I18NUtils;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.UrlResolver;
import com.pelratra.android.core.lannenex.model.payload.LannenexStayResultDetailsTapSource;
import com.pelratra.android.maps.DistanceMatrixUtils;
import com.pelratra.android.maps.api.GoogleMapsApiService;
import com.pelratra.android.maps.api.model.TextValuePair;
import com.pelratra.android.maps.api.model.TravelMode;
import com.pelratra.android.maps.googlenative.HotelNativeMapActivity;
import com.pelratra.android.maps.googlestatic.HotelStaticMapActivity;
import com.pelratra.android.maps.googlestatic.StaticMapMarkerTarget;
import com.pelratra.android.search.details.stays.modular.model.Overview;
import com.pelratra.android.elvavo.model.hotel.HotelDetailsResponse;
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularResponse;
import com.pelratra.android.tracking.elvavo.HotelDetailsTracking;

import io.reactivex.rxjava3.core.Single;

/**
 * Built through the two-argument constructor used for XML inflation. The hosting Context must be a
 * BaseActivity for map taps and the nearby section, and a HotelResultDetailsCallbacks for phone
 * and website taps. Without setFragmentManager the live mini-map path is never taken.
 */
public class HotelDetailsLocationView extends LinearLayout {

    /**
     * The tag lets updateMapView and removeMiniMapFragment find the mini-map fragment added on an
     * earlier pass, so that it can be removed before a new one is added or a static image is
     * shown.
     */
    private static final String MINI_MAP_FRAGMENT_TAG = "HotelDetailsLocationView.MINI_MAP_FRAGMENT_TAG";
    /**
     * Compared ignoring case with the overview country code. The resulting isKoreanLocation flag
     * is one of the conditions in every Naver branch: directions, thumbnail and full-screen map.
     */
    private static final String KOREAN_COUNTRY_CODE = "KR";

    /**
     * Together with the next two fields, these are passed unchanged to the full-screen map
     * activities. They stay null until setLannenexTapReference is called.
     */
    private String resultId;
    private Integer lannenexResultPosition;
    private LannenexStayResultDetailsTapSource tapSource;

    private final TextView addressText;
    private final View directionsLayout;
    private final TextView durationText;
    private final TextView phoneText;
    private final TextView websiteText;
    private final FrameLayout mapThumbnailContainer;
    private final ImageView mapThumbnail;
    /**
     * The binding's root is the inflated layout. Every child view field is looked up from it, and
     * setupNearbyLandmarks binds the nearby section model into it.
     */
    private final ViewDataBinding nearbyLandmarksBinding;
    /**
     * May be null, and onDestroy sets it back to null. While it is null, updateMapView skips the
     * live mini-map branch and removeMiniMapFragment does nothing.
     */
    private FragmentManager fragmentManager;

    private final I18NUtils i18NUtils;
    private final SchedulersProvider schedulersProvider;
    private final AppConfiguration buildConfigHelper;
    private final AppFeatureConfig appConfig;
    private final NaverMapsLauncher naverMapsLauncher;
    private final MapStyleApplier darkModeStyleHelper;
    private final PriceDisplayConfig countryConfig;
    private final UrlResolver urlUtils;
    /**
     * Created only once, on the first static-map pass that has a hotel location, so repeated
     * updateUi calls do not register more global layout listeners. It keeps the position given at
     * that first pass.
     */
    private StaticMapMarkerTarget layoutListener;

    /**
     * Holds the route subscriptions. Disposing it in onDestroy stops any later results from
     * reaching updateDuration.
     */
    private final CompositeDisposable disposables;

    /**
     * Set by onLocationFetched and never saved in SavedState. A route is requested only when this
     * and hotelLocation are both non-null.
     */
    private LatLng currentLocation;
    /**
     * Taken from the first successful modular response that arrives while this is still null, or
     * restored from SavedState. Later responses do not replace it.
     */
    private LatLng hotelLocation;
    private String name;
    private String localName;
    private String address;
    /**
     * Holds the formatted route text. It becomes an empty string when neither travel mode gave an
     * estimate.
     */
    private String duration;
    private String phone;
    private String url;
    private String urlHash;

    /**
     * True when the details response lists at least one provider. While it is true, neither the
     * phone nor the website link is shown.
     */
    private boolean providersAvailable;
    private boolean isKoreanLocation;

    /**
     * One distance-matrix result for a single travel mode. The no-argument form stands for "no
     * usable route": the API found nothing, the distance fell outside the mode's limits, or
     * walking was not queried.
     */
    private static class RouteEstimate {
        private final TextValuePair duration;
        private final TextValuePair distance;

        private RouteEstimate() {
            duration = null;
            distance = null;
        }

        private RouteEstimate(TextValuePair duration, TextValuePair distance) {
            this.duration = duration;
            this.distance = distance;
        }

        /**
         * These static helpers act as plain accessors so the Rx lambdas in fetchDirections can
         * read a route estimate.
         */
        private static boolean checkHasDistance(RouteEstimate estimate) {
            return estimate.hasDistance();
        }

        private static TextValuePair getDuration(RouteEstimate estimate) {
            return estimate.duration;
        }

        private static TextValuePair getDistance(RouteEstimate estimate) {
            return estimate.distance;
        }

        /**
         * Checks only the duration field. The empty estimate always reports false; one from the
         * two-argument constructor reports true whenever its duration is non-null.
         */
        private boolean hasDistance() {
            return duration != null;
        }

    }

    /**
     * Services come from ServiceLocator, so they must be registered before this view is inflated.
     * The layout is inflated and attached to this view first, because the child lookups below
     * search the bound root.
     */
    public HotelDetailsLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        i18NUtils = ServiceLocator.get(I18NUtils.class);
        schedulersProvider = ServiceLocator.get(SchedulersProvider.class);
        buildConfigHelper = ServiceLocator.get(AppConfiguration.class);
        appConfig = ServiceLocator.get(AppFeatureConfig.class);
        naverMapsLauncher = ServiceLocator.get(NaverMapsLauncher.class);
        darkModeStyleHelper = ServiceLocator.get(MapStyleApplier.class);
        countryConfig = ServiceLocator.get(PriceDisplayConfig.class);
        urlUtils = ServiceLocator.get(UrlResolver.class);

        disposables = new CompositeDisposable();

        resultId = null;
        lannenexResultPosition = null;
        tapSource = null;

        fragmentManager = null;
        layoutListener = null;

        nearbyLandmarksBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.elvavo_hotels_details_location_view_layout, this, true);

        final View view = nearbyLandmarksBinding.getRoot();

        // Forces vertical orientation, with match-parent width and wrap-content height layout
        // params, whatever the inflating XML specified.
        setupLayout();

        addressText = view.findViewById(R.id.hotelAddress);
        directionsLayout = view.findViewById(R.id.directionsLayout);
        durationText = view.findViewById(R.id.duration);
        phoneText = view.findViewById(R.id.hotelPhone);
        websiteText = view.findViewById(R.id.hotelWebsite);
        mapThumbnailContainer = view.findViewById(R.id.mapThumbnailContainer);
        mapThumbnail = view.findViewById(R.id.mapThumbnail);

        providersAvailable = false;
        isKoreanLocation = false;
    }

    /**
     * The host must call this when the screen goes away. Once a CompositeDisposable is disposed,
     * any subscription added later by fetchDirections is disposed at once, so no further route
     * text arrives.
     */
    public void onDestroy() {
        fragmentManager = null;
        disposables.dispose();
    }

    /**
     * Saves the displayed data so a recreated view can redraw before any new response arrives. The
     * user location is not included.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // After the fields are restored, updateUi redraws everything. Because currentLocation is
        // not restored, the next onLocationFetched sees a known hotel location with a changed user
        // position and fetches the route again. A later readModularResponse keeps the restored
        // hotelLocation.
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            name = savedState.name;
            localName = savedState.localName;
            address = savedState.address;
            duration = savedState.duration;
            phone = savedState.phone;
            url = savedState.url;
            urlHash = savedState.urlHash;
            hotelLocation = savedState.hotelLocation;
            providersAvailable = savedState.providersAvailable;
            isKoreanLocation = savedState.isKoreanLocation;
            updateUi();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    public void readDetailsResponse(HotelDetailsResponse response) {
        // A null response, a null provider list or an empty provider list all give false, which
        // lets updateContactViews show the phone or website link.
        providersAvailable = response != null && response.getProviders() != null && response.getProviders().size() > 0;
        updateUi();
    }

    public void readModularResponse(HotelModularResponse response) {
        // A null or unsuccessful response is ignored: fields keep their earlier values and nothing
        // is redrawn.
        if (response != null && response.isSuccessful()) {
            Overview overview = response.getOverview();
            address = overview.getDisplayAddress();
            name = overview.getName();
            localName = overview.getLocalName();
            phone = overview.getPhone();
            url = overview.getUrl();
            urlHash = overview.getUrlHash();
            String countryCode = overview.getCountryCode();
            isKoreanLocation = countryCode != null && countryCode.equalsIgnoreCase(KOREAN_COUNTRY_CODE);

            // The hotel position is read only while none is stored, so later responses cannot move
            // it. A route is requested here only if the user location has already arrived;
            // otherwise onLocationFetched starts the request when the location comes in.
            if (hotelLocation == null) {
                LatLng latLng = overview.getLatLng();
                boolean shouldFetchRoute = !ObjectUtils.eq(hotelLocation, latLng) && currentLocation != null;
                hotelLocation = latLng;
                if (shouldFetchRoute) {
                    fetchDirections();
                }
            }
            setupNearbyLandmarks(response);
            updateUi();
        }
    }

    /**
     * A null location is ignored. A route is requested only when the hotel position is known and
     * the new user position differs from the stored one, so delivering the same position twice
     * sends no second request.
     */
    public void onLocationFetched(Location location) {
        if (location != null) {
            final LatLng latLng = LatLngConversionsKt.toLatLng(location);
            final boolean shouldFetchRoute = hotelLocation != null && !ObjectUtils.eq(currentLocation, latLng);
            currentLocation = latLng;
            if (shouldFetchRoute) {
                fetchDirections();
            }
        }
    }

    /**
     * Stores the analytics references that FullScreenMapClickListener forwards to the full-screen
     * map activity. This method does not redraw anything.
     */
    public void setLannenexTapReference(final Integer position, final String resultId, final LannenexStayResultDetailsTapSource tapSource) {
        lannenexResultPosition = position;
        this.resultId = resultId;
        this.tapSource = tapSource;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    private void setupLayout() {
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Applies the dark or light style, centres the camera on the hotel at zoom 14, and adds a
     * hotel marker anchored at horizontal centre and bottom edge (0.5, 1), so the pin's tip sits
     * on the coordinate. Tapping the map behaves like tapping the thumbnail container.
     */
    private void setupNaverMinimap(AppMap appMap, LatLng latLng) {
        darkModeStyleHelper.applyDarkOrLightStyle(getContext(), appMap);
        appMap.initMapUIWithoutZoomAndLayerGroups();

        appMap.moveCamera(appMap.getCameraUpdateFactory().newLatLngZoom(latLng, 14));
        appMap.setOnMapClickListener(latLng1 -> {
            (new FullScreenMapClickListener()).onClick(mapThumbnailContainer);
        });

        BitmapDescriptor markerIcon = appMap.getMarkerIconFactory()
                .generateMarkerIconFromVectorDrawableResource(getContext(), R.drawable.ic_hotel_map_reference_location);

        MapMarkerOptions markerOptions = appMap.createMarkerOptions();
        markerOptions.setIcon(markerIcon);
        markerOptions.setPosition(latLng);
        markerOptions.setAnchorU(0.5f);
        markerOptions.setAnchorV(1f);
        appMap.addMarker(markerOptions);
    }

    /**
     * The section is bound only when the response carries a non-empty landmark list. With a null
     * or empty list, the binding keeps whatever model was bound before. The lifecycle owner comes
     * from casting the Context to BaseActivity.
     */
    private void setupNearbyLandmarks(HotelModularResponse response) {
        if (response.getNearbyLandmarks() != null && !response.getNearbyLandmarks().isEmpty()) {
            HotelDetailsNearbySection nearbyViewModel = new HotelDetailsNearbySection(response.getNearbyLandmarks());
            if (nearbyLandmarksBinding != null) {
                final BaseActivity activity = ContextUtils.castContextTo(getContext(), BaseActivity.class);
                nearbyLandmarksBinding.setLifecycleOwner(activity);
                // data binding variable id of the nearby section
                nearbyLandmarksBinding.setVariable(56, nearbyViewModel);
            }
        }
    }

    /**
     * Each helper reads only stored fields, so this can run after any single data change. It is
     * called after restore, after the details response and after a successful modular response.
     */
    private void updateUi() {
        updateAddressView();
        updateDurationView();
        updateDirectionsView();
        updateContactViews();
        updateMapView();
    }

    private void updateAddressView() {
        addressText.setText(i18NUtils.getBidirectionalText(address));
    }

    /**
     * The directions row is shown only when a hotel position exists, because the click handler
     * passes hotelLocation to the map launcher.
     */
    private void updateDirectionsView() {
        if (hotelLocation != null) {
            directionsLayout.setOnClickListener(this::onDirectionsLayoutClick);
            directionsLayout.setVisibility(VISIBLE);
        } else {
            directionsLayout.setVisibility(GONE);
        }
    }

    private void onDirectionsLayoutClick(final View v) {
        // Naver is used only when the feature flag, the country config and the Korean-location
        // flag all hold. The label is localName, or name when localName is null. Any other case
        // opens Google Maps at the hotel position.
        if (appConfig.Feature_Naver_Maps() && countryConfig.isNaverMapsAllowed() && isKoreanLocation) {
            naverMapsLauncher.startNaverMapActivity(v.getContext(), hotelLocation, localName == null ? name : localName);
        } else {
            MapIntents.startGoogleMapActivity(v.getContext(), hotelLocation);
        }
    }

    private void updateDurationView() {
        TextViewExtensionsKt.setTextOrGone(durationText, duration);
    }

    /**
     * Both links are hidden first, and then at most one is shown. The phone link wins when there
     * is a phone number, no providers and the build is not isHotelscombined. Otherwise the website
     * link needs both url and urlHash, and no providers. For example, a phone number on an
     * isHotelscombined build falls through to the website branch.
     */
    private void updateContactViews() {
        phoneText.setVisibility(GONE);
        websiteText.setVisibility(GONE);
        if (StringUtils.hasText(phone) && !providersAvailable && !buildConfigHelper.isHotelscombined()) {
            phoneText.setText(i18NUtils.getBidirectionalText(phone));
            phoneText.setOnClickListener(v -> getHotelDetailsHost().onPhoneClick(phone));
            phoneText.setVisibility(VISIBLE);
        } else if (StringUtils.hasText(url) && StringUtils.hasText(urlHash) && !providersAvailable) {
            websiteText.setText(urlUtils.getDomain(url));
            websiteText.setOnClickListener(v -> getHotelDetailsHost().onUrlClick(false, url, urlHash));
            websiteText.setVisibility(VISIBLE);
        }
    }

    /**
     * Copies the field into a local variable, so the getMap callback below works with the position
     * as it was on this call.
     */
    private void updateMapView() {
        final LatLng hotelLocation = this.hotelLocation;
        if (hotelLocation != null) {
            // The Naver thumbnail needs the FragmentManager even on its static-image branch.
            // Without one, the code falls back to the static map path below.
            if (appConfig.Feature_Naver_Maps() && countryConfig.isNaverMapsAllowed() && isKoreanLocation && fragmentManager != null) {
                mapThumbnailContainer.setOnClickListener(new FullScreenMapClickListener());

                if (appConfig.Feature_Naver_SDP_Static_Minimap()) {
                    // Any live mini-map left in the container from an earlier pass is removed
                    // before the static Naver image is loaded into mapThumbnail.
                    removeMiniMapFragment();
                    naverMapsLauncher.loadStaticMap(getContext(), mapThumbnail,
                            new kotlin.Pair<>(getContext().getString(R.string.NAVER_CLIENT_ID),
                                    getContext().getString(R.string.NAVER_STATIC_MAPS_CLIENT_SECRET)),
                            hotelLocation, R.drawable.no_hotel_placeholder);
                } else {
                    // The old fragment is removed and the new one added in a single transaction.
                    // executePendingTransactions runs that transaction straight away, so the new
                    // fragment is attached before getMap is called on it.
                    Fragment miniMapFragment = fragmentManager.findFragmentByTag(MINI_MAP_FRAGMENT_TAG);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    if (miniMapFragment != null) {
                        transaction.remove(miniMapFragment);
                    }
                    DarkModeMapFacade mapFacade = ServiceLocator.get(DarkModeMapFacade.class);
                    transaction.add(R.id.mapThumbnailContainer, mapFacade.getFragment(), MINI_MAP_FRAGMENT_TAG);
                    transaction.commit();
                    fragmentManager.executePendingTransactions();
                    // The Kotlin callback must return a value, which is why the lambda returns
                    // null after setting up the map.
                    mapFacade.getMap(map -> {
                        setupNaverMinimap(map, hotelLocation);
                        return null;
                    });
                }
            } else {
                mapThumbnailContainer.setOnClickListener(new FullScreenMapClickListener());
                // Removing the mini-map first ensures that no live map from an earlier Naver pass
                // remains over the static image.
                removeMiniMapFragment();

                if (layoutListener == null) {
                    layoutListener = new StaticMapMarkerTarget(mapThumbnail, hotelLocation,
                            HotelStaticMapActivity.getMarkerUrl(getContext()), 17);
                    mapThumbnail.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                }
            }
        } else {
            // With no hotel position, any mini-map is removed and the placeholder image is shown.
            // A do-nothing listener replaces any full-screen click set earlier, because that
            // action would need hotelLocation.
            removeMiniMapFragment();
            mapThumbnail.setVisibility(VISIBLE);
            FS.Resources_setImageResource(mapThumbnail, R.drawable.no_hotel_placeholder);
            mapThumbnailContainer.setOnClickListener(v -> {
                // no-op listener replaces any earlier map click action
            });
        }
    }

    /**
     * Runs the removal synchronously through executePendingTransactions, so callers can rely on
     * the fragment being gone before they continue.
     */
    private void removeMiniMapFragment() {
        if (fragmentManager != null) {
            Fragment miniMapFragment = fragmentManager.findFragmentByTag(MINI_MAP_FRAGMENT_TAG);
            if (miniMapFragment != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(miniMapFragment);
                transaction.commit();
                fragmentManager.executePendingTransactions();
            }
        }
    }

    private void updateDuration(String d) {
        duration = d;
        updateDurationView();
    }

    /**
     * Runs only when both positions are known. Origin and destination are sent as "lat,lng" text,
     * for example "37.5,127.0". Driving is queried first, and walking is queried only when driving
     * gave an estimate. Work runs on the io scheduler, and the text is delivered on main; on an
     * error, the exception is logged and duration keeps its old value.
     */
    private void fetchDirections() {
        if (currentLocation != null && hotelLocation != null) {
            final String origin = currentLocation.getLatitude() + "," + currentLocation.getLongitude();
            final String destination = hotelLocation.getLatitude() + "," + hotelLocation.getLongitude();
            final String units = countryConfig.isImperialDistanceUnits() ? "imperial" : "metric";
            final String language = getResources().getConfiguration().locale.getLanguage();

            disposables.add(queryDistanceMatrix(TravelMode.DRIVING, origin, destination, units, language)
                    .flatMap(drivingRouteEstimate -> {
                        boolean drivingDistanceFits = RouteEstimate.checkHasDistance(drivingRouteEstimate);
                        if (drivingDistanceFits) {
                            return queryDistanceMatrix(TravelMode.WALKING, origin, destination, units, language)
                                    .map(walkingRouteEstimate -> Pair.create(drivingRouteEstimate, walkingRouteEstimate));
                        } else {
                            return Single.just(Pair.create(drivingRouteEstimate, new RouteEstimate()));
                        }
                    })
                    .map(driveWalkRouteEstimates -> {
                        boolean drivingTripFits = RouteEstimate.checkHasDistance(driveWalkRouteEstimates.first);
                        boolean walkingTripFits = RouteEstimate.checkHasDistance(driveWalkRouteEstimates.second);
                        if (drivingTripFits && walkingTripFits) {
                            if (RouteEstimate.getDuration(driveWalkRouteEstimates.first).getValue() < RouteEstimate.getDuration(driveWalkRouteEstimates.second).getValue()) {
                                // Driving has a shorter trip time
                                return getContext().getString(com.pelratra.android.R.string.ROUTE_TIME_DISTANCE_DRIVING, RouteEstimate.getDuration(driveWalkRouteEstimates.first).getText(), RouteEstimate.getDistance(driveWalkRouteEstimates.first).getText());
                            }
                            // Walking has a shorter trip time
                            return getContext().getString(com.pelratra.android.R.string.ROUTE_TIME_DISTANCE_WALKING, RouteEstimate.getDuration(driveWalkRouteEstimates.second).getText(), RouteEstimate.getDistance(driveWalkRouteEstimates.second).getText());
                        } else if (RouteEstimate.checkHasDistance(driveWalkRouteEstimates.first)) {
                            return getContext().getString(com.pelratra.android.R.string.ROUTE_TIME_DISTANCE_DRIVING, RouteEstimate.getDuration(driveWalkRouteEstimates.first).getText(), RouteEstimate.getDistance(driveWalkRouteEstimates.first).getText());
                        } else if (RouteEstimate.checkHasDistance(driveWalkRouteEstimates.second)) {
                            return getContext().getString(com.pelratra.android.R.string.ROUTE_TIME_DISTANCE_WALKING, RouteEstimate.getDuration(driveWalkRouteEstimates.second).getText(), RouteEstimate.getDistance(driveWalkRouteEstimates.second).getText());
                        } else {
                            return "";
                        }
                    })
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(duration -> updateDuration(duration), RxErrorHandlers.rx3LogExceptions()));
        }
    }

    private GoogleMapsApiService getGoogleMapsApiService() {
        return ServiceLocator.get(GoogleMapsApiService.class);
    }

    /**
     * Emits exactly one estimate or an error. A successful response, or a not-found one, is passed
     * on; any other status becomes an error that includes the status. A not-found response is
     * filtered out, so defaultIfEmpty turns it into the empty estimate. A distance outside the
     * travel mode's limits also yields the empty estimate.
     */
    private Single<RouteEstimate> queryDistanceMatrix(final TravelMode travelMode,
            final String origin,
            final String destination,
            final String units,
            final String language) {

        return getGoogleMapsApiService()
                .getDistanceMatrix(origin, destination, travelMode.getApiKey(), units, language)
                .flatMap(distanceMatrixResponse -> {
                    if (distanceMatrixResponse.isSuccessful() || distanceMatrixResponse.resultsNotFound()) {
                        return Single.just(distanceMatrixResponse);
                    } else {
                        return Single.error(new Throwable("Google Maps Distance Matrix API error. Status: " + distanceMatrixResponse.getStatus()));
                    }
                })
                .filter(distanceMatrixResponse -> !distanceMatrixResponse.resultsNotFound())
                .map(response -> {
                    TextValuePair distance = DistanceMatrixUtils.getDistanceFromDistanceMatrixWithSingleDestination(response.getRows());
                    TextValuePair duration = DistanceMatrixUtils.getDurationFromDistanceMatrixWithSingleDestination(response.getRows());
                    if (travelMode.distanceFitsLimits(distance)) {
                        return new RouteEstimate(duration, distance);
                    }
                    return new RouteEstimate();
                })
                .defaultIfEmpty(new RouteEstimate());
    }

    private HotelResultDetailsCallbacks getHotelDetailsHost() {
        // The hosting context must implement HotelResultDetailsCallbacks, or the phone or website
        // tap throws ClassCastException.
        return (HotelResultDetailsCallbacks) getContext();
    }

    /**
     * Opens the interactive full-screen map when the activity reports Google Maps ready or when
     * the Naver conditions hold; the isNaver argument tells that activity which provider to use.
     * Otherwise it opens the static full-screen map. The map click is tracked in both cases, after
     * the launch.
     */
    private class FullScreenMapClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            boolean useMixedMap = ContextUtils.castContextTo(getContext(), BaseActivity.class).isGoogleMapsReady();
            boolean useNaverMap = appConfig.Feature_Naver_Maps() && countryConfig.isNaverMapsAllowed() && isKoreanLocation;
            if (useMixedMap || useNaverMap) {
                launchDynamicMap(v.getContext(), useNaverMap);
            } else {
                launchStaticMap(v.getContext());
            }
            HotelDetailsTracking.onMapClick();
        }

        private void launchDynamicMap(Context context, boolean isNaver) {
            HotelNativeMapActivity.showFullScreenMapActivity(context,
                    hotelLocation,
                    name, address,
                    lannenexResultPosition, resultId, tapSource, isNaver);
        }

        private void launchStaticMap(Context context) {
            HotelStaticMapActivity.showFullScreenMapActivity(context,
                    hotelLocation,
                    name, lannenexResultPosition, resultId, tapSource);
        }

    }

    /**
     * writeToParcel and the Parcel constructor must handle the same fields in the same order,
     * because the Parcel is read back strictly in sequence. The nullable Integer, the enum and the
     * LatLng go through the ParcelUtils helpers.
     */
    private static class SavedState extends BaseSavedState {

        private final String name;
        private final String localName;
        private final String address;
        private final String duration;
        private final String phone;
        private final String url;
        private final String urlHash;
        private final LatLng hotelLocation;

        private final boolean providersAvailable;

        private String resultId;
        private Integer lannenexResultPosition;
        private LannenexStayResultDetailsTapSource tapSource;
        private final boolean isKoreanLocation;

        private SavedState(Parcelable superState, HotelDetailsLocationView hotelDetailsLocationView) {
            super(superState);
            this.name = hotelDetailsLocationView.name;
            this.localName = hotelDetailsLocationView.localName;
            this.address = hotelDetailsLocationView.address;
            this.duration = hotelDetailsLocationView.duration;
            this.phone = hotelDetailsLocationView.phone;
            this.url = hotelDetailsLocationView.url;
            this.urlHash = hotelDetailsLocationView.urlHash;
            this.hotelLocation = hotelDetailsLocationView.hotelLocation;
            this.providersAvailable = hotelDetailsLocationView.providersAvailable;
            this.resultId = hotelDetailsLocationView.resultId;
            this.lannenexResultPosition = hotelDetailsLocationView.lannenexResultPosition;
            this.tapSource = hotelDetailsLocationView.tapSource;
            this.isKoreanLocation = hotelDetailsLocationView.isKoreanLocation;
        }

        private SavedState(Parcel in) {
            super(in);
            name = in.readString();
            localName = in.readString();
            address = in.readString();
            duration = in.readString();
            phone = in.readString();
            url = in.readString();
            urlHash = in.readString();
            hotelLocation = ParcelUtils.readParcelable(in, LatLng.CREATOR);
            providersAvailable = ParcelUtils.readBoolean(in);
            resultId = in.readString();
            lannenexResultPosition = ParcelUtils.readInteger(in);
            tapSource = ParcelUtils.readEnum(in, LannenexStayResultDetailsTapSource.class);
            isKoreanLocation = ParcelUtils.readBoolean(in);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(name);
            dest.writeString(localName);
            dest.writeString(address);
            dest.writeString(duration);
            dest.writeString(phone);
            dest.writeString(url);
            dest.writeString(urlHash);
            ParcelUtils.writeParcelable(dest, hotelLocation, flags);
            ParcelUtils.writeBoolean(dest, providersAvailable);
            dest.writeString(resultId);
            ParcelUtils.writeInteger(dest, lannenexResultPosition);
            ParcelUtils.writeEnum(dest, tapSource);
            ParcelUtils.writeBoolean(dest, isKoreanLocation);
        }

        /**
         * Parcelable requires this CREATOR so the framework can rebuild the saved state from its
         * Parcel through the Parcel constructor.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

}
