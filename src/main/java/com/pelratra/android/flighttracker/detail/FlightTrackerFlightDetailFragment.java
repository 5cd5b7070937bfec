/*
 * Shows one tracked flight: a status card, summary, departure and arrival cards, terminal maps,
 * aircraft type and a map that is interactive, a static image or hidden. A flight arrives through
 * setFlight or displayUpdatedFlight, or is restored from saved state, and each update goes through
 * drawFlightDetails, which picks the map mode and redraws the cards. The Google map comes through
 * getMap or getMapAsync into onMapReady, and the first map triggers refreshMap. Views are cached
 * in findViews during onCreateView, and the drawing methods read the flight without null checks,
 * so both must be in place before anything draws.
 */
package com.pelratra.android.flighttracker.detail;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.SupportMapFragment;
import com.pelratra.android.R;
import com.pelratra.android.common.MapStyleApplier;
import com.pelratra.android.common.uicomponents.SimpleDialog;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.ui.tooling.view.OnLayoutCallback;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.flighttracker.controller.FlightTrackerController;
import com.pelratra.android.trips.details.eventbuilders.FlightEventBuilder;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.share.controllers.TripShareIntents;
import com.pelratra.android.trips.views.TripFlightStatusCardView;

import tracking.FlightTrackerUpdateSource;
import tracking.StatusTracker;
import locator.ServiceLocator;
import schedulers.SchedulersProvider;

public class FlightTrackerFlightDetailFragment extends FlightTrackerBaseMapFragment
        implements SwipeRefreshLayout.OnRefreshListener, OnMapReadyCallback {

    /**
     * Bundle key for the parcelled flight, written in onSaveInstanceState and read back in
     * onCreateView.
     */
    private static final String KEY_FLIGHT = "FlightTrackerFlightDetailFragment.KEY_FLIGHT";

    /**
     * These are looked up when the fragment is constructed, so ServiceLocator must already hold
     * these registrations at that point.
     */
    private final SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);
    private final FlightTrackerController flightTrackerController = ServiceLocator.get(FlightTrackerController.class);
    private final FlightEventBuilder flightEventItemBuilder = ServiceLocator.get(FlightEventBuilder.class);

    /**
     * Null until setFlight runs or saved state restores it; share and delete stay hidden in the
     * menu while it is null.
     */
    private FlightTrackerResponse flight;
    private SwipeRefreshLayout detailRefreshLayout;
    private TextView mapsHeading;
    private TripFlightStatusCardView flightStatusCard;
    private FlightDetailSummaryCard summaryCard;
    private FlightDetailArrivalCard arrivalCard;
    private FlightDetailDepartureCard departureCard;
    private FlightDetailTerminalMapsLayout terminalMapsLayout;
    /**
     * Null until onMapReady; the first time it is assigned, refreshMap runs.
     */
    private GoogleMap map;
    /**
     * Created only in drawFlightDetails, and only when coordinates exist and Google Maps is ready;
     * once set it is kept and never replaced.
     */
    private FlightTrackerMapRenderer mapDelegate;
    private ImageView staticMapContainer;
    private View aircraftTypeNameLayout;
    private TextView aircraftTypeName;

    /**
     * The callback from the latest getMap call; onMapReady passes each map it receives to it.
     */
    private MapProvider.MapCallback mapListener;

    /**
     * Returns null while the fragment is detached.
     */
    private BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    private void hideFullViewLayouts() {
        departureCard.setVisibility(View.GONE);
        arrivalCard.setVisibility(View.GONE);
        mapsHeading.setVisibility(View.GONE);
        terminalMapsLayout.setVisibility(View.GONE);
    }

    /**
     * Coordinates count as missing only when all four are exactly 0; departure 0,0 with arrival
     * 51.5,-0.1 still counts as present.
     */
    private boolean isMissingAirportLatLng() {
        return flight.getArrivalAirportLatitude() == 0 && flight.getDepartureAirportLatitude() == 0
                && flight.getArrivalAirportLongitude() == 0
                && flight.getDepartureAirportLongitude() == 0;
    }

    private void onDeleteFlightTrackerConfirmed() {
        // The delete runs on the io scheduler and its result arrives on main; on failure the error
        // is logged and a failure dialog is queued.
        addSubscription(flightTrackerController.deleteFlight(flight)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(success -> {
                    // The fragment may have detached while the delete was running.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }, RxErrorHandlers.rx3LogExceptions(deleteFlightFailure -> showSingleDeleteFailedDialog())));
    }

    private void refreshFlights() {
        // The first action starts the spinner and asks the host to update the tracker, so the host
        // must be a FlightTrackerFlightDetailActivity; the second stops the spinner and shows the
        // no-internet dialog.
        performActionBasedOnConnectivity(() -> {
            detailRefreshLayout.setRefreshing(true);
            ((FlightTrackerFlightDetailActivity) getBaseActivity()).updateFlightTracker(FlightTrackerUpdateSource.TRACKED_FLIGHT_REFRESH);
        }, () -> {
            detailRefreshLayout.setRefreshing(false);
            showNoInternetDialog();
        });
    }

    /**
     * With a renderer, it gets the current flight, and once a map exists gestures and clicks are
     * configured; without one, the whole map layout is hidden. It always ends by redrawing the
     * details.
     */
    private void refreshMap() {
        if (mapDelegate != null) {
            mapDelegate.ensureMapSetUp(getActivity());
            mapDelegate.setFlight(flight);

            if (map != null) {
                // Gestures are disabled unless the resource flag allows them.
                if (!getResources().getBoolean(R.bool.tripsEventDetailsAllowMapGestures)) {
                    mapDelegate.makeMapStatic();
                }
                mapDelegate.setMapClickListener(getActivity());
            }
        } else {
            findViewById(R.id.mapLayout).setVisibility(View.GONE);
        }

        drawFlightDetails();
    }

    private void showDisclaimer() {
        BaseActivity baseActivity = getBaseActivity();

        if (null != baseActivity && !baseActivity.isFinishing()) {
            // Queued through the activity's pending actions; if the activity is gone or finishing,
            // nothing is shown.
            baseActivity.addPendingAction(() -> {
                AlertDialog.Builder dialogBuilder =
                        new AlertDialog.Builder(baseActivity);
                dialogBuilder.setMessage(R.string.FLIGHT_TRACKER_DISCLAIMER);
                dialogBuilder.setPositiveButton(R.string.OK, null);
                dialogBuilder.show();
            });
        }
    }

    private void showFullViewLayouts() {
        departureCard.setVisibility(View.VISIBLE);
        arrivalCard.setVisibility(View.VISIBLE);
        mapsHeading.setVisibility(View.VISIBLE);
        terminalMapsLayout.setVisibility(View.VISIBLE);
    }

    private void showSingleDeleteFailedDialog() {
        // Queued through the fragment's pending actions instead of being shown right away.
        addPendingAction(() -> SimpleDialog.showDialog(getChildFragmentManager(),
                getString(R.string.WATCH_LIST_FLIGHT_TRACKER_COULD_NOT_DELETE_FLIGHT_ERROR_DIALOG_TITLE),
                getString(R.string.WATCH_LIST_FLIGHT_TRACKER_COULD_NOT_DELETE_FLIGHT_ERROR_DIALOG_MESSAGE)));
    }

    public void displayUpdatedFlight(FlightTrackerResponse updatedFlight) {
        // The spinner is stopped first, because the redraw below does not touch it.
        detailRefreshLayout.setRefreshing(false);
        setFlight(updatedFlight);
    }

    /**
     * The map mode is chosen only while no renderer exists: all-zero coordinates hide the map
     * layout, a ready Google Maps gets an interactive renderer, and otherwise the map fragment is
     * hidden and a throwaway renderer draws a static image. Because that renderer is not kept,
     * every later call runs this check again.
     */
    protected void drawFlightDetails() {
        if (mapDelegate == null) {
            if (isMissingAirportLatLng()) {
                findViewById(R.id.mapLayout).setVisibility(View.GONE);
            } else if (getBaseActivity().isGoogleMapsReady()) {
                mapDelegate = new FlightTrackerMapRenderer(getActivity(), this, getMapFragment().getView());
            } else {
                findViewById(R.id.mapFragment).setVisibility(View.GONE);
                new FlightTrackerMapRenderer(flight).showStaticMap(staticMapContainer);
            }
        }

        // Populating, the camera and the markers wait for a layout pass of the map view, because
        // they depend on its laid-out size; each call registers another listener.
        if (map != null && mapDelegate != null) {
            getMapFragment().getView().getViewTreeObserver().addOnGlobalLayoutListener(new OnLayoutCallback<View>(getMapFragment().getView()) {
                @Override
                protected void onLayout() {
                    mapDelegate.populateMap(listenedView.getContext());
                    mapDelegate.setDefaultCameraPosition();
                    mapDelegate.ensureMarkersVisible();
                }
            });
        }

        // The status card is rebuilt from a fresh event built from the current flight every time.
        flightStatusCard.setEventDetails(flightEventItemBuilder.build(getContext(), flight), false);

        if (summaryCard != null) {
            summaryCard.update(flight);
        }

        // Only scheduled, landed and active flights show the departure, arrival and terminal-map
        // sections; any other status hides them.
        switch (flight.getStatusType()) {
            case SCHEDULED:
            case LANDED:
            case ACTIVE:
                fillMapTextViews(flight);
                showFullViewLayouts();
                departureCard.update(flight);
                arrivalCard.update(flight);
                terminalMapsLayout.update(flight);
                break;
            default:
                hideFullViewLayouts();
                break;
        }

        // This row is only ever made visible here, so after one update with a name it stays
        // visible even if later flights lack one.
        if (!TextUtils.isEmpty(flight.getAircraftTypeName())) {
            aircraftTypeNameLayout.setVisibility(View.VISIBLE);
            aircraftTypeName.setText(flight.getAircraftTypeName());
        }
    }

    /**
     * Must run after mRootView is inflated; it caches every view the drawing code uses and routes
     * swipe-to-refresh to onRefresh.
     */
    @Override
    protected void findViews() {
        super.findViews();

        detailRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.detailRefreshLayout);
        detailRefreshLayout.setOnRefreshListener(this);
        detailRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.brand_primary));
        mapsHeading = (TextView) findViewById(R.id.mapsHeadingLabel);
        flightStatusCard = (TripFlightStatusCardView) findViewById(R.id.flightStatusCard);
        summaryCard = (FlightDetailSummaryCard) findViewById(R.id.flightSummary);
        arrivalCard = (FlightDetailArrivalCard) findViewById(R.id.flightArrival);
        departureCard = (FlightDetailDepartureCard) findViewById(R.id.flightDeparture);
        terminalMapsLayout = (FlightDetailTerminalMapsLayout) findViewById(R.id.flightTerminalMaps);
        staticMapContainer = (ImageView) findViewById(R.id.staticMapContainer);

        aircraftTypeNameLayout = findViewById(R.id.aircraftTypeNameLayout);
        aircraftTypeName = (TextView) findViewById(R.id.aircraftTypeName);
    }

    /**
     * The listener is stored first, so it fires both when the map already exists (called directly)
     * and when it arrives later through getMapAsync.
     */
    @Override
    public void getMap(MapProvider.MapCallback listener) {
        this.mapListener = listener;
        if (map != null) {
            onMapReady(map);
        } else {
            getMapFragment().getMapAsync(this);
        }
    }

    public SupportMapFragment getMapFragment() {
        return ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapFragment));
    }

    public void hideRefreshing() {
        detailRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.actionbar_flight_tracker_detail, menu);
        // Share and delete both act on the flight, so they are hidden until one is set.
        menu.findItem(R.id.share).setVisible(flight != null);
        menu.findItem(R.id.delete).setVisible(flight != null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.flight_tracker_flight_detail_fragment,
                container, false);

        // The restored flight is not drawn here; the menu is only invalidated so that share and
        // delete can reappear.
        if (savedInstanceState != null) {
            flight = savedInstanceState.getParcelable(KEY_FLIGHT);
            getActivity().invalidateOptionsMenu();
        }

        findViews();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // The status card's timer is stopped before the view is torn down.
        flightStatusCard.stopTimerIfRunning();

        super.onDestroyView();
    }

    public void onEnterTransitionDone() {
        flightStatusCard.showDetailsAfterTransition();
    }

    public void onEnterTransitionStart() {
        flightStatusCard.hideDetailsForTransition();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Captured before the assignment, so repeat calls through getMap on an existing map do not
        // run refreshMap again.
        boolean isNewMap = map == null;

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The style is applied only while the fragment is attached to an activity.
            ServiceLocator.get(MapStyleApplier.class)
                    .applyFlightDarkOrLightStyle(activity, googleMap);
        }

        map = googleMap;

        if (mapListener != null) {
            mapListener.onMapAvailable(googleMap);
        }

        if (isNewMap) {
            refreshMap();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.share) {
            StatusTracker.onShareFlight("details");
            TripShareIntents.shareFlightStats((BaseActivity) getActivity(), flight);
            return true;
        } else if (itemId == R.id.delete) {
            StatusTracker.onDeleteFlight();
            // The delete runs only from the positive button of the queued confirmation dialog;
            // cancel does nothing.
            addPendingAction(() -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(R.string.FLIGHT_TRACKER_DELETE_FLIGHT_DIALOG_CONFIRM);
                builder.setNegativeButton(R.string.CANCEL, null);
                builder.setPositiveButton(R.string.DELETE, (dialog, which) -> onDeleteFlightTrackerConfirmed());
                builder.show();
            });
            return true;
        } else if (itemId == R.id.info) {
            showDisclaimer();
            return true;
        } else if (itemId == R.id.refresh) {
            refreshFlights();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRefresh() {
        refreshFlights();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_FLIGHT, flight);
        super.onSaveInstanceState(outState);
    }

    /**
     * The renderer gets the new flight before the redraw so markers match it; this needs an
     * attached BaseActivity for the menu refresh.
     */
    public void setFlight(FlightTrackerResponse flight) {
        this.flight = flight;

        if (mapDelegate != null) {
            mapDelegate.setFlight(flight);
        }

        drawFlightDetails();
        getBaseActivity().invalidateOptionsMenu();
    }

    public void setupHeaderForExitTransition() {
        flightStatusCard.hideDetailsForTransition();
    }
}
