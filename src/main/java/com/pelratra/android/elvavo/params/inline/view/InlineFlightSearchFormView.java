/*
 * A scrollable flight search form with two layouts. The one-way/round-trip layout has origin,
 * destination, dates, options and a search button; the multi-city layout has six fixed leg rows.
 * Taps on the form go through a delegate taken from the hosting context. That context must be both
 * a BaseActivity and an InlineFormHost, because it is cast to each and also owns the search-button
 * click subscriptions. The delegate pushes state back through updateUi and the single-purpose
 * update methods, which set texts, colors and visibility. The trip-type spinner reports each
 * selection to the delegate, and a flag marks selections made in code so that only user taps are
 * tracked. Switching to or from multi-city can fade rows in one after another.
 */
package com.pelratra.android.elvavo.params.inline.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pelratra.android.R;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.ui.tooling.view.OnLayoutCallback;
import com.pelratra.android.core.ui.tooling.view.RxViews;
import com.pelratra.android.core.util.I18NUtils;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.search.flight.data.model.CabinType;
import com.pelratra.android.search.flight.data.model.FareType;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg;
import com.pelratra.android.search.flight.data.model.TripType;
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;
import com.pelratra.android.elvavo.params.AbsFlightSearchParamsDelegate;
import com.pelratra.android.elvavo.params.inline.InlineFormHost;
import com.pelratra.android.elvavo.params.view.FlightSearchParamsView;
import com.pelratra.android.tracking.elvavo.FlightSearchParamsTracking;

import locator.ServiceLocator;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Search form for flights.
 */
public class InlineFlightSearchFormView extends ScrollView implements FlightSearchParamsView {

    /**
     * Used in milliseconds for both the row fades and the TextSwitcher alpha animations. Each
     * fadeInView also waits FADE_ANIMATION_START_DELAY, and a chained fade begins from the
     * previous one's start. So with the origin fade starting at about 15 ms, the destination,
     * dates and options fades start at roughly 30, 45 and 60 ms.
     */
    public static final int FADE_ANIMATION_DURATION = 200;
    public static final int FADE_ANIMATION_START_DELAY = 15;

    /**
     * Zero-based leg indexes that match positions in the leg list and map to legRow1 through
     * legRow6. getMultiCityRowForLegnum throws AssertionError for any index outside 0..5.
     */
    private static final int FLAG_LEG_1 = 0;
    private static final int FLAG_LEG_2 = 1;
    private static final int FLAG_LEG_3 = 2;
    private static final int FLAG_LEG_4 = 3;
    private static final int FLAG_LEG_5 = 4;
    private static final int FLAG_LEG_6 = 5;

    /**
     * A field initializer runs after the ScrollView constructor has stored the context, so
     * getContext() is usable here, before init. The pattern comes from a string resource and
     * formats the one-way/round-trip dates; leg rows use multiCityDateFormatter instead.
     */
    private final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(getContext().getString(R.string.WEEKDAY_COMMA_MONTH_DAY));

    private Spinner pageTypeSpinner;
    private Spinner fareTypeSpinner;
    private DateTimeFormatter multiCityDateFormatter;
    private android.widget.TextSwitcher originCitySwitcher;
    private android.widget.TextView originNearbyView;
    private android.widget.TextSwitcher destinationCitySwitcher;
    private android.widget.TextView destinationNearbyView;
    private android.widget.TextView departureDateText;
    private android.widget.TextView returnDateText;
    private android.widget.TextView departureDateFlexText;
    private android.widget.TextView returnDateFlexText;
    private View datesDashView;
    private android.widget.TextView owRtSearchOptionsView;
    private View originRow;
    private View destinationRow;
    private View datesRow;
    private android.widget.TextView owRtSearchButton;
    private android.widget.TextView multicitySearchOptionsView;
    private View multicitySearchOptionsRow;
    private View swapBtn;
    private View addLeg;
    private View multicityLayout;
    private View legRow1;
    private View legRow2;
    private View legRow3;
    private View legRow4;
    private View legRow5;
    private View legRow6;
    private android.widget.TextView multicitySearchButton;
    protected View owRtSearchOptionsRow;

    /**
     * Set by applyPageType only when a spinner callback is expected, then read and cleared by that
     * callback. The next selection event is therefore passed to the delegate as programmatic and
     * not tracked as a tap.
     */
    private boolean isPageTypeChangeProgrammatic;
    // The position the page type listener last reported, or INVALID_POSITION before the spinner's
    // first selection event, which it fires on its first layout.
    private int reportedPageTypePosition = AdapterView.INVALID_POSITION;

    public InlineFlightSearchFormView(Context context) {
        super(context);
        init(context);
    }

    public InlineFlightSearchFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflated into this view by init. A layout returned here must contain every id that init
     * looks up, because the results are dereferenced without null checks.
     */
    public int getLayoutId() {
        return R.layout.elvavo_inlinesearch_flights_form;
    }

    /**
     * Looked up through the host context on every call rather than cached.
     */
    public AbsFlightSearchParamsDelegate getSearchDelegate() {
        return getInlineFormHost().getInlineFlightSearchFormDelegate();
    }

    /**
     * A spinner position is a TripType ordinal because SearchTypeAdapter lists TripType.values()
     * in order.
     */
    protected TripType getSelectedPageType() {
        return TripType.values()[pageTypeSpinner.getSelectedItemPosition()];
    }

    protected void init(Context context) {
        // Inflation must come first so that the findViewById calls below can resolve the children.
        inflate(context, getLayoutId(), this);

        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        isPageTypeChangeProgrammatic = false;
        pageTypeSpinner = findViewById(R.id.searchTypeSpinner);
        final SearchTypeAdapter searchTypeAdapter = new SearchTypeAdapter();
        pageTypeSpinner.setAdapter(searchTypeAdapter);
        // Runs for user taps, for applyPageType selections and for the first layout. The flag is
        // passed to the delegate and tracking happens only for taps. The flag is then cleared and
        // the position recorded, so applyPageType can tell whether its next setSelection will
        // produce another callback.
        pageTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                final TripType tripType = TripType.values()[position];
                getSearchDelegate().handleNewPageType(tripType, isPageTypeChangeProgrammatic);
                if (!isPageTypeChangeProgrammatic) {
                    FlightSearchParamsTracking.onSearchTypeTapped(tripType);
                }
                isPageTypeChangeProgrammatic = false;
                reportedPageTypePosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        fareTypeSpinner = findViewById(R.id.fareTypeSpinner);
        // The fare spinner only gets an adapter and listener when the feature flag is on;
        // otherwise it is hidden. Positions map to FareType ordinals.
        if (shouldShowFareType()) {
            fareTypeSpinner.setVisibility(VISIBLE);
            FareTypeAdapter fareTypeAdapter = new FareTypeAdapter();
            fareTypeSpinner.setAdapter(fareTypeAdapter);
            fareTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    final FareType fareType = FareType.values()[position];
                    getSearchDelegate().handleNewFareType(fareType);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        } else {
            fareTypeSpinner.setVisibility(GONE);
        }

        // A shorter month-and-day pattern for the compact leg rows.
        multiCityDateFormatter = DateTimeFormatter.ofPattern(context.getString(R.string.MONTH_DAY));

        originCitySwitcher = findViewById(R.id.originCitySwitcher);
        originNearbyView = findViewById(R.id.originNearby);
        destinationCitySwitcher = findViewById(R.id.destinationCitySwitcher);
        destinationNearbyView = findViewById(R.id.destinationNearby);
        swapBtn = findViewById(R.id.swapBtn);
        departureDateText = findViewById(R.id.departureDateText);
        returnDateText = findViewById(R.id.returnDateText);
        departureDateFlexText = findViewById(R.id.departureDateFlexText);
        returnDateFlexText = findViewById(R.id.returnDateFlexText);
        datesDashView = findViewById(R.id.dash);
        owRtSearchOptionsView = findViewById(R.id.owRtSearchOptionsText);
        originRow = findViewById(R.id.originRow);
        destinationRow = findViewById(R.id.destinationRow);
        datesRow = findViewById(R.id.datesRow);
        owRtSearchOptionsRow = findViewById(R.id.owRtSearchOptionsRow);
        owRtSearchButton = findViewById(R.id.owRtSearchButton);
        multicityLayout = findViewById(R.id.multicityLayout);
        legRow1 = findViewById(R.id.legRow1);
        legRow2 = findViewById(R.id.legRow2);
        legRow3 = findViewById(R.id.legRow3);
        legRow4 = findViewById(R.id.legRow4);
        legRow5 = findViewById(R.id.legRow5);
        legRow6 = findViewById(R.id.legRow6);
        multicitySearchOptionsView = findViewById(R.id.multicitySearchOptionsText);
        multicitySearchOptionsRow = findViewById(R.id.multicitySearchOptionsRow);
        addLeg = findViewById(R.id.addLeg);
        multicitySearchButton = findViewById(R.id.multicitySearchButton);

        // Must run after the two city switchers are assigned above, since it installs their
        // factories and animations.
        setupTextSwitchers();

        originRow.setOnClickListener(v -> {
            FlightSearchParamsTracking.onFlightOriginTapped(getSelectedPageType());
            getSearchDelegate().launchOriginSmarty();
        });
        destinationRow.setOnClickListener(v -> {
            FlightSearchParamsTracking.onFlightDestinationTapped(getSelectedPageType());
            getSearchDelegate().launchDestinationSmarty();
        });
        datesRow.setOnClickListener(v -> {
            FlightSearchParamsTracking.onFlightDatesTapped(getSelectedPageType());
            getSearchDelegate().launchDatePicker(v);
        });
        owRtSearchOptionsRow.setOnClickListener(v -> {
            FlightSearchParamsTracking.onFlightSearchOptionsTapped(getSelectedPageType());
            getSearchDelegate().launchSearchOptions(v);
        });
        multicitySearchOptionsRow.setOnClickListener(v -> {
            FlightSearchParamsTracking.onFlightSearchOptionsTapped(getSelectedPageType());
            getSearchDelegate().launchSearchOptions(v);
        });
        swapBtn.setOnClickListener(v -> getSearchDelegate().swapOriginDestination());

        // Each call stores a row holder as the row's tag. updateMultiCityRowDateDisplay reads that
        // tag, so this must run before any leg row is updated.
        setupMultiCitySubViewsAndAssignListeners(legRow1, FLAG_LEG_1);
        setupMultiCitySubViewsAndAssignListeners(legRow2, FLAG_LEG_2);
        setupMultiCitySubViewsAndAssignListeners(legRow3, FLAG_LEG_3);
        setupMultiCitySubViewsAndAssignListeners(legRow4, FLAG_LEG_4);
        setupMultiCitySubViewsAndAssignListeners(legRow5, FLAG_LEG_5);
        setupMultiCitySubViewsAndAssignListeners(legRow6, FLAG_LEG_6);

        addLeg.setOnClickListener(v -> {
            FlightSearchParamsTracking.onMulticityAddLegTapped();
            getSearchDelegate().addMulticityLeg();
        });

        // throttleFirst lets only the first click in each 1500 ms window through, so a double tap
        // starts one search. Each accepted click is mapped to a fresh random UUID that goes to the
        // delegate with the search. The activity holds the subscription, and errors go to the
        // logging handler.
        getActivity().addSubscription(RxViews.clicks(owRtSearchButton)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .map(o -> UUID.randomUUID())
                .subscribe(uuid -> getSearchDelegate().validateAndStartOwRtSearch(true, uuid), RxErrorHandlers.rx3LogExceptions()));
        // Same throttling and per-search UUID as the one-way/round-trip button, but it starts the
        // multi-city search.
        getActivity().addSubscription(RxViews.clicks(multicitySearchButton)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .map(o -> UUID.randomUUID())
                .subscribe(uuid -> getSearchDelegate().validateAndStartMulticitySearch(true, uuid), RxErrorHandlers.rx3LogExceptions()));

    }

    private boolean shouldShowFareType() {
        // Read from the service locator on each call, so init and updateFareType both follow the
        // current config value.
        return ServiceLocator.get(AppFeatureConfig.class).Feature_Flights_Refundable_Search_Filter();
    }

    /**
     * The order matters. Visibility is set first with animations skipped and no previous type, so
     * nothing fades. The spinner is then synced, and the rows are filled afterwards.
     */
    @Override
    public void updateUi(TripType tripType, FlightSearchAirportParams origin, FlightSearchAirportParams destination,
            LocalDate departureDate, DatePickerFlexibleDateOption departureDateFlexOption,
            LocalDate returnDate, DatePickerFlexibleDateOption returnDateFlexOption, AbstractPTCParams ptcParams,
            CabinType cabinType, List<StreamingFlightSearchRequestLeg.Builder> legList, Boolean fareType, String searchBtnText) {

        // Update the page-specific views that need to be visible or hidden
        showHidePageSpecificViews(tripType, null, origin, destination, legList, true);

        // Apply page type change without triggering change listener
        applyPageType(tripType);

        // Update origin/dest views
        updateOrigin(origin, false);
        // The origin call above and this one pass false, so the current switcher child is
        // recolored and its text replaced in place with no fade.
        updateDestination(destination, false);
        updateSwapButton(tripType, origin, destination);

        // Update dates, traveler count/cabin class, and search button text
        updateDates(tripType, departureDate, departureDateFlexOption, returnDate, returnDateFlexOption);
        updateSearchOptions(ptcParams, cabinType);
        updateAllMultiCityRows(legList);
        updateFareType(fareType);

        // Both buttons get the same text because only one of the two layouts is visible at a time.
        owRtSearchButton.setText(searchBtnText);
        multicitySearchButton.setText(searchBtnText);
    }

    @Override
    public void applyPageType(TripType pageType) {
        // Spinner only reports a selection that differs from the current one. The flag is
        // therefore set only when a callback will follow; otherwise it would stay set and the next
        // user tap would be treated as programmatic. Before the first event the stored position is
        // INVALID_POSITION, which matches no ordinal, so the first call always sets the flag.
        // Example: last reported ROUNDTRIP and applying ROUNDTRIP leaves the flag false.
        boolean selectionChanges = reportedPageTypePosition != pageType.ordinal();
        pageTypeSpinner.setSelection(pageType.ordinal());
        if (selectionChanges) {
            isPageTypeChangeProgrammatic = true;
        }
    }

    @Override
    public void showHidePageSpecificViews(TripType pageType, @Nullable TripType previousPageType, FlightSearchAirportParams origin,
            FlightSearchAirportParams destination, List<StreamingFlightSearchRequestLeg.Builder> legList, boolean skipAnimations) {

        // Cancel all animations since we're going to do something else with the views now
        clearAnimations();

        // Pay attention to animating... but only if we're transitioning between
        // multicity and non-multicity, and we haven't specified that we should skip the animations.
        final boolean showAnimations;
        // Animation runs only on a real change that crosses the multi-city boundary. ONEWAY to
        // ROUNDTRIP switches instantly, while ROUNDTRIP to MULTICITY fades the new rows in.
        if (skipAnimations || previousPageType == null || pageType == previousPageType) {
            showAnimations = false;
        } else {
            showAnimations = previousPageType == TripType.MULTICITY || pageType == TripType.MULTICITY;
        }

        switch (pageType) {
            case ONEWAY:
            case ROUNDTRIP:
                multicityLayout.setVisibility(View.GONE);

                if (showAnimations) {
                    // Don't show the views yet, but fade them in after fading in the origin row
                    originRow.setAlpha(0);
                    destinationRow.setAlpha(0);
                    datesRow.setAlpha(0);
                    owRtSearchOptionsRow.setAlpha(0);
                    owRtSearchButton.setAlpha(0);

                    originRow.setVisibility(VISIBLE);
                    destinationRow.setVisibility(VISIBLE);
                    datesRow.setVisibility(VISIBLE);
                    owRtSearchOptionsRow.setVisibility(VISIBLE);
                    owRtSearchButton.setVisibility(VISIBLE);

                    // The listeners are declared in reverse order because each one refers to the
                    // next. The chain runs origin, then destination, then dates, then options row
                    // and button together. The swap button is only re-evaluated at that last step.
                    final AnimatorListenerAdapter searchButtonAndOptionsListener = new AnimatorListenerAdapter() {
                        public void onAnimationStart(Animator animation) {
                            fadeInView(owRtSearchOptionsRow);
                            fadeInView(owRtSearchButton);
                            updateSwapButton(pageType, origin, destination);
                        }
                    };

                    final AnimatorListenerAdapter datesListener = new AnimatorListenerAdapter() {
                        public void onAnimationStart(Animator animation) {
                            fadeInView(datesRow, searchButtonAndOptionsListener);
                        }
                    };

                    final AnimatorListenerAdapter destinationRowListener = new AnimatorListenerAdapter() {
                        public void onAnimationStart(Animator animation) {
                            fadeInView(destinationRow, datesListener);
                        }
                    };

                    fadeInView(originRow, destinationRowListener);
                } else {
                    originRow.setVisibility(VISIBLE);
                    destinationRow.setVisibility(VISIBLE);
                    datesRow.setVisibility(VISIBLE);
                    owRtSearchOptionsRow.setVisibility(VISIBLE);
                    owRtSearchButton.setVisibility(VISIBLE);
                    updateSwapButton(pageType, origin, destination);
                }

                break;

            case MULTICITY:
                // Hide all other views
                originRow.setVisibility(INVISIBLE);
                destinationRow.setVisibility(INVISIBLE);
                datesRow.setVisibility(INVISIBLE);
                owRtSearchOptionsRow.setVisibility(INVISIBLE);
                owRtSearchButton.setVisibility(INVISIBLE);
                updateSwapButton(pageType, origin, destination);

                if (showAnimations) {

                    // Don't show the views yet, but fade them in after fading in the search options row
                    multicitySearchOptionsRow.setAlpha(0);
                    addLeg.setAlpha(0);
                    multicitySearchButton.setAlpha(0);

                    // Only the rows for existing legs start transparent, and fadeInLeg brings back
                    // exactly those rows. A leg list longer than six reaches the AssertionError in
                    // getMultiCityRowForLegnum.
                    for (int i = 0; i < legList.size(); i++) {
                        getMultiCityRowForLegnum(i).setAlpha(0);
                    }

                    multicityLayout.setVisibility(View.VISIBLE);

                    // Leg rows start fading once the options row starts; fadeInLeg then walks the
                    // list from index 0.
                    final AnimatorListenerAdapter fadeInLegListRunnable = new AnimatorListenerAdapter() {
                        public void onAnimationStart(Animator animation) {
                            // fade each multicity row in
                            fadeInLeg(legList, 0);
                        }
                    };

                    fadeInView(multicitySearchOptionsRow, fadeInLegListRunnable);
                } else {
                    multicityLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void updateDates(TripType tripType, LocalDate depDate, DatePickerFlexibleDateOption depOption,
            LocalDate retDate, DatePickerFlexibleDateOption retOption) {
        // depDate and depOption are dereferenced, so both must be non-null. Flexible-date text
        // shows only outside multi-city.
        departureDateText.setText(dateFormatter.format(depDate));
        if (depOption.isFlexible() && !tripType.isMulticity()) {
            departureDateFlexText.setText(depOption.getDisplayStringId());
            departureDateFlexText.setVisibility(VISIBLE);
        } else {
            // Hide the flex text
            departureDateFlexText.setVisibility(GONE);
        }

        boolean isRoundTrip = tripType.isRoundTrip();
        // The return date, dash and return flex text appear only for a round trip that has a
        // return date. retOption may be null there and then counts as not flexible.
        if (!isRoundTrip || retDate == null) {
            // Don't show return date, dash, or return flex option
            returnDateText.setVisibility(GONE);
            returnDateFlexText.setVisibility(GONE);
            datesDashView.setVisibility(GONE);
        } else {
            returnDateText.setText(dateFormatter.format(retDate));
            returnDateText.setVisibility(VISIBLE);
            datesDashView.setVisibility(VISIBLE);

            if (retOption != null && retOption.isFlexible()) {
                returnDateFlexText.setText(retOption.getDisplayStringId());
                returnDateFlexText.setVisibility(VISIBLE);
            } else {
                // Hide the flex text
                returnDateFlexText.setVisibility(GONE);
            }
        }
    }

    @Override
    public void updateAllMultiCityRows(List<StreamingFlightSearchRequestLeg.Builder> legList) {
        // Every row is refreshed whether or not it has a leg. Rows past the list size are hidden,
        // and each call also sets the add-leg button, which is hidden at six or more legs.
        updateMultiCityRowDisplay(legList, FLAG_LEG_1);
        updateMultiCityRowDisplay(legList, FLAG_LEG_2);
        updateMultiCityRowDisplay(legList, FLAG_LEG_3);
        updateMultiCityRowDisplay(legList, FLAG_LEG_4);
        updateMultiCityRowDisplay(legList, FLAG_LEG_5);
        updateMultiCityRowDisplay(legList, FLAG_LEG_6);

    }

    @Override
    public void updateAllMultiCityRowsAutoScroll(List<StreamingFlightSearchRequestLeg.Builder> legList) {
        updateAllMultiCityRows(legList);
        // Row sizes are only known after the next layout, so the check waits for it. If the search
        // button is then outside the visible area, the form scrolls down by one row height plus
        // spacing, the height of the row just added.
        getViewTreeObserver().addOnGlobalLayoutListener(new OnLayoutCallback<ScrollView>(this) {
            @Override
            public void onLayout() {
                if (isSearchButtonOffScreen()) {
                    smoothScrollBy(0, getMulticityRowHeight());
                }
            }
        });
    }

    @Override
    public void updateFareType(Boolean refundableOnly) {
        if (shouldShowFareType()) {
            fareTypeSpinner.setVisibility(VISIBLE);
        } else {
            fareTypeSpinner.setVisibility(GONE);
        }

        FareType fareType;

        // Boolean.TRUE.equals treats null like false, so a missing value selects ALL_FARES. The
        // selection is set even when the spinner is hidden.
        if (Boolean.TRUE.equals(refundableOnly)) {
            fareType = FareType.REFUNDABLE_FARES;
        } else {
            fareType = FareType.ALL_FARES;
        }

        fareTypeSpinner.setSelection(fareType.ordinal());
    }

    @Override
    public void updateDestination(FlightSearchAirportParams destination, boolean skipAnimations) {
        // A null destination shows the TO placeholder in the placeholder color on the current
        // child without a fade, and hides the nearby label. With skipAnimations false the current
        // child is recolored and its text replaced in place. With true, setText swaps to the
        // switcher's other child and plays the fade animations.
        if (destination == null) {
            updateTextColor(destinationCitySwitcher, R.color.inlinesearch_placeholder_text_color);
            destinationCitySwitcher.setCurrentText(getResources().getString(R.string.TO));
            destinationNearbyView.setVisibility(GONE);
        } else {
            String destinationString = destination.getAirportNameSelection();
            if (skipAnimations) {
                destinationCitySwitcher.setText(destinationString);
            } else {
                updateTextColor(destinationCitySwitcher, R.color.inlinesearch_text_color);
                destinationCitySwitcher.setCurrentText(destinationString);
            }

            destinationNearbyView.setVisibility(destination.isIncludeNearbyAirports() ? VISIBLE : GONE);
        }
    }

    @Override
    public void updateLegDestination(FlightSearchAirportParams destination, int legnum) {
        // The row for legnum (0..5) is looked up twice to find its destination subtitle and nearby
        // views. Passing false means a null destination shows the TO placeholder.
        updateLocationView(
                destination,
                (TextView) (getMultiCityRowForLegnum(legnum)).findViewById(R.id.multiCityDestinationSubtitle),
                (TextView) (getMultiCityRowForLegnum(legnum)).findViewById(R.id.multiCityDestinationNearby),
                false
        );
    }

    @Override
    public void updateLegOrigin(FlightSearchAirportParams origin, int legnum) {
        // Same as updateLegDestination, but for the origin views; a null origin shows the FROM
        // placeholder.
        updateLocationView(
                origin,
                (TextView) (getMultiCityRowForLegnum(legnum)).findViewById(R.id.multiCityOriginSubtitle),
                (TextView) (getMultiCityRowForLegnum(legnum)).findViewById(R.id.multiCityOriginNearby),
                true
        );
    }

    @Override
    public void updateOrigin(FlightSearchAirportParams origin, boolean skipAnimations) {

        // Same rules as updateDestination, with the FROM placeholder and the origin views.
        if (origin == null) {
            updateTextColor(originCitySwitcher, R.color.inlinesearch_placeholder_text_color);
            originCitySwitcher.setCurrentText(getResources().getString(R.string.FROM));
            originNearbyView.setVisibility(GONE);
        } else {
            String originString = origin.getAirportNameSelection();

            if (skipAnimations) {
                originCitySwitcher.setText(originString);
            } else {
                updateTextColor(originCitySwitcher, R.color.inlinesearch_text_color);
                originCitySwitcher.setCurrentText(originString);
            }
            originNearbyView.setVisibility(origin.isIncludeNearbyAirports() ? VISIBLE : GONE);
        }
    }

    @Override
    public void updateSearchOptions(AbstractPTCParams ptcParams, CabinType cabinType) {
        // The total passenger count picks the plural form and also fills its number. That text and
        // the cabin label are joined through the COMMA_SEPARATED string, and the result goes to
        // both layouts' option rows. ptcParams must be non-null.
        int passengers = ptcParams.getTotal();

        String searchOptionsString = getContext().getString(R.string.COMMA_SEPARATED,
                ServiceLocator.get(I18NUtils.class).getQuantityString(R.plurals.NUMBER_OF_TRAVELERS_LOWERCASE, passengers, passengers),
                toHumanString(cabinType));
        owRtSearchOptionsView.setText(searchOptionsString);
        multicitySearchOptionsView.setText(searchOptionsString);
    }

    @Override
    public void updateSwapButton(TripType tripType, FlightSearchAirportParams origin, FlightSearchAirportParams destination) {
        // Swapping needs two airports with codes and is never offered in multi-city. Example: a
        // round trip with a destination but no origin code hides the button.
        boolean hideSwapButton = tripType == TripType.MULTICITY ||
                origin == null || origin.getAirportCode() == null ||
                destination == null || destination.getAirportCode() == null;

        swapBtn.setVisibility(hideSwapButton ? GONE : VISIBLE);
    }

    /**
     * Refreshes one row, then hides the add-leg button once the list reaches six legs, the number
     * of rows.
     */
    private void updateMultiCityRowDisplay(List<StreamingFlightSearchRequestLeg.Builder> legList, int legnum) {
        updateMultiCityRowDisplay(getMultiCityRowForLegnum(legnum), legList, legnum);
        addLeg.setVisibility(legList.size() >= 6 ? View.GONE : View.VISIBLE);
    }

    /**
     * A new holder is built here instead of reading the tag. A row whose index is inside the list
     * is filled and shown, with a 1-based number in the title (legnum 0 shows 1). Rows past the
     * end are GONE. The remove button shows only when there are more than two legs, so with two
     * legs neither row offers removal.
     */
    private void updateMultiCityRowDisplay(View multicityRowView, List<StreamingFlightSearchRequestLeg.Builder> legList, int legnum) {
        MultiCityRowHolder vh = new MultiCityRowHolder(multicityRowView);

        if (legnum < legList.size()) {
            StreamingFlightSearchRequestLeg.Builder flightLeg = legList.get(legnum);
            vh.title.setText(getResources().getString(R.string.FLIGHT_SUMMARY_LEG_HEADER_MULTICITY, legnum + 1));

            updateMulticityAirportDisplay(vh.originSubtitle, vh.originNearby, flightLeg.getOrigin(), true);
            updateMulticityAirportDisplay(vh.destinationSubtitle, vh.destinationNearby, flightLeg.getDestination(), false);
            updateMultiCityRowDateDisplay(multicityRowView, flightLeg);
            vh.removeLegButton.setVisibility(legList.size() > 2 ? View.VISIBLE : View.GONE);
            multicityRowView.setVisibility(View.VISIBLE);
        } else {
            multicityRowView.setVisibility(View.GONE);
        }
    }

    private void fadeInView(View vf) {
        fadeInView(vf, null);
    }

    /**
     * Fades alpha to 1 with acceleration after the start delay. setListener replaces the view
     * animator's previous listener, and passing null removes one left from an earlier chain so it
     * cannot fire again.
     */
    private void fadeInView(View vf, @Nullable AnimatorListenerAdapter listener) {
        vf.animate()
                .alpha(1.0f)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(FADE_ANIMATION_DURATION)
                .setStartDelay(FADE_ANIMATION_START_DELAY)
                .setListener(listener);
    }

    /**
     * Clears any view Animation on the listed rows and buttons before the visibility changes that
     * follow.
     */
    private void clearAnimations() {
        originRow.clearAnimation();
        destinationRow.clearAnimation();
        datesRow.clearAnimation();
        owRtSearchButton.clearAnimation();
        legRow1.clearAnimation();
        legRow2.clearAnimation();
        legRow3.clearAnimation();
        legRow4.clearAnimation();
        legRow5.clearAnimation();
        legRow6.clearAnimation();
        addLeg.clearAnimation();
        multicitySearchButton.clearAnimation();
    }

    /**
     * Recursive chain in which each leg's fade start launches the next leg's fade. After the last
     * leg, the add-leg and search buttons fade in together. Example with three legs: row 0, then
     * row 1, then row 2, then both buttons.
     */
    private void fadeInLeg(final List<StreamingFlightSearchRequestLeg.Builder> legList, final int legNum) {
        fadeInView(getMultiCityRowForLegnum(legNum), new AnimatorListenerAdapter() {
            public void onAnimationStart(Animator animation) {
                if (legNum + 1 < legList.size()) {
                    fadeInLeg(legList, legNum + 1);
                } else {
                    // No more rows
                    fadeInView(addLeg);
                    fadeInView(multicitySearchButton);
                }
            }
        });
    }

    /**
     * Casting the context means a host that is not a BaseActivity throws ClassCastException here,
     * and that already happens during init.
     */
    private BaseActivity getActivity() {
        return (BaseActivity) getContext();
    }

    /**
     * Casting the context means a host that is not an InlineFormHost throws ClassCastException on
     * the first delegate lookup.
     */
    private InlineFormHost getInlineFormHost() {
        return (InlineFormHost) getContext();
    }

    private View getMultiCityRowForLegnum(int legnum) {
        View multiCityRow;

        switch (legnum) {
            case FLAG_LEG_1:
                multiCityRow = legRow1;
                break;

            case FLAG_LEG_2:
                multiCityRow = legRow2;
                break;

            case FLAG_LEG_3:
                multiCityRow = legRow3;
                break;

            case FLAG_LEG_4:
                multiCityRow = legRow4;
                break;

            case FLAG_LEG_5:
                multiCityRow = legRow5;
                break;

            case FLAG_LEG_6:
                multiCityRow = legRow6;
                break;

            default:
                throw new AssertionError("Unexpected legnum: " + legnum);
        }

        return multiCityRow;
    }

    /**
     * The drawing rect is the visible window in scrolled content coordinates. The button's top is
     * the sum of the Y offsets of multicityLayout, addLeg and the button itself. It counts as off
     * screen when its top is at or above the window top, or its bottom is at or below the window
     * bottom less the bottom offset. Example: a window of 0..1000 with a button top of 950 and
     * height 60 gives a bottom of 1010, which is off screen.
     */
    private boolean isSearchButtonOffScreen() {
        Rect scrollBounds = new Rect();
        getDrawingRect(scrollBounds);

        float top = multicityLayout.getY() + addLeg.getY() + multicitySearchButton.getY();
        float bottom = top + multicitySearchButton.getHeight();

        return scrollBounds.top >= top || scrollBounds.bottom - getBottomOffsetHeight() <= bottom;
    }

    /**
     * Space at the bottom of the window to treat as covered when checking the button; none in this
     * class.
     */
    protected int getBottomOffsetHeight() {
        return 0;
    }

    /**
     * Each lambda captures this row's fixed legnum, so taps on row N always report leg N to
     * tracking and the delegate.
     */
    private void setupMultiCitySubViewsAndAssignListeners(View multicityRowView, int legnum) {
        MultiCityRowHolder vh = new MultiCityRowHolder(multicityRowView);
        multicityRowView.setTag(vh);

        vh.originCell.setOnClickListener(v -> {
            FlightSearchParamsTracking.onMulticityFlightOriginTapped(legnum);
            getSearchDelegate().launchMulticityOriginSmarty(v, legnum);
        });

        vh.destinationCell.setOnClickListener(v -> {
            FlightSearchParamsTracking.onMulticityFlightDestinationTapped(legnum);
            getSearchDelegate().launchMulticityDestinationSmarty(v, legnum);
        });

        vh.dateCell.setOnClickListener(v -> {
            FlightSearchParamsTracking.onMulticityFlightDatesTapped(legnum);
            getSearchDelegate().launchMultiCityDatePicker(v, legnum);
        });

        vh.removeLegButton.setOnClickListener(v -> {
            FlightSearchParamsTracking.onMulticityRemoveLegTapped(legnum);
            getSearchDelegate().showRemoveLegDialogOrRemove(legnum);
        });

        vh.swapButton.setOnClickListener(v -> getSearchDelegate().swapOriginDestination(legnum));

    }

    /**
     * Reads the holder stored as the tag during setup, so this row must have gone through
     * setupMultiCitySubViewsAndAssignListeners. The leg's departure date must be non-null.
     */
    private void updateMultiCityRowDateDisplay(View multicityRowView, StreamingFlightSearchRequestLeg.Builder flightLeg) {
        LocalDate legDate = flightLeg.getDepartureDate();
        MultiCityRowHolder vh = (MultiCityRowHolder) multicityRowView.getTag();
        vh.dateText.setText(legDate.format(multiCityDateFormatter));
        vh.dateText.setVisibility(View.VISIBLE);
    }

    /**
     * In pixels: one leg row plus the small internal spacing, which is the scroll step used after
     * a leg is added.
     */
    protected int getMulticityRowHeight() {
        return getResources().getDimensionPixelSize(R.dimen.inlinesearch_form_multicity_row_height)
                + getResources().getDimensionPixelSize(R.dimen.inlinesearch_form_internal_spacing_small);
    }

    private void setupSwitcher(TextSwitcher switcher, LayoutInflater inflater, int resource, Animation inAnimation, Animation outAnimation) {
        // The factory supplies the switcher's two children from the city text layout. The parent
        // is passed only for layout params, and the switcher adds the views itself.
        switcher.setFactory(() -> inflater.inflate(resource, switcher, false));
        switcher.setInAnimation(inAnimation);
        switcher.setOutAnimation(outAnimation);
    }

    private void setupTextSwitchers() {
        // Fade-in decelerates and fade-out accelerates, both over FADE_ANIMATION_DURATION. The
        // same two Animation objects are shared by both switchers.
        Animation in = new AlphaAnimation(0f, 1f);
        in.setInterpolator(new DecelerateInterpolator());
        in.setDuration(FADE_ANIMATION_DURATION);

        Animation out = new AlphaAnimation(1f, 0f);
        out.setInterpolator(new AccelerateInterpolator());
        out.setDuration(FADE_ANIMATION_DURATION);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        setupSwitcher(originCitySwitcher, inflater, R.layout.elvavo_inlinesearch_city_textview, in, out);
        setupSwitcher(destinationCitySwitcher, inflater, R.layout.elvavo_inlinesearch_city_textview, in, out);
    }

    private String toHumanString(CabinType cabinClass) {
        // A cabin with no case here maps to an empty string. A null cabin throws
        // NullPointerException at the enum switch.
        switch (cabinClass) {
            case ECONOMY:
                return getContext().getString(R.string.FLIGHTS_ECONOMY_CLASS_LABEL);

            case PREMIUM_ECONOMY:
                return getContext().getString(R.string.FLIGHTS_PREMIUM_CLASS_LABEL);

            case BUSINESS:
                return getContext().getString(R.string.FLIGHTS_BUSINESS_CLASS_LABEL);

            case FIRST:
                return getContext().getString(R.string.FLIGHTS_FIRST_CLASS_LABEL);

            default:
                return "";
        }
    }

    private void updateLocationView(FlightSearchAirportParams location, TextView subtitle, TextView nearby, boolean isOrigin) {
        // Sets color directly on a plain TextView, unlike updateTextColor, which also handles
        // switchers. A null location shows the FROM or TO placeholder depending on isOrigin, and
        // hides the nearby view.
        if (location != null) {
            subtitle.setText(location.getCheddarSearchFormName());
            subtitle.setTextColor(getContext().getColor(R.color.inlinesearch_text_color));
            nearby.setVisibility(location.isIncludeNearbyAirports() ? View.VISIBLE : View.GONE);
        } else {
            subtitle.setText(getResources().getString(isOrigin ? R.string.FROM : R.string.TO));
            subtitle.setTextColor(getContext().getColor(R.color.inlinesearch_placeholder_text_color));
            nearby.setVisibility(View.GONE);
        }
    }

    private void updateMulticityAirportDisplay(TextView subTitle, View nearbyView, FlightSearchAirportParams airport, boolean isOrigin) {
        // Used when filling leg rows; it also forces the subtitle visible. setText with a resource
        // id loads the FROM or TO placeholder.
        if (airport != null) {
            updateTextColor(subTitle, R.color.inlinesearch_text_color);
            subTitle.setText(airport.getCheddarSearchFormName());
            subTitle.setVisibility(View.VISIBLE);
            nearbyView.setVisibility(airport.isIncludeNearbyAirports() ? View.VISIBLE : View.GONE);
        } else {
            updateTextColor(subTitle, R.color.inlinesearch_placeholder_text_color);
            subTitle.setText(isOrigin ? R.string.FROM : R.string.TO);
            subTitle.setVisibility(View.VISIBLE);
            nearbyView.setVisibility(View.GONE);
        }
    }

    /**
     * Recolors only the child currently showing; the switcher's other child keeps its previous
     * color.
     */
    private void updateTextColor(TextSwitcher textSwitcher, int color) {
        updateTextColor((TextView) textSwitcher.getCurrentView(), color);
    }

    private void updateTextColor(TextView textView, int color) {
        textView.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * Lists every TripType in ordinal order, so a position always equals an ordinal, which the
     * spinner listener and getSelectedPageType rely on. getView reuses convertView when given.
     * getDropDownView casts the inflated root to TextView, so the dropdown row layout must be a
     * TextView.
     */
    public class SearchTypeAdapter extends BaseAdapter implements SpinnerAdapter {
        @Override
        public int getCount() {
            return TripType.values().length;
        }

        @Override
        public TripType getItem(int position) {
            return TripType.values()[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.elvavo_inlinesearch_search_type_row, parent, false);
            }
            TextView tv = v.findViewById(R.id.searchTypeText);
            tv.setText(getItem(position).getTabTitleId());
            return v;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.elvavo_inlinesearch_search_type_dropdown_row, parent, false);
            }
            TextView tv = (TextView) convertView;
            tv.setText(getItem(position).getTabTitleId());
            return convertView;
        }
    }

    /**
     * Caches a leg row's child views. It is stored as the row's tag during setup and is also
     * rebuilt on each display update.
     */
    private static class MultiCityRowHolder {
        final TextView title;
        final View originCell;
        final TextView originSubtitle;
        final View originNearby;
        final ImageView swapButton;
        final View destinationCell;
        final TextView destinationSubtitle;
        final View destinationNearby;
        final View dateCell;
        final TextView dateText;
        final View removeLegButton;

        MultiCityRowHolder(View view) {
            title = view.findViewById(R.id.title);
            originCell = view.findViewById(R.id.multiCityOriginCell);
            originSubtitle = view.findViewById(R.id.multiCityOriginSubtitle);
            originNearby = view.findViewById(R.id.multiCityOriginNearby);
            swapButton = view.findViewById(R.id.swapBtn);
            destinationCell = view.findViewById(R.id.multiCityDestinationCell);
            destinationSubtitle = view.findViewById(R.id.multiCityDestinationSubtitle);
            destinationNearby = view.findViewById(R.id.multiCityDestinationNearby);
            dateCell = view.findViewById(R.id.multicityDateCell);
            dateText = view.findViewById(R.id.date);
            removeLegButton = view.findViewById(R.id.removeLeg);
        }
    }

}
