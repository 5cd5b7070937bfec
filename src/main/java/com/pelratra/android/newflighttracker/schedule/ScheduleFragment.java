/*
 * Shows the departure or arrival schedule for one airport, driven by a ScheduleViewModel that owns
 * all state. onCreateView binds the views, click handlers and an empty adapter. onActivityCreated
 * then builds the view model from the saved bundle and subscribes updateUi to its live state and
 * handleClosestAirportChange to its closest-airport lookups. User actions (airport picker,
 * departures/arrivals toggle, sort columns, retry, pull to refresh) only call the view model, and
 * the screen changes when the view model emits a new state. An airport picked in the picker
 * activity returns through onActivityResult, is stored with ScheduleStorage and is handed to the
 * view model.
 */
package com.pelratra.android.newflighttracker.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fullstory.FS;
import com.pelratra.android.AppResources;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.viewmodel.ViewModelDependencies;
import com.pelratra.android.newflighttracker.FlightTrackerSearchActivity;
import com.pelratra.android.newflighttracker.schedule.ScheduleViewModel.LoadState;
import com.pelratra.android.newflighttracker.schedule.ScheduleViewModel.State;
import com.pelratra.android.smarty.CurrentLocationConfig;
import com.pelratra.android.smarty.SmartyIntentBuilder;
import com.pelratra.android.smarty.SmartyKind;
import com.pelratra.android.smarty.SmartyResultIntents;
import com.pelratra.android.smarty.model.Airport;
import com.pelratra.android.smarty.model.SmartyResultAirport;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import locator.ServiceLocator;
import resources.ContextColors;
import app.smarty.lannenex.LannenexSmartyBundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScheduleFragment extends BaseFragment {

    /**
     * Holds the flights shown in the list and whether they are departures, passing both to each
     * ScheduleViewHolder along with the shared status-description cache.
     */
    private class ScheduleAdapter extends RecyclerView.Adapter<ScheduleViewHolder> {

        private List<FlightTrackerResponse> items;
        private boolean isDeparture;

        ScheduleAdapter(List<FlightTrackerResponse> items, boolean isDeparture) {
            this.items = items;
            this.isDeparture = isDeparture;
        }

        @Override
        public ScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutIds.flighttracker_search_schedule_item, parent, false);
            return new ScheduleViewHolder(inflate, StatusDescriptionCache.INSTANCE);
        }

        @Override
        public void onBindViewHolder(ScheduleViewHolder holder, int position) {
            holder.onBindViewHolder(items.get(position), isDeparture);
        }

        /**
         * Swaps in the new list reference and rebinds every row with notifyDataSetChanged, because
         * no per-item diff is computed.
         */
        void updateItems(List<FlightTrackerResponse> items, boolean isDeparture) {
            this.items = items;
            this.isDeparture = isDeparture;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so the adapter can be built or updated before any
            // flights exist.
            return items != null ? items.size() : 0;
        }
    }

    private static final String TAG = ScheduleFragment.class.getSimpleName();
    /**
     * Argument key for an initial airport code; it is read only on a fresh start, not when the
     * fragment is restored.
     */
    public static final String ARG_AIRPORT_CODE = "ScheduleFragment.ARG_AIRPORT_CODE";

    private ScheduleViewModel scheduleViewModel;

    private TextView airportTextView;
    private ImageView displayModeIcon;
    private TextView displayModeText;

    private View stateNothingWrapper;
    private View stateLoadingWrapper;
    private View stateResultsWrapper;
    private View stateZeroResultsWrapper;
    private View stateOfflineWrapper;
    private View stateErrorWrapper;
    private View settingsButton;

    private View sortHeader;
    private TextView sortTime;
    private TextView sortAirport;
    private TextView sortStatus;
    private TextView sortFlight;
    private SwipeRefreshLayout refresher;
    private RecyclerView recycler;
    private TextView zeroResultsText;
    private ImageView momondoLoadingView;

    /**
     * Assumes the host is a FlightTrackerSearchActivity; any other host makes this cast throw
     * ClassCastException.
     */
    private FlightTrackerSearchActivity castActivity() {
        return (FlightTrackerSearchActivity) getActivity();
    }

    private String constructAirportText(String airportCode, String cityDisplay) {
        // The city is passed first and the code second, matching the order of the format arguments
        // in the resource.
        return i18NUtils.getString(AppResources.StringResources.NAME_AND_PARENTHETICAL_CODE, cityDisplay, airportCode);
    }

    private void drawAirportLayout(String airportText) {
        if (airportText != null) {
            airportTextView.setText(airportText);
        } else {
            // A null airport text means no airport is known, so the not-found message is shown
            // instead.
            airportTextView.setText(AppResources.StringResources.FLIGHT_TRACKER_LOCATION_NOT_FOUND_OPTION_TWO);
        }
    }

    private void drawDisplayModeLayout(ScheduleTab scheduleTab) {
        FS.Resources_setImageResource(displayModeIcon, scheduleTab.displayTabIconId);
        displayModeText.setText(scheduleTab.displayTabLabelId);
    }

    private void drawSortHeader(List<FlightTrackerResponse> currentFlights, ScheduleSortOption resultsDisplay) {
        // The header is hidden when the list is null or empty, so sort controls never appear
        // without rows.
        if (!CollectionUtils.isEmpty(currentFlights)) {
            sortHeader.setVisibility(View.VISIBLE);

            ScheduleTab scheduleTab = resultsDisplay.getDisplayTab();
            // Time and airport column labels come from the tab, so they read as departure or
            // arrival columns.
            sortTime.setText(scheduleTab.timeSortLabelId);
            sortAirport.setText(scheduleTab.airportSortLabelId);

            // Each column asks the sort option for its arrow; columns that are not the active sort
            // get a null drawable, which clears any old arrow.
            updateDrawableForSortHeader(sortTime, getDrawableFor(resultsDisplay, ScheduleSortField.DATE_TIME));
            updateDrawableForSortHeader(sortAirport, getDrawableFor(resultsDisplay, ScheduleSortField.AIRPORT_CODE));
            updateDrawableForSortHeader(sortStatus, getDrawableFor(resultsDisplay, ScheduleSortField.STATUS));
            updateDrawableForSortHeader(sortFlight, getDrawableFor(resultsDisplay, ScheduleSortField.FLIGHT_NUMBER));
        } else {
            sortHeader.setVisibility(View.GONE);
        }
    }

    private Drawable getDrawableFor(ScheduleSortOption sortOption, ScheduleSortField dateTime) {
        int drawableId = sortOption.getSortOrderDrawableId(dateTime);
        // An id of 0 means the sort option has no arrow for this field, which is mapped to a null
        // drawable.
        if (drawableId == 0) {
            return null;
        }
        return ContextColors.getDrawable(getContext(), drawableId);
    }

    private void handleClosestAirportChange(ScheduleState closestAirportState) {
        // Only the three closest-airport state kinds are handled; any other ScheduleState is
        // ignored.
        if (closestAirportState instanceof ClosestAirportError) {
            handleClosestAirportError(((ClosestAirportError) closestAirportState).getError());
        } else if (closestAirportState instanceof ClosestAirportResult) {
            handleClosestAirportResponse(((ClosestAirportResult) closestAirportState).getAirport());
        } else if (closestAirportState instanceof ClosestAirportLoading) {
            airportTextView.setText(AppResources.StringResources.FLIGHT_TRACKER_LOCATING_YOU);
        }
    }

    private void handleClosestAirportError(Throwable error) {
        Logger.debug(TAG, "Could not get closest airport", error);
        // The error screen is shown only when no schedule data exists yet, so a failed lookup does
        // not hide results already loaded.
        scheduleViewModel.setErrorStateIfNoData();
    }

    private void handleClosestAirportResponse(Airport airport) {
        String airportCode = airport.getAirportCode();
        String airportText = constructAirportText(airportCode, airport.getCityDisplay());

        // Code and display text are set together so the airport row and the loaded schedule
        // describe the same airport.
        scheduleViewModel.setAirportCodeAndText(airportCode, airportText);
    }

    private boolean hasSettings() {
        // A detached fragment has no activity, so the check reports no settings screen.
        Context context = getActivity();
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = settingsIntent();
            // True only if some installed activity can handle the system settings intent.
            return intent.resolveActivity(packageManager) != null;
        }
        return false;
    }

    private void launchAirportSmarty() {
        Intent smartyIntent = new SmartyIntentBuilder(getActivity())
                .setSmartyKind(SmartyKind.AIRPORTS_WITHOUT_METRO_CODES_OR_RAIL_STATIONS)
                .setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
                .setLannenexDataBundle(((LannenexSmartyBundle) ServiceLocator.get(LannenexSmartyBundle.class)).fromFlightTrackerSearchBySchedule())
                .build();
        // The request code comes from an integer resource, and onActivityResult matches against
        // the same resource.
        startActivityForResult(smartyIntent, getIntResource(AppResources.IntegerIds.REQUEST_SMARTY_SCHEDULE));
    }

    private void notifyAdapter(State state) {
        // The comparator combines the chosen sort field and direction for the current tab.
        Comparator<FlightTrackerResponse> comparator = state.getResultsDisplay().getComparator(requireContext());

        List<FlightTrackerResponse> currentFlights = state.getCurrentFlights();
        if (currentFlights != null) {
            // Sorts the state's own list in place before handing that same list to the adapter.
            Collections.sort(currentFlights, comparator);
            ScheduleAdapter scheduleAdapter = (ScheduleAdapter) recycler.getAdapter();
            // A null flight list leaves the adapter unchanged. The adapter is the ScheduleAdapter
            // installed in onCreateView.
            scheduleAdapter.updateItems(currentFlights, state.getResultsDisplay().getDisplayTab().isDeparture());
        }
    }

    @NonNull
    private static Intent settingsIntent() {
        return new Intent(Settings.ACTION_SETTINGS);
    }

    private void sortByAirport() {
        scheduleViewModel.setSort(ScheduleSortField.AIRPORT_CODE);
    }

    private void sortByFlightNumber() {
        scheduleViewModel.setSort(ScheduleSortField.FLIGHT_NUMBER);
    }

    private void sortByFlightStatus() {
        scheduleViewModel.setSort(ScheduleSortField.STATUS);
    }

    private void sortByFlightTime() {
        scheduleViewModel.setSort(ScheduleSortField.DATE_TIME);
    }

    private void toggleDeparturesArrivals() {
        scheduleViewModel.toggleDeparturesArrivals();
    }

    /**
     * Visually represents the state of the sort header.
     */
    private void updateDrawableForSortHeader(TextView textView, Drawable sortDrawable) {
        // Only the end (right) slot is set; a null drawable removes the arrow from that column.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, sortDrawable, null);
        textView.requestLayout();
    }

    private void updateStateVisibility(View view, @NonNull LoadState currentState, LoadState activeState) {
        // The view is shown only when its own state equals the current one, so at most one wrapper
        // is visible.
        view.setVisibility(currentState == activeState ? View.VISIBLE : View.GONE);
    }

    private void updateUi(State state) {
        ScheduleTab displayTab = state.getResultsDisplay().getDisplayTab();

        drawAirportLayout(state.getAirportText());
        drawDisplayModeLayout(displayTab);

        // Only the wrapper of the current UI state is shown; all others are hidden.
        @NonNull LoadState uiState = state.getCurrentUiState();
        updateStateVisibility(stateNothingWrapper, uiState, LoadState.NOTHING);
        updateStateVisibility(stateLoadingWrapper, uiState, LoadState.LOADING);
        updateStateVisibility(stateResultsWrapper, uiState, LoadState.RESULTS);
        updateStateVisibility(stateZeroResultsWrapper, uiState, LoadState.ZERO_RESULTS);
        updateStateVisibility(stateOfflineWrapper, uiState, LoadState.OFFLINE);
        updateStateVisibility(stateErrorWrapper, uiState, LoadState.ERROR);

        // While offline, a departures or arrivals ERROR is rewritten to OFFLINE. Checking the view
        // model's current value first stops the same setter from running again each time the
        // resulting state is emitted.
        if (getActivity() != null && networkStateManager.isDeviceOffline()) {
            if (state.getDeparturesState() == LoadState.ERROR && scheduleViewModel.getCurrentState().getDeparturesState() != LoadState.OFFLINE) {
                scheduleViewModel.setDeparturesState(LoadState.OFFLINE);
            }
            if (state.getArrivalsState() == LoadState.ERROR && scheduleViewModel.getCurrentState().getArrivalsState() != LoadState.OFFLINE) {
                scheduleViewModel.setArrivalsState(LoadState.OFFLINE);
            }
        }

        if (buildConfigHelper.isMomondo()) {
            if (uiState == LoadState.LOADING) {
                // The momondo loading view's drawable is assumed to be an AnimationDrawable; it
                // runs only while the state is LOADING.
                AnimationDrawable animationDrawable = (AnimationDrawable) momondoLoadingView.getDrawable();
                animationDrawable.start();
            } else {
                AnimationDrawable animationDrawable = (AnimationDrawable) momondoLoadingView.getDrawable();
                animationDrawable.stop();
            }
        }

        if (state.getCurrentUiState() == LoadState.RESULTS) {
            // Pull to refresh is re-enabled here after the refresh listener disabled it, so a new
            // refresh is possible only once results arrive.
            refresher.setEnabled(true);
            drawSortHeader(state.getCurrentFlights(), state.getResultsDisplay());
            notifyAdapter(state);
        } else if (state.getCurrentUiState() == LoadState.ZERO_RESULTS) {
            // Without an airport code, the generic "select an airport" text is used; with one, the
            // tab-specific message is formatted with that code.
            String message = getString(AppResources.StringResources.FLIGHT_TRACKER_SELECT_AN_AIRPORT);
            if (state.getAirportCode() != null) {
                message = getString(displayTab.zeroResultsId, state.getAirportCode());
            }
            zeroResultsText.setText(message);
        } else if (state.getCurrentUiState() == LoadState.OFFLINE) {
            // The settings button is shown only when a settings activity exists to open.
            int offlineVisibility = hasSettings() ? View.VISIBLE : View.GONE;
            settingsButton.setVisibility(offlineVisibility);
        }

        // While this argument is true, every state emission that has at least one departure starts
        // tracking the first departure in the list.
        if (getArguments().getBoolean("FlightTrackerSearchActivity.KEY_OPEN_FIRST_FLIGHT")) {
            if (state.getDepartures() != null && !state.getDepartures().isEmpty()) {
                castActivity().startTrackingFlight(state.getDepartures().get(0));
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The factory receives the saved bundle, so a restored fragment gets back the state
        // written by onSaveInstanceState.
        ScheduleViewModelFactory factory = new ScheduleViewModelFactory(savedInstanceState, new ViewModelDependencies());
        scheduleViewModel = new ViewModelProvider(this, factory)
                .get(ScheduleViewModel.class);

        String argumentAirportCode = null;
        // The argument airport is used only on a fresh start, so a restored airport is not
        // overwritten.
        if (savedInstanceState == null && getArguments() != null) {
            argumentAirportCode = getArguments().getString(ARG_AIRPORT_CODE);
        }

        if (argumentAirportCode != null) {
            scheduleViewModel.setAirportCode(argumentAirportCode);
        }

        // Observers are bound to the view lifecycle, so updates stop when the view is destroyed
        // even if the fragment remains.
        scheduleViewModel.getLiveState().observe(getViewLifecycleOwner(), this::updateUi);
        scheduleViewModel.getLiveClosestAirport().observe(getViewLifecycleOwner(), this::handleClosestAirportChange);

        // A closest-airport lookup starts only when neither the arguments nor the restored state
        // gave an airport.
        if (scheduleViewModel.getCurrentState().getAirportCode() == null) {
            scheduleViewModel.lookupClosesAirport(requireContext());
        }

        // false lets the view model decide whether to refresh; the retry buttons and pull to
        // refresh pass true to force one.
        scheduleViewModel.refreshIfNeeded(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful picker result for this fragment's request code that carries a picked
        // item is handled.
        if (requestCode == getIntResource(AppResources.IntegerIds.REQUEST_SMARTY_SCHEDULE) &&
                resultCode == Activity.RESULT_OK && data != null && SmartyResultIntents.hasSmartyItem(data)) {
            String oldAirportCode = scheduleViewModel.getCurrentState().getAirportCode();
            // The picker was opened for airports only, so the item is cast to an airport result.
            SmartyResultAirport smartyItem = (SmartyResultAirport) SmartyResultIntents.getSmartyItem(data);
            String newAirportCode = smartyItem.getAirportCode();
            String newAirportText = constructAirportText(newAirportCode, smartyItem.getLocalizedCityName());

            // Choosing the airport that is already shown changes nothing, which avoids a needless
            // store write and view model update.
            if (!StringUtils.eq(newAirportCode, oldAirportCode)) {
                ScheduleStorage.readSmartyAirport(getActivity(), smartyItem);
                scheduleViewModel.setAirportCodeAndText(newAirportCode, newAirportText);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutIds.flighttracker_search_schedule_fragment, container, false);
        airportTextView = (TextView) view.findViewById(AppResources.ViewIds.airportText);
        displayModeIcon = (ImageView) view.findViewById(AppResources.ViewIds.displayModeIcon);
        displayModeText = (TextView) view.findViewById(AppResources.ViewIds.displayModeText);

        stateNothingWrapper = view.findViewById(AppResources.ViewIds.stateNothing);
        stateLoadingWrapper = view.findViewById(AppResources.ViewIds.stateLoading);
        stateResultsWrapper = view.findViewById(AppResources.ViewIds.stateResults);
        stateZeroResultsWrapper = view.findViewById(AppResources.ViewIds.stateZeroResults);
        stateOfflineWrapper = view.findViewById(AppResources.ViewIds.stateOffline);
        settingsButton = view.findViewById(AppResources.ViewIds.settings);
        stateErrorWrapper = view.findViewById(AppResources.ViewIds.stateError);

        sortHeader = view.findViewById(AppResources.ViewIds.sortHeader);
        sortTime = (TextView) view.findViewById(AppResources.ViewIds.sortTime);
        sortAirport = (TextView) view.findViewById(AppResources.ViewIds.sortAirport);
        sortStatus = (TextView) view.findViewById(AppResources.ViewIds.sortStatus);
        sortFlight = (TextView) view.findViewById(AppResources.ViewIds.sortFlight);
        refresher = (SwipeRefreshLayout) view.findViewById(AppResources.ViewIds.refresher);
        recycler = (RecyclerView) view.findViewById(AppResources.ViewIds.recycler);
        zeroResultsText = (TextView) view.findViewById(AppResources.ViewIds.zeroResultsText);
        momondoLoadingView = (ImageView) view.findViewById(AppResources.ViewIds.loadingWheel);

        // The airport row opens the picker, and the display mode row switches between departures
        // and arrivals.
        view.findViewById(AppResources.ViewIds.airportRow).setOnClickListener(v -> launchAirportSmarty());

        view.findViewById(AppResources.ViewIds.displayModeRow).setOnClickListener(v -> toggleDeparturesArrivals());

        settingsButton.setOnClickListener(v -> startActivity(settingsIntent()));

        // Both retry buttons force a refresh, whatever the view model's own refresh check would
        // decide.
        view.findViewById(AppResources.ViewIds.offlineRetry).setOnClickListener(v -> scheduleViewModel.refreshIfNeeded(true));
        view.findViewById(AppResources.ViewIds.unexpectedRetry).setOnClickListener(v -> scheduleViewModel.refreshIfNeeded(true));

        // Each column wrapper selects its sort field; the view model decides the direction and
        // emits a new state.
        view.findViewById(AppResources.ViewIds.sortTimeWrapper).setOnClickListener(v -> sortByFlightTime());
        view.findViewById(AppResources.ViewIds.sortAirportWrapper).setOnClickListener(v -> sortByAirport());
        view.findViewById(AppResources.ViewIds.sortStatusWrapper).setOnClickListener(v -> sortByFlightStatus());
        view.findViewById(AppResources.ViewIds.sortFlightWrapper).setOnClickListener(v -> sortByFlightNumber());

        int[] colorSchemeResources = new int[]{
                ContextCompat.getColor(refresher.getContext(), AppResources.ColorResources.brand_primary)
        };
        refresher.setColorSchemeColors(colorSchemeResources);
        // The spinner is hidden at once and the control is disabled until updateUi sees RESULTS,
        // while the loading wrapper shows progress instead.
        refresher.setOnRefreshListener(() -> {
            refresher.setEnabled(false); // Don't allow more refreshes until this one is done
            refresher.setRefreshing(false); // Hide the refresh indicator
            scheduleViewModel.refreshIfNeeded(true);
        });

        // Starts empty and marked as arrivals until the first RESULTS state replaces both values.
        recycler.setAdapter(new ScheduleAdapter(new ArrayList<>(), false));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks on every resume without forcing, so returning to the screen can reload stale
        // data.
        scheduleViewModel.refreshIfNeeded(false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The view model writes its state into the bundle; the factory reads it back in
        // onActivityCreated.
        scheduleViewModel.writeTo(outState);
        super.onSaveInstanceState(outState);
    }
}
