/*
 * Shows the pick-up and drop-off agency for a car result: a map thumbnail per location, the
 * pick-up and drop-off date-times from the search request, address and location-type text, and a
 * directions link. configure stores its inputs and calls updateUi, which fills the maps,
 * date-times and addresses, or hides the whole layout when there is no pick-up location. For
 * shareable cars, setFragmentManager must be called before configure, because their mini map is
 * added as a fragment. SavedState carries the configure inputs through state saving, and
 * onRestoreInstanceState replays them through configure. Tapping a map opens a full-screen map
 * through MapClickListener.
 */
package com.pelratra.android.elvavo.results.details.car;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.MapIntents;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.common.BaseAppConfig;
import com.pelratra.android.common.car.search.model.business.CarAgencyLocation;
import com.pelratra.android.core.map.AppMap;
import com.pelratra.android.core.map.MapCircleOptions;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.map.impl.GoogleMapImpl;
import com.pelratra.android.core.util.I18NUtils;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.maps.googlenative.CarAgencyNativeMapActivity;
import com.pelratra.android.maps.googlestatic.CarAgencyStaticMapActivity;
import com.pelratra.android.maps.googlestatic.StaticMapMarkerTarget;
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest;
import com.pelratra.android.elvavo.model.car.CarRentalAgencyLocation;
import com.pelratra.android.elvavo.model.car.CarRentalAgencyLocationKt;
import com.pelratra.android.tracking.elvavo.CarSearchDetailsTracking;

import locator.ServiceLocator;

import androidx.core.graphics.ColorUtils;

import datetime.AppDateTimeFormatter;
import app.pricing.PriceDisplayConfig;

/**
 * Layout which displays information about the rental agent location (map, address, etc.) when on the car detail page.
 */
public class CarAgencyLocationsLayout extends LinearLayout {

    /**
     * Camera zoom used by setupMiniMap when centring the interactive mini map on the agency.
     */
    public static final int ZOOM_LEVEL = 16;
    /**
     * Alpha component, on the 0 to 255 scale of ColorUtils.setAlphaComponent, applied to the
     * circle fill colour; 128 makes the fill roughly half transparent.
     */
    public static final int CIRCLE_TRANSPARENCY = 128;
    /**
     * Radius passed to setRadius for the circle drawn around the agency on the mini map.
     */
    public static final int CIRCLE_RADIUS = 50;

    /**
     * Lets fillMap find and remove the mini map fragment added on an earlier call, so the
     * container holds at most one fragment with this tag.
     */
    private static final String MINI_MAP_FRAGMENT_TAG = "CarAgencyLocationsLayout.MINI_MAP_FRAGMENT_TAG";

    /**
     * Compared case-insensitively with the pick-up and drop-off country codes to decide whether
     * the Naver map option is offered.
     */
    private static final String KOREAN_COUNTRY_CODE = "KR";

    private final ImageView pickupMapView;
    private final ImageView dropoffMapView;
    private final FrameLayout pickupMapViewContainer;
    private final FrameLayout dropoffMapViewContainer;

    private final TextView pickupDateTimeView;
    private final TextView dropoffDateTimeView;

    private final View addressInfoContainer;
    private final TextView pickupLocationTypeView;
    private final TextView pickupAddressView;
    private final TextView pickupCityView;
    private final TextView dropoffLocationTypeView;
    private final TextView dropoffAddressView;
    private final TextView dropoffCityView;
    private final View dropoffAddressWrapper;
    private final View getDirectionsView;

    /**
     * Needed only for shareable cars; it is null until setFragmentManager is called and null again
     * after onDestroy.
     */
    private FragmentManager fragmentManager = null;
    @NonNull
    private StreamingCarSearchRequest request;
    @Nullable
    private CarRentalAgencyLocation pickupLocation;
    @Nullable
    private CarRentalAgencyLocation dropOffLocation;
    @Nullable
    private Integer resultPosition;
    @Nullable
    private String resultId;
    /**
     * When true, addressOverride is shown as the pick-up address instead of the location's own
     * address, and the address block is shown even without agency address data.
     */
    private boolean isAddressOverridden;
    /**
     * Shown as the pick-up address only while isAddressOverridden is true.
     */
    private String addressOverride;
    /**
     * Selects the interactive mini map fragment instead of the static map image, and is passed on
     * to the native map activity.
     */
    private boolean isCarShareable;

    public CarAgencyLocationsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);

        // Inflates the child views into this layout; the lookups below depend on these ids
        // existing in that layout resource.
        inflate(context, AppResources.LayoutIds.elvavo_cars_details_locationslayout, this);

        pickupMapView = (ImageView) findViewById(AppResources.ViewIds.pickupMap);
        dropoffMapView = (ImageView) findViewById(AppResources.ViewIds.dropoffMap);
        pickupMapViewContainer = (FrameLayout) findViewById(AppResources.ViewIds.pickupMapThumbnailContainer);
        dropoffMapViewContainer = (FrameLayout) findViewById(AppResources.ViewIds.dropoffMapThumbnailContainer);
        pickupDateTimeView = (TextView) findViewById(AppResources.ViewIds.pickupDateTime);
        dropoffDateTimeView = (TextView) findViewById(AppResources.ViewIds.dropoffDateTime);
        addressInfoContainer = findViewById(AppResources.ViewIds.addressInfoContainer);
        pickupLocationTypeView = (TextView) findViewById(AppResources.ViewIds.pickupLocationType);
        pickupAddressView = (TextView) findViewById(AppResources.ViewIds.pickupAddress);
        pickupCityView = (TextView) findViewById(AppResources.ViewIds.pickupCity);
        dropoffAddressWrapper = findViewById(AppResources.ViewIds.dropoffAddressWrapper);
        dropoffLocationTypeView = (TextView) findViewById(AppResources.ViewIds.dropoffLocationType);
        dropoffAddressView = (TextView) findViewById(AppResources.ViewIds.dropoffAddress);
        dropoffCityView = (TextView) findViewById(AppResources.ViewIds.dropoffCity);
        getDirectionsView = findViewById(AppResources.ViewIds.getDirections);

        // These defaults describe an unconfigured layout, so saving state before configure writes
        // an empty request and null locations.
        request = new StreamingCarSearchRequest();
        pickupLocation = null;
        dropOffLocation = null;
        resultPosition = null;
        resultId = null;
        isAddressOverridden = false;
        isCarShareable = false;
    }

    /**
     * Stores the inputs and redraws at once, so a later call with new data replaces the previous
     * content. Example: if pick-up and drop-off have equal coordinates, the drop-off is set to
     * null, so only one map is shown and no directions link appears. For shareable cars, a
     * fragment manager must be set before this call.
     */
    public void configure(@NonNull StreamingCarSearchRequest request, @Nullable CarRentalAgencyLocation pickupLocation,
                          @Nullable CarRentalAgencyLocation dropOffLocation, @Nullable Integer resultPosition,
                          @Nullable String resultId, String addressOverride, boolean isCarShareable, boolean isAddressOverridden) {
        this.request = request;
        this.pickupLocation = pickupLocation;
        this.dropOffLocation = dropOffLocation;
        if (pickupLocation != null && dropOffLocation != null &&
                pickupLocation.getCoordinates().equals(dropOffLocation.getCoordinates())) {
            this.dropOffLocation = null;
        }
        this.resultPosition = resultPosition;
        this.resultId = resultId;
        this.addressOverride = addressOverride;
        this.isAddressOverridden = isAddressOverridden;
        this.isCarShareable = isCarShareable;

        updateUi();
    }

    /**
     * Drops the fragment manager reference; configuring a shareable car after this leaves no
     * manager to add the mini map with.
     */
    public void onDestroy() {
        fragmentManager = null;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only state produced by this class's onSaveInstanceState carries the configure inputs;
        // any other state goes straight to the superclass.
        if (state instanceof SavedState) {
            final SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            // Replaying through configure rebuilds the maps, texts and visibility, not just the
            // fields.
            configure(savedState.request, savedState.pickupLocation, savedState.dropOffLocation, savedState.resultPosition,
                    savedState.resultId, savedState.addressOverride, savedState.isCarShareable, savedState.isAddressOverridden);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable parcelable = super.onSaveInstanceState();
        // Captures the current fields so they survive recreation; the drop-off is saved as
        // configure left it, so a drop-off cleared for equal coordinates is saved as null.
        return new SavedState(parcelable, this);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * The pick-up location decides whether the whole layout is shown; a missing drop-off hides
     * only the drop-off parts inside each fill method.
     */
    private void updateUi() {
        if (pickupLocation != null) {
            fillMaps();
            fillDateTimes();
            fillAddresses();
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    private void fillMaps() {
        // Pick-up and drop-off get different marker images, chosen by the boolean passed to
        // getMarkerUrl.
        String markerUrl = CarAgencyStaticMapActivity.getMarkerUrl(getContext(), true);
        fillMap(pickupMapView, pickupLocation, AppResources.StringResources.CAR_DETAIL_PICK_LABEL, markerUrl, pickupMapViewContainer);

        if (dropOffLocation != null) {
            markerUrl = CarAgencyStaticMapActivity.getMarkerUrl(getContext(), false);
            fillMap(dropoffMapView, dropOffLocation, AppResources.StringResources.CAR_DETAIL_DROP_LABEL, markerUrl, dropoffMapViewContainer);
            dropoffMapViewContainer.setVisibility(VISIBLE);
        } else {
            dropoffMapViewContainer.setVisibility(GONE);
        }
    }

    /**
     * Whatever the parameter names say, this fills whichever location it is given; the pick-up
     * call passes the pick-up view and location. carDetailDropLabel is the title string resource
     * passed on to the map click handling.
     */
    private void fillMap(ImageView dropoffMapView, CarRentalAgencyLocation dropoffLocation, int carDetailDropLabel, String markerUrl, View mapContainer) {
        // Shareable cars get an interactive mini map, all others a static map image
        if (isCarShareable) {
            // Looks up a mini map fragment from a previous call so that the same transaction
            // removes it and adds the new one.
            Fragment miniMapFragment = fragmentManager.findFragmentByTag(MINI_MAP_FRAGMENT_TAG);

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (miniMapFragment != null) {
                fragmentTransaction.remove(miniMapFragment);
            }
            AppMap googleMapImpl = ServiceLocator.get(GoogleMapImpl.class);
            // The mini map fragment is placed in the pick-up thumbnail container.
            fragmentTransaction.add(
                    AppResources.ViewIds.pickupMapThumbnailContainer,
                    googleMapImpl.getFragment(),
                    MINI_MAP_FRAGMENT_TAG);
            fragmentTransaction.commit();
            // Runs the commit at once so the map fragment is attached before getMap is requested
            // below.
            fragmentManager.executePendingTransactions();

            // The map is set up in a callback from getMap; the lambda returns null because that
            // callback expects a return value.
            googleMapImpl.getMap(googleMap -> {
                setupMiniMap(googleMap, dropoffLocation, carDetailDropLabel, mapContainer);
                return null;
            });
        } else {
            // Static image path: the target receives the image view, the agency coordinates and
            // the marker URL.
            StaticMapMarkerTarget target = new StaticMapMarkerTarget(
                    dropoffMapView, dropoffLocation.getCoordinates(),
                    markerUrl, 13);

            // Registered as a global layout listener, so the target is notified when the image
            // view is laid out.
            dropoffMapView.getViewTreeObserver().addOnGlobalLayoutListener(target);
            // Only the static image gets a view click listener here; the mini map gets its click
            // handling in setupMiniMap.
            dropoffMapView.setOnClickListener(new MapClickListener(dropoffLocation, carDetailDropLabel));
        }
    }

    private void fillDateTimes() {
        // For each leg, the request's date and time are combined into one formatted string.
        String dateTime = AppDateTimeFormatter.formatDateTimeCars(getContext(), request.getPickupDate(), request.getPickupTime());
        pickupDateTimeView.setText(dateTime);

        dateTime = AppDateTimeFormatter.formatDateTimeCars(getContext(), request.getDropoffDate(), request.getDropoffTime());
        dropoffDateTimeView.setText(dateTime);
    }

    private void fillAddresses() {
        // Starts empty so the view shows blank text when neither an override nor a location
        // address is available.
        String pickupAddress = "";
        // The override is used as given, even if it is null, and takes precedence over the
        // location's address.
        if (isAddressOverridden) {
            pickupAddress = addressOverride;
        } else {
            // updateUi calls this method only when pickupLocation is set.
            String pickupAddressFromPickupLocation = pickupLocation != null ? pickupLocation.getAddress() : null;
            if (pickupAddressFromPickupLocation != null) {
                pickupAddress = pickupAddressFromPickupLocation;
            }
        }

        Context context = getContext();
        String pickupLocationType = getDisplayTextForLocation(pickupLocation, context);
        pickupLocationTypeView.setText(pickupLocationType);
        pickupAddressView.setText(pickupAddress);
        pickupCityView.setText(pickupLocation.getCity());
        // The address block is shown if either location has address data or an override is active;
        // for example, an override alone is enough even when neither location has an address.
        ViewKt.setVisible(addressInfoContainer, CarRentalAgencyLocationKt.isAddressAvailable(pickupLocation) || (dropOffLocation != null && CarRentalAgencyLocationKt.isAddressAvailable(dropOffLocation)) || isAddressOverridden);

        // The drop-off block and the directions link both need a separate drop-off; without one,
        // both are hidden.
        if (dropOffLocation != null) {
            String dropoffLocationType = getDisplayTextForLocation(dropOffLocation, context);
            dropoffLocationTypeView.setText(dropoffLocationType);
            dropoffAddressView.setText(dropOffLocation.getAddress());
            dropoffCityView.setText(dropOffLocation.getCity());
            dropoffAddressWrapper.setVisibility(VISIBLE);
            // Builds a directions intent from the pick-up to the drop-off coordinates; when
            // getLaunchDirectionsIntent returns null, the directions view is hidden instead of
            // showing a link.
            Intent launchDirectionsIntent = MapIntents.getLaunchDirectionsIntent(getContext(), new LatLng(pickupLocation.getCoordinates().getLatitude(), pickupLocation.getCoordinates().getLongitude()), new LatLng(dropOffLocation.getCoordinates().getLatitude(), dropOffLocation.getCoordinates().getLongitude()));
            if (launchDirectionsIntent != null) {
                getDirectionsView.setOnClickListener(v -> context.startActivity(launchDirectionsIntent));
                getDirectionsView.setVisibility(VISIBLE);
            } else {
                getDirectionsView.setVisibility(GONE);
            }
        } else {
            dropoffAddressWrapper.setVisibility(GONE);
            getDirectionsView.setVisibility(GONE);
        }
    }

    /**
     * Builds the location-type line. A type label, a terminal name and an airport code give the
     * terminal-and-airport-code string with all three values. A label and an airport code without
     * a terminal give the label with the code in parentheses. Every other case returns only the
     * airport code, which may be null, so a label without an airport code is not shown.
     */
    private String getDisplayTextForLocation(@Nullable CarRentalAgencyLocation location, Context context) {
        if (location == null) {
            return null;
        }
        // An empty terminal name is treated as absent.
        String terminalName = !StringUtils.isEmpty(location.getTerminalName()) ? location.getTerminalName() : null;
        CarAgencyLocation.LocationType locationType = CarRentalAgencyLocationKt.getLocationType(location);
        String displayText = null;
        // CHECK_FOR_DETAILS yields no label, the same as a missing type.
        if (locationType != null && locationType != CarAgencyLocation.LocationType.CHECK_FOR_DETAILS) {
            displayText = context.getString(locationType.getLabelResourceId());
        }
        final I18NUtils i18nUtils = ServiceLocator.get(I18NUtils.class);
        if (terminalName != null && displayText != null && location.getAirportCode() != null) {
            displayText = i18nUtils.getString(AppResources.StringResources.CAR_LOCATION_TEXT_TYPE_TERMINAL_AND_AIRPORT_CODE, displayText, terminalName, location.getAirportCode());
        } else if (displayText != null && location.getAirportCode() != null) {
            displayText = i18nUtils.getString(AppResources.StringResources.NAME_AND_PARENTHETICAL_CODE, displayText, location.getAirportCode());
        } else {
            displayText = location.getAirportCode();
        }
        return displayText;
    }

    private void setupMiniMap(AppMap appMap, CarRentalAgencyLocation location, int titleResourceId, View mapContainer) {
        // The map UI is set up first; the camera, the click handler and the circle are then
        // applied to it.
        appMap.initMapUIWithoutZoomAndLayerGroups();

        appMap.moveCamera(appMap.getCameraUpdateFactory().newLatLngZoom(location.getCoordinates(), ZOOM_LEVEL));

        // A tap anywhere on the mini map behaves like a tap on the static image, reusing
        // MapClickListener with the container as the clicked view.
        appMap.setOnMapClickListener(latLng -> new MapClickListener(location, titleResourceId).onClick(mapContainer));

        MapCircleOptions circleOptions = appMap.createCircleOptions();
        circleOptions.setCenter(location.getCoordinates());
        circleOptions.setRadius(CIRCLE_RADIUS);
        // The fill is the map border colour with its alpha replaced by CIRCLE_TRANSPARENCY, and
        // the stroke is transparent, so only a tinted disc is drawn.
        circleOptions.setFillColor(ColorUtils.setAlphaComponent(getResources().getColor(AppResources.ColorResources.map_border_active_default), CIRCLE_TRANSPARENCY));
        circleOptions.setStrokeColor(Color.TRANSPARENT);
        appMap.addCircle(circleOptions);
    }

    /**
     * Package-level static accessors through which SavedState's constructor reads this layout's
     * configure inputs.
     */
    @NonNull
    static StreamingCarSearchRequest getRequest(CarAgencyLocationsLayout layout) {
        return layout.request;
    }

    @Nullable
    static CarRentalAgencyLocation getPickupLocation(CarAgencyLocationsLayout layout) {
        return layout.pickupLocation;
    }

    @Nullable
    static CarRentalAgencyLocation getDropOffLocation(CarAgencyLocationsLayout layout) {
        return layout.dropOffLocation;
    }

    @Nullable
    static Integer getResultPosition(CarAgencyLocationsLayout layout) {
        return layout.resultPosition;
    }

    @Nullable
    static String getResultId(CarAgencyLocationsLayout layout) {
        return layout.resultId;
    }

    static boolean isAddressOverridden(CarAgencyLocationsLayout layout) {
        return layout.isAddressOverridden;
    }

    static String getAddressOverride(CarAgencyLocationsLayout layout) {
        return layout.addressOverride;
    }

    static boolean isCarShareable(CarAgencyLocationsLayout layout) {
        return layout.isCarShareable;
    }

    /**
     * Carries the configure inputs across state saving: the layout constructor copies them,
     * writeToParcel writes them, and the Parcel constructor reads them back in the same order.
     */
    private static class SavedState extends BaseSavedState {

        @NonNull
        private final StreamingCarSearchRequest request;
        @Nullable
        private final CarRentalAgencyLocation pickupLocation;
        @Nullable
        private final CarRentalAgencyLocation dropOffLocation;
        @Nullable
        private final Integer resultPosition;
        @Nullable
        private final String resultId;
        private final boolean isAddressOverridden;
        private final String addressOverride;
        private final boolean isCarShareable;

        private SavedState(Parcelable superState, CarAgencyLocationsLayout layout) {
            super(superState);
            this.request = CarAgencyLocationsLayout.getRequest(layout);
            this.pickupLocation = CarAgencyLocationsLayout.getPickupLocation(layout);
            this.dropOffLocation = CarAgencyLocationsLayout.getDropOffLocation(layout);
            this.resultPosition = CarAgencyLocationsLayout.getResultPosition(layout);
            this.resultId = CarAgencyLocationsLayout.getResultId(layout);
            this.addressOverride = CarAgencyLocationsLayout.getAddressOverride(layout);
            this.isAddressOverridden = CarAgencyLocationsLayout.isAddressOverridden(layout);
            this.isCarShareable = CarAgencyLocationsLayout.isCarShareable(layout);
        }

        private SavedState(Parcel source) {
            super(source);
            StreamingCarSearchRequest request = ParcelUtils.readParcelable(source, StreamingCarSearchRequest.CREATOR);
            // A missing request is replaced with an empty one, so the @NonNull field never holds
            // null.
            this.request = request == null ? new StreamingCarSearchRequest() : request;
            // Reads must follow the order of writeToParcel exactly: request, pick-up, drop-off,
            // position, id, override text, then the two flags; swapping any pair would assign
            // values to the wrong fields.
            this.pickupLocation = ParcelUtils.readParcelable(source, CarRentalAgencyLocation.CREATOR);
            this.dropOffLocation = ParcelUtils.readParcelable(source, CarRentalAgencyLocation.CREATOR);
            this.resultPosition = ParcelUtils.readInteger(source);
            this.resultId = source.readString();
            this.addressOverride = source.readString();
            this.isAddressOverridden = ParcelUtils.readBoolean(source);
            this.isCarShareable = ParcelUtils.readBoolean(source);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);

            ParcelUtils.writeParcelable(dest, request, flags);
            ParcelUtils.writeParcelable(dest, pickupLocation, flags);
            ParcelUtils.writeParcelable(dest, dropOffLocation, flags);
            ParcelUtils.writeInteger(dest, resultPosition);
            dest.writeString(resultId);
            dest.writeString(addressOverride);
            ParcelUtils.writeBoolean(dest, isAddressOverridden);
            ParcelUtils.writeBoolean(dest, isCarShareable);
        }

        /**
         * Used by the framework to rebuild a SavedState from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        /**
         * Static getters for the saved values, mirroring the layout's own accessors.
         */
        @NonNull
        static StreamingCarSearchRequest getRequest(SavedState savedState) {
            return savedState.request;
        }

        @Nullable
        static CarRentalAgencyLocation getPickupLocation(SavedState savedState) {
            return savedState.pickupLocation;
        }

        @Nullable
        static CarRentalAgencyLocation getDropOffLocation(SavedState savedState) {
            return savedState.dropOffLocation;
        }

        @Nullable
        static Integer getResultPosition(SavedState savedState) {
            return savedState.resultPosition;
        }

        @Nullable
        static String getResultId(SavedState savedState) {
            return savedState.resultId;
        }

        static String getAddressOverride(SavedState savedState) {
            return savedState.addressOverride;
        }

        static boolean isAddressOverridden(SavedState savedState) {
            return savedState.isAddressOverridden;
        }

        static boolean isCarShareable(SavedState savedState) {
            return savedState.isCarShareable;
        }
    }

    /**
     * Opens a full-screen map for one location when its map is tapped, choosing between a static
     * map, a native map using Google or Naver, or a popup that lets the user pick the provider.
     */
    private class MapClickListener implements OnClickListener {

        private final CarRentalAgencyLocation location;
        private final int titleResId;

        public MapClickListener(CarRentalAgencyLocation location, int titleResId) {
            this.location = location;
            this.titleResId = titleResId;
        }

        /**
         * If neither Google Maps nor Naver can be used, the static map activity opens; if both
         * can, a popup lets the user choose; if exactly one can, the native map opens with that
         * provider. The tap is tracked in every case.
         */
        @Override
        public void onClick(View v) {
            BaseAppConfig appFeatureConfig = ServiceLocator.get(AppFeatureConfig.class);
            PriceDisplayConfig priceDisplayConfig = ServiceLocator.get(PriceDisplayConfig.class);
            // Google Maps availability comes from the hosting details activity, so the click
            // context must resolve to StreamingCarResultDetailsActivity.
            boolean canUseGoogleMap = getActivity(v.getContext()).isGoogleMapsReady();
            // Naver needs the feature flag, the price display permission, and either the layout's
            // current pick-up or drop-off having the Korean country code; both legs are checked,
            // not only the location this listener was built for.
            boolean canUseNaverMap = appFeatureConfig.Feature_Naver_Maps() && priceDisplayConfig.isNaverMapsAllowed()
                    && (getPickupLocation(CarAgencyLocationsLayout.this) != null && getPickupLocation(CarAgencyLocationsLayout.this).getCountryCode() != null && getPickupLocation(CarAgencyLocationsLayout.this).getCountryCode().equalsIgnoreCase(KOREAN_COUNTRY_CODE)
                    || (getDropOffLocation(CarAgencyLocationsLayout.this) != null && getDropOffLocation(CarAgencyLocationsLayout.this).getCountryCode() != null && getDropOffLocation(CarAgencyLocationsLayout.this).getCountryCode().equalsIgnoreCase(KOREAN_COUNTRY_CODE)));

            if (!canUseGoogleMap && !canUseNaverMap) {
                launchStaticMap(v.getContext());
            } else {
                if (canUseGoogleMap && canUseNaverMap) {
                    showMapImplementationsPopup(v);
                } else {
                    launchDynamicMap(v.getContext(), canUseNaverMap);
                }
            }

            CarSearchDetailsTracking.onMapClick();
        }

        private StreamingCarResultDetailsActivity getActivity(Context context) {
            return ContextUtils.castContextTo(context, StreamingCarResultDetailsActivity.class);
        }

        /**
         * The static map activity gets the coordinates, the title and the result identifiers, but
         * not the address.
         */
        private void launchStaticMap(Context context) {
            CarAgencyStaticMapActivity.showFullScreenMapActivity(
                    context,
                    location.getCoordinates(),
                    titleResId,
                    resultPosition,
                    resultId
            );
        }

        /**
         * The native map activity also receives the address, the provider choice and the shareable
         * flag.
         */
        private void launchDynamicMap(Context context, boolean useNaverMap) {
            CarAgencyNativeMapActivity.showFullScreenMapActivity(
                    context,
                    location.getCoordinates(),
                    titleResId,
                    location.getAddress(),
                    resultPosition,
                    resultId,
                    useNaverMap,
                    isCarShareable
            );
        }

        /**
         * Each menu item opens the native map with its own provider; returning true marks the item
         * click as handled.
         */
        private void showMapImplementationsPopup(View mapView) {
            PopupMenu popup = new PopupMenu(mapView.getContext(), mapView);
            Menu menu = popup.getMenu();
            menu.add(AppResources.StringResources.MAP_OPTION_GOOGLE).setOnMenuItemClickListener(menuItem -> {
                launchDynamicMap(mapView.getContext(), false);
                return true;
            });
            menu.add(AppResources.StringResources.MAP_OPTION_NAVER).setOnMenuItemClickListener(menuItem -> {
                launchDynamicMap(mapView.getContext(), true);
                return true;
            });
            popup.show();
        }
    }

}
