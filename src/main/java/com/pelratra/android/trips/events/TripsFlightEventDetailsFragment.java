/*
 * Shows one flight segment of a trip event. Its details are bound through EventViewDelegate, and
 * its route is drawn on an interactive Google map, or as a static image when Google Maps is not
 * ready. setEvent picks the leg and segment, falling back to index 0, and binds the views. It then
 * draws right away or asks for the map asynchronously. setFlightStatus later redraws with live
 * tracker data, which wins over the segment's own places. The MapView's lifecycle calls are
 * forwarded from the fragment's own callbacks. Delete first reloads the event to fill in a
 * confirmation dialog.
 */
package com.pelratra.android.trips.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.pelratra.android.common.MapStyleApplier;
import com.pelratra.android.core.ui.tooling.view.OnLayoutCallback;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.flighttracker.detail.MapProvider;
import com.pelratra.android.flighttracker.detail.FlightTrackerMapRenderer;
import com.pelratra.android.AppResources;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.details.TripsDetailsController;
import com.pelratra.android.trips.events.editing.TripsFlightEventEditActivity;
import com.pelratra.android.trips.models.details.Permissions;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.details.events.TripEventDetails;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.util.PlaceUtils;
import com.pelratra.android.trips.views.TripsFlightDetailsLayout;
import app.datetime.DateComparisons;
import tracking.FlightTrackerUpdateSource;
import locator.ServiceLocator;
import schedulers.SchedulersProvider;

/**
 * The fragment for flight event details action. Fragment is responsible for plotting static version of
 * google maps or interactive version of google maps with defined path, or update current map with defined path when
 * the flight is in progress
 *
 */
public class TripsFlightEventDetailsFragment extends TripsBaseEventDetailsFragment implements MapProvider {

    public static final String TAG = "TripsFlightEventDetailsFragment";

    private final SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);
    private final TripsDetailsController tripsDetailsController = ServiceLocator.get(TripsDetailsController.class);

    /**
     * Created in initView. setEvent and setFlightStatus use it without a null check, so initView
     * must run first.
     */
    private EventViewDelegate<TransitTravelSegment> eventViewDelegate;
    private MapView googleMapView;
    private ImageView staticMapContainer;
    private TransitTravelSegment segment;
    /**
     * Null until getMapAsync delivers the map. After that, drawMap is called directly.
     */
    private GoogleMap googleMap;
    /**
     * Live tracker data. When it is present, drawMap plots it instead of the segment's departure
     * and arrival places.
     */
    private FlightTrackerResponse flightStatus;
    /**
     * Created lazily on the first drawMap call and reused after that, so ensureMapSetUp runs once
     * per instance.
     */
    private FlightTrackerMapRenderer mapDelegate;

    /**
     * The last callback passed to getMap. setupGoogleMapView also calls it when the map arrives.
     */
    private MapCallback mapReadyListener;

    public static TripsFlightEventDetailsFragment newInstance(Bundle intent) {
        final TripsFlightEventDetailsFragment f = new TripsFlightEventDetailsFragment();
        f.setArguments(intent);
        return f;
    }

    @Override
    public void findViews() {
        super.findViews();
        googleMapView = (MapView) findViewById(AppResources.ViewIds.trips_flight_event_google_map_view);
        staticMapContainer = (ImageView) findViewById(AppResources.ViewIds.staticMapContainer);
    }

    @Override
    public void getMap(final MapProvider.MapCallback mapCallback) {
        // The callback is kept even when the map already exists, so it is notified right away and
        // again if setupGoogleMapView runs later.
        mapReadyListener = mapCallback;
        if (googleMap != null) {
            mapCallback.onMapAvailable(googleMap);
        }
    }

    @Override
    public EventDetails getEventDetails() {
        return tripEventDetails.getEventDetails();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(AppResources.LayoutIds.trips_flight_event_details_fragment, container, false);

        // Order matters here. The stub is filled before findViews so the map views exist, and
        // initView runs after findViews.
        ViewStub eventViewStub = (ViewStub) findViewById(AppResources.ViewIds.eventViewStub);
        inflateViewStub(eventViewStub);

        findViews();

        initView(savedInstanceState);

        // The MapView gets onCreate only when Maps is ready. Otherwise it is hidden and the static
        // image container is shown instead.
        if (isGoogleMapsReady()) {
            googleMapView.onCreate(savedInstanceState);
        } else {
            googleMapView.setVisibility(View.GONE);
            staticMapContainer.setVisibility(View.VISIBLE);
        }

        scrollToTheBookingEmailsViewIfNeeded();

        return mRootView;
    }

    @Override
    public void inflateViewStub(ViewStub eventViewStub) {
        eventViewStub.setLayoutResource(AppResources.LayoutIds.trips_flight_event_detail_layout);
        eventViewStub.inflate();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        eventViewDelegate = new EventViewDelegate<>(getContext());
        eventViewDelegate.bindViews(mRootView);
        // Pull-to-refresh casts the host to TripsEventDetailsActivity and asks it to refresh the
        // flight tracker.
        eventViewDelegate.setOnRefreshListener(() -> ContextUtils.castContextTo(getActivity(), TripsEventDetailsActivity.class)
                .updateFlightTracker(FlightTrackerUpdateSource.TRIP_EVENT_REFRESH));
    }

    @Override
    public void setEvent(TripEventDetails tripEventDetails) {
        super.setEvent(tripEventDetails);

        // The cast requires the event's details to be TransitDetails.
        TransitDetails details = (TransitDetails) tripEventDetails.getEventDetails();
        // check the leg num and default to the first one if it doesn't exist
        if (eventLegNum >= details.getLegs().size()) {
            eventLegNum = 0;
        }
        // For example, with 2 legs a stored eventLegNum of 2 or more becomes 0, and get(0) is
        // read.
        TransitLeg leg = details.getLegs().get(eventLegNum);

        // check the seg num and default to the first one if it doesn't exist
        if (segNum >= leg.getSegments().size()) {
            segNum = 0;
        }
        segment = (TransitTravelSegment) leg.getSegments().get(segNum);

        eventViewDelegate.bindEvent(tripEventDetails, segment, onTopBookingReceiptViewClickListener);

        // There are three cases. With a loaded map it redraws. With Maps ready but no map yet, it
        // loads the map asynchronously and draws on arrival. Without Maps, it shows a static
        // image, but only if both places are mappable.
        if (isGoogleMapsReady()) {
            if (googleMap != null) {
                drawMap();
            } else {
                googleMapView.getMapAsync(this::setupGoogleMapView);
            }
        } else if (isValidDepartureAndArrivalPlaces()) {
            // Gmaps not installed and we have valid location data.
            new FlightTrackerMapRenderer(segment).showStaticMap(staticMapContainer);
        }

        // Only the flight layout is told which leg and segment are shown.
        if (eventViewDelegate.getEventDetailsLayout() instanceof TripsFlightDetailsLayout) {
            ((TripsFlightDetailsLayout) eventViewDelegate.getEventDetailsLayout()).setSegNumAndLegNum(eventLegNum, segNum);
        }

        updateEventTitle();
        setupLocationFinder();
    }

    @Override
    public TripEventDetails getTripEventDetails() {
        return tripEventDetails;
    }

    /**
     * update the segment number and show the new segment in the detail page
     */
    @Override
    public void updateSegment(int legNum, int segmentNum) {
        // This does nothing before an event is bound. It rebuilds the details for the new indices
        // but does not rebind the views itself.
        if (tripEventDetails != null) {
            tripEventDetails = new TripEventDetails(tripEventDetails, legNum, segmentNum);
            showReportInaccuracyLayoutIfPossible();
        }
    }

    private void setupGoogleMapView(final GoogleMap googleMap) {
        // The getMap listener is notified before styling and drawing.
        if (mapReadyListener != null) {
            mapReadyListener.onMapAvailable(googleMap);
        }

        // The style needs an activity, so styling is skipped if the fragment is already detached.
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            final MapStyleApplier mapStyleApplier = ServiceLocator.get(MapStyleApplier.class);
            mapStyleApplier.applyDarkOrLightStyle(activity, googleMap);
        }

        // The map is stored before drawMap, so later calls to setEvent and setFlightStatus draw
        // directly.
        this.googleMap = googleMap;
        drawMap();
    }

    public void setFlightStatus(FlightTrackerResponse flightStatus) {
        this.flightStatus = flightStatus;
        eventViewDelegate.setFlightStatus(flightStatus);

        // A null status changes no map. The else branch also runs when Maps is ready but the map
        // has not arrived yet, and shows a static image in that case.
        if (flightStatus != null) {
            if (isGoogleMapsReady() && googleMap != null) {
                drawMap();
            } else {
                new FlightTrackerMapRenderer(flightStatus).showStaticMap(staticMapContainer);
            }
        }
    }

    private void drawMap() {
        // The cast assumes the fragment's context is a FragmentActivity.
        if (mapDelegate == null) {
            mapDelegate = new FlightTrackerMapRenderer(getContext(), this, googleMapView);
            mapDelegate.ensureMapSetUp((FragmentActivity) getContext());
        }

        // With no live status and no mappable places there is nothing to draw, so the map view is
        // hidden.
        if (flightStatus == null && !isValidDepartureAndArrivalPlaces()) {
            googleMapView.setVisibility(View.GONE);
            return;
        }

        googleMapView.setVisibility(View.VISIBLE);
        // Tracker data comes first. The segment is used only when its places are mappable.
        if (flightStatus != null) {
            mapDelegate.setFlight(flightStatus);
        } else if (isValidDepartureAndArrivalPlaces()) {
            mapDelegate.setFlight(segment);
        }

        // A resource flag can turn off gestures and marker clicks, which leaves a non-interactive
        // map.
        if (!getResources().getBoolean(AppResources.BoolIds.tripsEventDetailsAllowMapGestures)) {
            mapDelegate.makeMapStatic();
            mapDelegate.removeMarkerClickListener();
        }

        // Populating, setting the camera and showing the markers wait for the MapView's layout
        // pass through OnLayoutCallback.
        googleMapView.getViewTreeObserver().addOnGlobalLayoutListener(new OnLayoutCallback<View>(googleMapView) {
            @Override
            protected void onLayout() {
                mapDelegate.populateMap(TripsFlightEventDetailsFragment.this.getContext());
                mapDelegate.setDefaultCameraPosition();
                mapDelegate.ensureMarkersVisible();
            }
        });

    }

    private boolean isValidDepartureAndArrivalPlaces() {
        final Place departurePlace = segment.getDeparturePlace();
        final Place arrivalPlace = segment.getArrivalPlace();

        // Both ends must be mappable. If only one is mappable, the route counts as invalid.
        return PlaceUtils.isMappable(departurePlace) && PlaceUtils.isMappable(arrivalPlace);
    }

    @Override
    public void onDestroy() {
        if (googleMapView != null) {
            // A NullPointerException is caught and logged at debug level, so super.onDestroy still
            // runs.
            try {
                googleMapView.onDestroy();
            } catch (NullPointerException e) {
                Logger.debug(TAG, "googleMap destroy", e);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        googleMapView.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            googleMapView.onPause();
        } catch (NullPointerException e) {
            Logger.debug(TAG, "googleMap pause", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            googleMapView.onResume();
        } catch (NullPointerException e) {
            Logger.debug(TAG, "googleMap resume", e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // outState is copied into a new Bundle and stored under "MapViewState". The MapView then
        // writes its own state into outState.
        Bundle mapViewBundle = new Bundle(outState);
        outState.putParcelable("MapViewState", mapViewBundle);
        try {
            googleMapView.onSaveInstanceState(outState);
        } catch (NullPointerException e) {
            Logger.debug(TAG, "googleMap saveInstanceState", e);
        }
        super.onSaveInstanceState(outState);
    }

    private void updateEventTitle() {
        // The title is built from the departure and arrival airport codes. The subtitle is the
        // formatted time range between departure and arrival.
        eventTitle = i18NUtils.getString(AppResources.StringResources.FLIGHT_TRACKER_ORIGIN_TO_DESTINATION,
                segment.getDepartureAirportCode(),
                segment.getArrivalAirportCode());
        eventSubtitle = DateComparisons.getFormattedTime(segment.getDepartureTimestamp(),
                segment.getArrivalTimestamp(), getContext());
        setToolbarTitle();
    }

    public void hideRefreshing() {
        eventViewDelegate.hideRefreshing();
    }

    @Override
    public void editEvent() {
        // The edit screen is started with request code 0.
        TripsFlightEventEditActivity.startActivityForResult(getActivity(), tripEventDetails, 0);
    }

    public Permissions getPermissions() {
        return tripEventDetails.getPermissions();
    }

    @Override
    protected void onDeleteEventPressed() {
        // Delete fetches the event details again and casts them to TransitDetails, instead of
        // using the bound copy. Fetch errors are only logged.
        doIfOnline(() -> addSubscription(tripsDetailsController.getTripEventDetails(tripId, tripEventId)
                .cast(TransitDetails.class)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(details -> {
                    // eventLegNum is used as setEvent left it. The route runs from the first
                    // segment's departure to the last segment's arrival.
                    final TransitLeg leg = details.getLegs().get(eventLegNum);
                    final TransitTravelSegment firstSegment = leg.getFirstSegment();
                    final TransitTravelSegment lastSegment = leg.getLastSegment();

                    // When a raw address is present, the city name is derived from it. Otherwise
                    // the place's own name is used. The arrival end follows the same rule.
                    final String originCityOrAirportName = firstSegment.getDeparturePlace().getRawAddress() != null
                            ? TripEventUtils.getFlightCityName(firstSegment.getDeparturePlace().getRawAddress())
                            : firstSegment.getDeparturePlace().getName();
                    final String destinationCityOrAirportName = lastSegment.getArrivalPlace().getRawAddress() != null
                            ? TripEventUtils.getFlightCityName(lastSegment.getArrivalPlace().getRawAddress())
                            : lastSegment.getArrivalPlace().getName();
                    // The dialog is told whether the event has exactly one leg.
                    final boolean hasOneLeg = details.getLegs().size() == 1;

                    DeleteFlightEventDialogFragment.showWith(getChildFragmentManager(), originCityOrAirportName, destinationCityOrAirportName, hasOneLeg);
                }, RxErrorHandlers.rx3LogExceptions())));
    }
}
