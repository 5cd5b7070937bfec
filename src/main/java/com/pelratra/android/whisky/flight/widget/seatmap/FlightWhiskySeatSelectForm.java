/*
 * Walks the user through seat choice one flight segment at a time, and within each segment one
 * traveler at a time. Navigation state is four indices (step, leg, segment, traveler) plus
 * isConfirmShown. handleNextClick and handleBackClick change that state, then configureUi redraws
 * the seat map, traveler labels, nav buttons and step list from it. Seat picks from seatMapView
 * are recorded in the current StepState and then advance like a Next tap. initialize must run
 * before any navigation, because travelers and legs are dereferenced without guards. State is
 * saved as a SavedState inside a Bundle and redrawn on restore.
 */
package com.pelratra.android.whisky.flight.widget.seatmap;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.core.l.DebugSettings;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.ErrorHandlers;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.o.ParcelUtils;
import com.pelratra.android.core.o.SpinnerAdapters;
import com.pelratra.android.whisky.common.model.WhiskyGson;
import com.pelratra.android.whisky.common.model.WhiskyType;
import com.pelratra.android.whisky.common.model.api.WhiskyTraveler;
import com.pelratra.android.whisky.common.widget.WhiskyFormComponent;
import com.pelratra.android.whisky.common.widget.WhiskyValidationException;
import com.pelratra.android.whisky.common.widget.payment.WhiskyContactForm;
import com.pelratra.android.whisky.flight.WhiskyPaymentWidget;
import com.pelratra.android.whisky.flight.model.api.FlightTripInfoLeg;
import com.pelratra.android.whisky.flight.model.api.FlightTripInfoSegment;
import com.pelratra.android.whisky.flight.model.api.seatmap.SeatMapLeg;
import com.pelratra.android.whisky.flight.model.api.seatmap.SeatMapRow;
import com.pelratra.android.whisky.flight.model.api.seatmap.SeatMapSeat;
import com.pelratra.android.whisky.flight.model.api.seatmap.WhiskySeatMap;
import com.pelratra.android.whisky.flight.model.api.seatmap.WhiskySeatMapResponse;
import com.pelratra.android.whisky.flight.widget.seatmap.seatmapview.FlightWhiskySeatMapView;
import com.pelratra.android.whisky.flight.widget.seatmap.seatmapview.SeatSelection;

import io.c.q;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Form container containing seatmap plus general "title: selection" info.
 */
public class FlightWhiskySeatSelectForm extends LinearLayout implements WhiskyFormComponent, WhiskyContactForm {

    /**
     * Bundle key for the SavedState returned by onSaveInstanceState; onRestoreInstanceState and
     * haveFieldsChanged read it back under the same key.
     */
    private static final String KEY_SAVED_STATE = "FlightWhiskySeatSelectForm.KEY_SAVED_STATE";
    private static final String TAG = FlightWhiskySeatSelectForm.class.getName();

    /**
     * Static accessor so the static nested SavedState can log under the outer class tag.
     */
    static String getLogTag() {
        return TAG;
    }

    /**
     * Assigned in enableEvents and used by most configure methods; it receives the current
     * segment, filters and the shared seat map.
     */
    private FlightWhiskySeatMapView seatMapView;

    /**
     * currentLegIndex and currentSegmentIndex index both legs and seatMap.getLegs().
     * currentStepIndex is the flat index into stepStates, counting segments leg by leg: with legs
     * of 2 and 1 segments, leg 1 segment 0 is step 2.
     */
    private int currentTravelerIndex, currentLegIndex, currentSegmentIndex;
    private int currentStepIndex;
    /**
     * Mirror the spinner choice; they are pushed to seatMapView.setFilters and saved with the
     * state.
     */
    private boolean filterFreeSeats, filterGroupSeats;

    private WhiskySeatMapResponse seatMap;
    private List<WhiskyTraveler> travelers;
    /**
     * Keys are seatmap keys that WhiskyPaymentWidget splits into segment id and seat name. This
     * class only reads, counts and clears the map; it hands the same map object to
     * seatMapView.initialize.
     */
    private Map<String, WhiskyTraveler> segmentSeatTravelerMap = new HashMap<>();
    private List<FlightTripInfoLeg> legs;

    /**
     * One StepState per flight segment, built by initializeStepsStates. StepsAdapter is created
     * over this list, and configureStepStates flips each step's seatSelectionEnabled flag.
     */
    private List<StepState> stepStates = new ArrayList<>();

    private StepsAdapter stepsAdapter;

    /**
     * Every subscription made here or through addSubscription is added to this container;
     * onDetachedFromWindow calls a() on it.
     */
    private io.c.b.a_2 subscriptions = new io.c.b.a_2();

    /**
     * These feed the public getters. configureFlightInfo emits the shown segment and the position
     * counts; handleNextClick emits TRUE when the user finishes.
     */
    private io.c.k.d_2<FlightTripInfoSegment> segmentSelectedSubject = io.c.k.b_2.a();
    private io.c.k.d_2<FlightNumChange> flightCountSubject = io.c.k.b_2.a();
    private io.c.k.d_2<Boolean> doneClickedSubject = io.c.k.b_2.a();
    /**
     * True while the current segment is in its confirm stage. In that stage Next shows the chosen
     * seats for the segment, and the following tap moves to the next segment rather than the next
     * traveler.
     */
    private boolean isConfirmShown;

    public FlightWhiskySeatSelectForm(Context context) {
        super(context);
        init();
    }

    public FlightWhiskySeatSelectForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlightWhiskySeatSelectForm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * attachToRoot is true, so the layout's children become children of this view; enableEvents
     * must come after this because it looks those children up.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.flight_seat_select_form, this, true);
        setOrientation(VERTICAL);
        enableEvents();
    }

    private void enableEvents() {
        seatMapView = (FlightWhiskySeatMapView) findViewById(R.id.seatMapView);

        // The prevStep stream passes through f(300, MILLISECONDS) before reaching handleBackClick;
        // errors go to ErrorHandlers.logExceptions rather than terminating the chain.
        addSubscription(com.a.a.b.a_2.a(findViewById(R.id.prevStep))
                .f(300L, TimeUnit.MILLISECONDS)
                .a(o -> handleBackClick(o), ErrorHandlers.logExceptions()));

        addSubscription(com.a.a.b.a_2.a(findViewById(R.id.nextStep))
                .f(300L, TimeUnit.MILLISECONDS)
                .a(o -> handleNextClick(o), ErrorHandlers.logExceptions()));

        // Each seat the map view emits goes to handleSeatSelected.
        addSubscription(seatMapView.getSeatSelections()
                .a(seatSelection -> handleSeatSelected(seatSelection), ErrorHandlers.logExceptions()));

    }

    /**
     * Builds the filter spinner once: an existing adapter means it is already configured, so
     * repeated configureUi calls add no second subscription. The options are all (0), no fee (1)
     * and grouped (2), where grouped exists only for more than one traveler.
     */
    private void configureFilterSpinner() {
        Spinner spinner = (Spinner) findViewById(R.id.seatTypeSelector);
        if (spinner.getAdapter() != null) {
            return;
        }
        List<String> optionList = new ArrayList<>();
        optionList.add(getResources().getString(R.string.FLIGHT_WHISKY_SEAT_FILTER_ALL));
        optionList.add(getResources().getString(R.string.FLIGHT_WHISKY_SEAT_FILTER_NOFEE));
        if (travelers.size() > 1) {
            optionList.add(getResources().getString(R.string.FLIGHT_WHISKY_SEAT_FILTER_GROUPED));
        }
        spinner.setAdapter(SpinnerAdapters.createAdapter(getContext(), optionList));
        // Each value the stream emits is treated as an option position. 1 filters to free seats, 2
        // to grouped seats, and anything else clears both filters before they are sent to the map
        // view.
        addSubscription(com.a.a.c.d_2.a(spinner).a(option -> {
            switch (option) {
                case 1:
                    filterFreeSeats = true;
                    filterGroupSeats = false;
                    break;
                case 2:
                    filterFreeSeats = false;
                    filterGroupSeats = true;
                    break;
                default:
                    filterFreeSeats = false;
                    filterGroupSeats = false;
            }
            seatMapView.setFilters(filterFreeSeats, filterGroupSeats);
        }, ErrorHandlers.logExceptions()));
    }

    // Saved State

    @Override
    public Parcelable onSaveInstanceState() {
        // The wrapping Bundle lets onRestoreInstanceState recognise its own state. The SavedState
        // captures the form's current field references.
        final Parcelable superState = super.onSaveInstanceState();
        final SavedState savedState = new SavedState(superState, this);
        final Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SAVED_STATE, savedState);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any non-Bundle state is ignored completely, including the superclass part.
        if (state instanceof Bundle) {
            final Parcelable wrappedState = ((Bundle) state).getParcelable(KEY_SAVED_STATE);
            final SavedState savedState = (SavedState) wrappedState;
            Parcelable superState = savedState.getSuperState();
            // Sets the form's class loader on a Bundle super state so parcelables nested in it can
            // be unparcelled.
            if (superState instanceof Bundle) {
                ((Bundle) superState).setClassLoader(getClass().getClassLoader());
            }
            super.onRestoreInstanceState(savedState.getSuperState());
            this.travelers = savedState.travelers;
            this.legs = savedState.legs;
            this.seatMap = savedState.seatMap;
            this.currentTravelerIndex = savedState.currentTravelerIndex;
            this.currentLegIndex = savedState.currentLegIndex;
            this.currentSegmentIndex = savedState.currentSegmentIndex;
            this.currentStepIndex = savedState.currentStepIndex;
            this.stepStates = savedState.stepStates;
            this.filterFreeSeats = savedState.filterFreeSeats;
            this.filterGroupSeats = savedState.filterGroupSeats;
            // Copied into a new HashMap so the form does not share the map object held by the
            // saved state.
            this.segmentSeatTravelerMap = new HashMap<>(savedState.segmentSeatTravelerMap);
            this.isConfirmShown = savedState.isConfirmShown;

            // Redraws from the restored indices; configureUi does nothing when the restored
            // travelers are null.
            configureUi();
        }
    }

    @Override
    public boolean haveFieldsChanged(Bundle savedState) {
        final SavedState savedData = savedState.getParcelable(KEY_SAVED_STATE);
        final Parcelable currentState = super.onSaveInstanceState();
        SavedState newData = new SavedState(currentState, this);
        return !savedData.equals(newData);
    }

    // Public methods

    public void initialize(List<WhiskyTraveler> flightTravelers, List<FlightTripInfoLeg> legs, WhiskySeatMapResponse flightSeatMap) {
        // Travelers go into a new ArrayList, so later changes to the caller's list are not seen;
        // legs and the seat map are kept as given.
        List<WhiskyTraveler> twc = new ArrayList<>();
        twc.addAll(flightTravelers);
        this.travelers = twc;
        this.legs = legs;
        this.seatMap = flightSeatMap;
        this.currentTravelerIndex = 0;
        this.currentLegIndex = 0;
        this.currentSegmentIndex = 0;
        this.currentStepIndex = 0;
        // Steps are built before configureUi, because configureSeats and configureStepStates index
        // stepStates by currentStepIndex.
        initializeStepsStates(flightTravelers, legs);
        configureUi();
    }

    /**
     * Initialisation is judged only by seatMap, so initialize with a null seat map still counts as
     * uninitialised.
     */
    public boolean isInitialized() {
        return seatMap != null;
    }

    /**
     * Indices, stepStates and isConfirmShown are left as they are; the next initialize resets the
     * indices and rebuilds the steps.
     */
    public void setUninitialized() {
        seatMap = null;
        segmentSeatTravelerMap.clear();
        travelers = null;
        legs = null;
    }
    /**
     * Returns the form's own copy of the travelers, which is null after setUninitialized.
     */
    public List<WhiskyTraveler> getFlightTravelersWithSeats() {
        return travelers;
    }

    /**
     * getMaxSeatSelectionCount dereferences seatMap, so call this only when initialised. Example:
     * 2 travelers and segments with 5 and 1 available seats give 2 + 1 = 3, so all seats are
     * selected when the map holds 3 entries.
     */
    public boolean isAllSeatsSelected() {
        return segmentSeatTravelerMap.size() == getMaxSeatSelectionCount();
    }

    public boolean isSomeSeatsSelected() {
        return segmentSeatTravelerMap.size() > 0;
    }

    /**
     * Each getter returns p() of its subject, so callers never get the subject itself.
     */
    public q<FlightTripInfoSegment> getFlightSegmentSelects() {
        return segmentSelectedSubject.p();
    }

    public q<FlightNumChange> getFlightNumChanges() {
        return flightCountSubject.p();
    }

    public q<Boolean> getDoneClicks() {
        return doneClickedSubject.p();
    }

    /**
     * Only resets the indices; there is no redraw and isConfirmShown keeps its value.
     */
    public void gotoFirstSegmentTraveler() {
        currentStepIndex = 0;
        currentLegIndex = 0;
        currentSegmentIndex = 0;
        currentTravelerIndex = 0;
    }

    // Private methods

    private void configureUi() {
        // travelers null means not initialised, so nothing is drawn. configureSeats also reaches
        // configureStepStates and configureNavButtons through configureSelectedTraveler, so those
        // two run twice per call.
        if (travelers != null) {
            configureFilterSpinner();
            configureSeats();
            configureFlightInfo();
            configureNavButtons();
            configureStepStates();
        }
    }

    private void configureFlightInfo() {
        // Nothing is emitted without legs or with a leg index past the end.
        if (legs == null || currentLegIndex >= legs.size()) {
            return;
        }
        FlightTripInfoLeg leg = legs.get(currentLegIndex);
        if (currentSegmentIndex < leg.getSegments().size()) {
            FlightTripInfoSegment tripInfo = leg.getSegments().get(currentSegmentIndex);
            segmentSelectedSubject.onNext(tripInfo);
        }
        // Emits leg index, leg count, segment index and the current leg's segment count. This
        // happens even when the segment index is past the end, where no segment was emitted.
        flightCountSubject.onNext(new FlightNumChange(currentLegIndex, legs.size(), currentSegmentIndex, legs.get(currentLegIndex).getSegments().size()));
    }

    private void configureCabinClass(WhiskySeatMap currentSegment) {
        TextView cabinClassTextView = (TextView) findViewById(R.id.cabinClass);
        // A null segment clears the cabin class label.
        String cabinClass = currentSegment == null ? null : currentSegment.getCabinClass();
        cabinClassTextView.setText(cabinClass);
    }

    private void configureSelectedTraveler(@Nullable String seatName, @Nullable String seatPrice) {
        if (travelers == null || travelers.isEmpty()) {
            return;
        }
        TextView travelerNameTextView = (TextView) findViewById(R.id.travelerName);
        // currentTravelerIndex is assumed to be within travelers here; the guard above only covers
        // null or empty.
        String travelerName = formatTravelerName(travelers.get(currentTravelerIndex));
        travelerNameTextView.setText(travelerName);

        TextView seatInfoTextView = (TextView) findViewById(R.id.seatInfo);
        // Shows name and price through the formatted string, the name alone when there is no
        // price, or clears the text when there is no name.
        if (seatName != null && seatPrice != null) {
            seatInfoTextView.setText(getResources().getString(R.string.FLIGHT_WHISKY_SEAT_TRAVELER_SEATINFO, seatName, seatPrice));
        } else if (seatName != null) {
            seatInfoTextView.setText(seatName);
        } else {
            seatInfoTextView.setText(null);
        }

        // Stores what is shown in the current step's slot for this traveler, so the step list and
        // a later return to this traveler show the same seat.
        stepStates.get(currentStepIndex).addSeatInfo(currentTravelerIndex, travelerName, seatName, seatPrice);

        configureTravelerIndicator();
        configureStepStates();
        configureNavButtons();
    }

    private void configureTravelerIndicator() {
        ViewGroup indicatorContainer = (ViewGroup) findViewById(R.id.travelerIndicatorContainer);
        // Dots are rebuilt on each call, one per traveler, with the active layout at
        // currentTravelerIndex.
        if (travelers.size() > 1) {
            indicatorContainer.removeAllViews();
            for (int i = 0; i < travelers.size(); i++) {
                int layoutId = i == currentTravelerIndex
                        ? R.layout.flight_whisky_progress_dot_active
                        : R.layout.flight_whisky_progress_dot_inactive;
                inflate(getContext(), layoutId, indicatorContainer);
            }
        } else {
            // hidden unless there's multiple travelers
            indicatorContainer.setVisibility(GONE);
        }
    }

    private void configureNavButtons() {
        // The first position is leg 0, segment 0, traveler 0; there Back is INVISIBLE, so it keeps
        // its space in the layout.
        boolean isFirstStep = currentLegIndex == 0 && currentSegmentIndex == 0 && currentTravelerIndex == 0;
        boolean isShowDone = isShowDone();
        findViewById(R.id.prevStep).setVisibility(isFirstStep ? View.INVISIBLE : View.VISIBLE);
        TextView nextStep = (TextView) findViewById(R.id.nextStep);
        nextStep.setText(isShowDone ? R.string.FLIGHT_WHISKY_DIALOG_DONE : R.string.FLIGHT_WHISKY_DIALOG_NEXT);
        // In the confirm or done state the button text becomes the confirm string with the
        // segment's seats, for example "12A,12B"; with no seats the Done or Next text stays.
        if (isShowConfirm() || isShowDone) {
            StringBuilder seatInfo = getSeatListForCurrentSegment();

            if (seatInfo.length() > 0) {
                String nextConfirm = getResources().getString(R.string.FLIGHT_WHISKY_DIALOG_CONFIRM_INFO, seatInfo.toString());
                nextStep.setText(nextConfirm);
            }
            // Automatically jump to next step if confirm is shown but no seats are selected.
          else if (isShowDone == false) {
                // Skips an empty confirm stage: handleNextClick advances and calls configureUi,
                // which re-enters this method for the new position.
                handleNextClick(null);
            }
        }
    }

    /**
     * Keeps only keys for the current segment id and joins their seat names with commas and no
     * spaces. The order follows HashMap key iteration, not seat order.
     */
    private StringBuilder getSeatListForCurrentSegment() {
        String segmentId = getCurrentSegmentId();
        StringBuilder seatInfo = new StringBuilder();
        for (String seatKey : segmentSeatTravelerMap.keySet()) {
            if (WhiskyPaymentWidget.isSegmentForSeatmapKey(seatKey, segmentId)) {
                String seatName = WhiskyPaymentWidget.getSeatNameFromSeatmapKey(seatKey);
                if (seatName != null) {
                    if (seatInfo.length() > 0) {
                        seatInfo.append(',');
                    }
                    seatInfo.append(seatName);
                }
            }
        }
        return seatInfo;
    }

    private boolean isShowDone() {
        // && binds tighter than ||, so a missing seat map alone means Done. Otherwise it must be
        // the last step and last traveler, with the confirm already shown or no seats in the
        // segment. Example: last step, last traveler, seats chosen, confirm not yet shown gives
        // false, so Next shows the confirm first.
        boolean isLastStepAndTraveler = (currentStepIndex == stepStates.size() - 1) && (currentTravelerIndex == travelers.size() - 1);
        return seatMap == null || (isConfirmShown || getSeatListForCurrentSegment().length() == 0) && isLastStepAndTraveler;
    }

    private boolean isShowConfirm() {
        // The confirm stage appears only at the last traveler of a segment.
        return seatMap != null && isConfirmShown && currentTravelerIndex == travelers.size() - 1;
    }

    @Nullable
    private String getConfirmSeatsMsg() {
        if (currentTravelerIndex != travelers.size() - 1) {
            return null;
        }
        return null;
    }

    private void configureSeats() {
        // With no steps (no segments in legs) nothing is drawn.
        if (stepStates.isEmpty()) {
            return;
        }
        WhiskySeatMap currentSegment = getCurrentSeatmap();
        configureCabinClass(currentSegment);
        // Indices that do not fit the step data raise an exception carrying a Gson dump of
        // stepStates.
        if (currentStepIndex >= stepStates.size() ||
                currentTravelerIndex >= stepStates.get(currentStepIndex).seatInfos.length) {
            throw new IllegalStateException("Invalid index; stepIndex:" + currentStepIndex
                    + " travelerIndex:" + currentTravelerIndex
                    + " stepStates: " + new com.google.gson.Gson().toJson(stepStates));
        }
        // Brings back the seat already shown for this traveler in this step.
        final StepSeatInfo stepSeatInfo = stepStates.get(currentStepIndex).seatInfos[currentTravelerIndex];
        configureSelectedTraveler(
            stepSeatInfo.seatNumber,
            stepSeatInfo.seatDescription
        );

        // The segment may be null here; the map view gets the shared selection map and the current
        // traveler.
        seatMapView.initialize(currentSegment, currentTravelerIndex, getCurrentSegmentId(), segmentSeatTravelerMap, travelers);
    }

    private void configureStepStates() {
        // Only layouts that contain the step list use it, and there it replaces the
        // single-traveler layout.
        final RecyclerView stepsLayout = (RecyclerView) findViewById(R.id.seatStepsLayout);
        if (stepsLayout != null) {
            findViewById(R.id.seatTravelerLayout).setVisibility(GONE);
            stepsLayout.setVisibility(VISIBLE);

            for (int i = 0; i < stepStates.size(); i++) {
                // Only the current step accepts seat selection.
                stepStates.get(i).seatSelectionEnabled = (i == currentStepIndex);
            }
            stepStates.get(currentStepIndex).selectSeat(currentTravelerIndex);

            // The adapter is created once over stepStates; later calls only notify it.
            if (stepsLayout.getAdapter() == null) {
                stepsLayout.setLayoutManager(new LinearLayoutManager(getContext()));
                stepsLayout.addItemDecoration(new StepItemDecoration(getContext()));
                stepsAdapter = new StepsAdapter(stepStates);
                stepsLayout.setAdapter(stepsAdapter);
            } else { // needed to update
                stepsAdapter.notifyDataSetChanged();
            }
            final LinearLayoutManager layoutManager = (LinearLayoutManager) stepsLayout.getLayoutManager();
            int firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
            // The list scrolls only when the current step is not fully visible; the find methods
            // return -1 when no item is fully visible, which forces a scroll.
            if (this.currentStepIndex < firstVisible || this.currentStepIndex > lastVisible) {
                stepsLayout.scrollToPosition(this.currentStepIndex);
            }

        }
    }

    @Nullable
    private WhiskySeatMap getCurrentSeatmap() {
        // Returns null for a missing seat map or for indices past the seat map's own legs or
        // segments, logged in debug. These are checked against seatMap, not against legs, which is
        // a separate list.
        if (seatMap == null) {
            return null;
        }
        if (currentLegIndex >= seatMap.getLegs().size()) {
            String message = "Invalid #legs " + seatMap.getLegs().size() + " but currentLegIndex is " + currentLegIndex;
            Logger.debug(TAG, message);
            return null;
        }
        SeatMapLeg leg = seatMap.getLegs().get(currentLegIndex);
        if (currentSegmentIndex >= leg.getSegments().size()) {
            String message = "Invalid #segments " + leg.getSegments().size() + " but currentSegmentIndex is " + currentSegmentIndex;
            Logger.debug(TAG, message);
            return null;
        }
        return leg.getSegments().get(currentSegmentIndex);
    }

    private String formatTravelerName(WhiskyTraveler traveler) {
        return getContext().getString(R.string.FLIGHT_WHISKY_SEAT_TRAVELER_NAME, traveler.getFirstName(), traveler.getLastName());
    }

    private void handleSeatSelected(SeatSelection seatSelection) {
        // The price is formatted only when the selection carries one.
        String price = seatSelection.getSeatPrice() == null ? null : WhiskyPaymentWidget.getFormattedSeatPrice(getContext(), seatSelection.getSeatPrice());

        // The seat text is applied to the traveler who picked it. Picking a seat while no confirm
        // is pending then moves on the same way a Next tap would.
        configureSelectedTraveler(seatSelection.getSeatName(), price);
        // Auto-advance happens only when no confirm is pending.
        if (isConfirmShown == false && seatSelection != null) {
            handleNextClick(null);
        }
    }

    private void handleBackClick(Object o) {
        // Going back always leaves any confirm stage.
        isConfirmShown = false;

        // Within a segment that has a seat map, Back steps to the previous traveler. A segment
        // with no seat map is left whole.
        if (getCurrentSeatmap() != null) {
            if (--currentTravelerIndex >= 0) {
                configureUi();
                return;
            }
        }

        // Moving to an earlier segment lands on its last traveler.
        currentTravelerIndex = travelers.size() - 1;

        // Underflow moves to the last segment of the previous leg. At the very start everything
        // returns to zero. Example with 2 travelers at leg 0, segment 1, traveler 0: traveler
        // becomes -1, then 1, the segment becomes 0 and the step becomes 0.
        if (--currentSegmentIndex < 0) {
            if (--currentLegIndex < 0) {
                currentLegIndex = 0;
                currentTravelerIndex = 0;
                currentSegmentIndex = 0;
            } else {
                currentSegmentIndex = legs.get(currentLegIndex).getSegments().size() - 1;
            }
        }

        // The step index follows the segment move and never drops below 0.
        if (--currentStepIndex < 0) {
            currentStepIndex = 0;
        }

        // The earlier segment reopens in its confirm stage if it already has seats.
        isConfirmShown = isLastTraveler() && getSeatListForCurrentSegment().length() > 0;

        configureUi();

    }

    private void handleNextClick(Object o) {
        // True only for the last traveler of the last segment of the last leg.
        boolean isLastSegment = (isLastTraveler() && currentLegIndex == legs.size() - 1 && currentSegmentIndex == legs.get(currentLegIndex).getSegments().size() - 1);
        // At the very end, a tap while the confirm is shown finishes the flow.
        if (isShowConfirm() && isLastSegment && isLastTraveler()) {
            doneClickedSubject.onNext(Boolean.TRUE);
            return;
        }

        // Also finishes whenever the Done state holds, for example when there is no seat map.
        if (isShowDone()) {
            doneClickedSubject.onNext(Boolean.TRUE);
            return;
        }

        // With a seat map, Next moves to the next traveler in the same segment; without one the
        // segment is left at once.
        if (getCurrentSeatmap() != null) {
            if (++currentTravelerIndex < travelers.size()) {
                configureUi();
                return;
            }
        }

        // Pulls the index back after the overflow, so the confirm stage runs at the last traveler.
        currentTravelerIndex = travelers.size() - 1;

        // The first pass beyond the last traveler enters the confirm stage if the segment has
        // seats; the next tap takes the else branch and moves on.
        if (!isConfirmShown && getSeatListForCurrentSegment().length() > 0) {
            isConfirmShown = true;
        } else {
            currentStepIndex++;

            FlightTripInfoLeg leg = legs.get(currentLegIndex);
            // Overflow moves to the next leg. Past the last leg, the indices are pulled back to
            // the final segment and the step increment is undone, so the position stays put.
            // Example with legs of 2 and 1 segments: from leg 0, segment 1, the next position is
            // leg 1, segment 0, step 2.
            if (++currentSegmentIndex >= leg.getSegments().size()) {
                if (++currentLegIndex >= legs.size()) {
                    currentLegIndex = legs.size() - 1;
                    // leg was read before the leg index moved, so here it is the last leg.
                    currentSegmentIndex = leg.getSegments().size() - 1;
                    currentStepIndex--;
                } else {
                    currentSegmentIndex = 0;
                    currentTravelerIndex = 0;
                }
            } else {
                currentTravelerIndex = 0;
            }
            // The new segment starts in its confirm stage only if its current traveler is the last
            // one and seats exist.
            isConfirmShown = isLastTraveler() && getSeatListForCurrentSegment().length() > 0;
        }

        configureUi();
    }

    private boolean isLastTraveler() {
        return currentTravelerIndex == travelers.size() - 1;
    }

    @Override
    public void validate(boolean finalValidation) throws WhiskyValidationException {
    }

    @Override
    protected void onDetachedFromWindow() {
        // Runs before the superclass detach.
        subscriptions.a();
        super.onDetachedFromWindow();
    }

    /**
     * Public, so callers can tie their own subscriptions to the same container as the form's.
     */
    public void addSubscription(io.c.b.b_2 s) {
        subscriptions.a(s);
    }

    private String getCurrentSegmentId() {
        // Empty when no seat map covers the current indices.
        if (getCurrentSeatmap() == null) {
            return "";
        }
        return seatMap.getLegs().get(currentLegIndex).getSegments().get(currentSegmentIndex).getId();
    }

    /**
     * Each segment with rows counts its available seats, capped at the number of travelers; the
     * two breaks stop scanning once the cap is reached. Example: 3 travelers with segments
     * offering 10 and 2 free seats give 3 + 2 = 5.
     */
    private int getMaxSeatSelectionCount() {
        int count = 0;
        for (SeatMapLeg leg : seatMap.getLegs()) {
            for (WhiskySeatMap segment : leg.getSegments()) {
                if (CollectionUtils.isEmpty(segment.getRows())) {
                    continue;
                }
                int segCount = 0;
                for (SeatMapRow row : segment.getRows()) {
                    for (SeatMapSeat seat : row.getSeats()) {
                        if (WhiskyPaymentWidget.isSeatAvailable(seat)) {
                            segCount++;
                        }
                        if (segCount >= travelers.size()) {
                            break;
                        }
                    }
                    if (segCount >= travelers.size()) {
                        break;
                    }
                }
                count += segCount;
            }
        }
        return count;
    }

    /**
     * Extract steps information
     */
    private void initializeStepsStates(List<WhiskyTraveler> flightTravelers, List<FlightTripInfoLeg> legs) {
        // Steps follow navigation order: legs in sequence, then segments within each leg.
        stepStates.clear();
        int legIndex = 0;
        for (FlightTripInfoLeg leg : legs) {
            int segmentIndex = 0;
            for (FlightTripInfoSegment segment : leg.getSegments()) {
                // The post-increment passes the current segment index, then advances it.
                StepState step = new StepState(getContext(), segment, flightTravelers, legIndex, segmentIndex++);
                stepStates.add(step);
            }
            legIndex++;
        }
        // Only the first step starts enabled for seat selection.
        if (!stepStates.isEmpty()) {
            stepStates.get(0).seatSelectionEnabled = true;
        }
    }

    @Nullable
    @Override
    public String getInvalidFields() {
        return null;
    }

    // Classes

    private static class SavedState extends BaseSavedState {
        /**
         * Unparcelling goes through the Parcel constructor.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private final List<WhiskyTraveler> travelers;
        private final List<FlightTripInfoLeg> legs;
        private final int currentTravelerIndex;
        private final int currentLegIndex;
        private final int currentSegmentIndex;
        private final boolean filterFreeSeats;
        private final boolean filterGroupSeats;
        private final Map<String, WhiskyTraveler> segmentSeatTravelerMap;
        private final int currentStepIndex;
        private final List<StepState> stepStates;
        private final boolean isConfirmShown;
        private final WhiskySeatMapResponse seatMap;

        /**
         * Stores references to the form's objects, not copies.
         */
        private SavedState(Parcelable superState, FlightWhiskySeatSelectForm form) {
            super(superState);

            this.travelers = form.travelers;
            this.legs = form.legs;
            this.seatMap = form.seatMap;
            this.currentTravelerIndex = form.currentTravelerIndex;
            this.currentLegIndex = form.currentLegIndex;
            this.currentSegmentIndex = form.currentSegmentIndex;
            this.filterFreeSeats = form.filterFreeSeats;
            this.filterGroupSeats = form.filterGroupSeats;
            this.segmentSeatTravelerMap = form.segmentSeatTravelerMap;
            this.currentStepIndex = form.currentStepIndex;
            this.stepStates = form.stepStates;
            this.isConfirmShown = form.isConfirmShown;
        }

        /**
         * The read order must match writeToParcel field for field.
         */
        private SavedState(Parcel in) {
            super(in);

            this.travelers = in.createTypedArrayList(WhiskyTraveler.CREATOR);
            this.legs = in.createTypedArrayList(FlightTripInfoLeg.CREATOR);
            this.currentTravelerIndex = ParcelUtils.readInteger(in);
            this.currentLegIndex = ParcelUtils.readInteger(in);
            this.currentSegmentIndex = ParcelUtils.readInteger(in);
            this.filterFreeSeats = ParcelUtils.readBoolean(in);
            this.filterGroupSeats = ParcelUtils.readBoolean(in);
            this.segmentSeatTravelerMap = ParcelUtils.createTypedStringHashMap(in, WhiskyTraveler.CREATOR);
            this.currentStepIndex = ParcelUtils.readInteger(in);
            this.stepStates = in.createTypedArrayList(StepState.CREATOR);
            this.isConfirmShown = ParcelUtils.readBoolean(in);
            this.seatMap = ParcelUtils.readCompressedType(WhiskyGson.getWhiskyGson(WhiskyType.FLIGHT), in, WhiskySeatMapResponse.class);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // The Parcel data size is logged before and after writing, only in debug builds.
            DebugSettings s = org.koin.d.a_2.a(DebugSettings.class);
            if (s.isDebugBuild()) {
                Logger.debug(getLogTag(), "SavedData before size: " + out.dataSize());
            }
            out.writeTypedList(this.travelers);
            out.writeTypedList(this.legs);
            ParcelUtils.writeInteger(out, this.currentTravelerIndex);
            ParcelUtils.writeInteger(out, this.currentLegIndex);
            ParcelUtils.writeInteger(out, this.currentSegmentIndex);
            ParcelUtils.writeBoolean(out, this.filterFreeSeats);
            ParcelUtils.writeBoolean(out, this.filterGroupSeats);
            ParcelUtils.writeTypedStringMap(out, this.segmentSeatTravelerMap, flags);
            ParcelUtils.writeInteger(out, this.currentStepIndex);
            out.writeTypedList(this.stepStates);
            ParcelUtils.writeBoolean(out, this.isConfirmShown);
            // The seat map is written last with the flight Gson through ParcelUtils, matching the
            // final read in the Parcel constructor.
            ParcelUtils.writeCompressedType(WhiskyGson.getWhiskyGson(WhiskyType.FLIGHT), out, this.seatMap);
            if (s.isDebugBuild()) {
                Logger.debug(getLogTag(), "SavedData after size: " + out.dataSize());
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }

            // Any object that is not a SavedState makes this cast throw ClassCastException.
            SavedState other = (SavedState) obj;

            // Equality is decided by the key sets of segmentSeatTravelerMap alone: same size and
            // every key present.
            if (segmentSeatTravelerMap.size() != other.segmentSeatTravelerMap.size()) {
                return false;
            }
            for (String key : segmentSeatTravelerMap.keySet()) {
                if (!other.segmentSeatTravelerMap.containsKey(key)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            // The hash combines travelers, legs, seatMap and the selection map through HashUtils.
            int hash = HashUtils.hashCode(travelers);
            hash = HashUtils.updateHash(hash, legs);
            hash = HashUtils.updateHash(hash, seatMap);
            hash = HashUtils.updateHash(hash, segmentSeatTravelerMap);
            return hash;
        }
    }
}
