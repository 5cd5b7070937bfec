/*
 * Shows a horizontal, scrollable row of chips, one per filter category, each visible only while
 * its filter is set. updateUi reads an ExploreFilterState and handles each category the same way:
 * it prefers the quick-filter selection for the label, falls back to a label built from the raw
 * filter value, wires the reset Action and sets visibility. scrollToView and scrollToStart move
 * the scroll view to a chip or back to the left edge. An expander arrow keeps its own expanded
 * flag, which is toggled on click and reported to a caller-supplied callback.
 */
package com.pelratra.android.explore.filter.quickfilter.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cf.flightsearch.R;
import com.pelratra.android.core.functions.Action;
import com.pelratra.android.core.functions.ValueCallback;
import com.pelratra.android.core.util.OnLayoutListener;
import com.pelratra.android.explore.ExploreFilterState;
import com.pelratra.android.explore.filter.FlightStopOption;
import com.pelratra.android.explore.filter.quickfilter.QuickFilters.BudgetBucket;
import com.pelratra.android.explore.filter.quickfilter.QuickFilters.FlightDurationOption;
import com.pelratra.android.explore.filter.quickfilter.QuickFilters.QuickFilterCategory;
import com.pelratra.android.explore.filter.quickfilter.QuickFilters.ThemeFilter;
import com.pelratra.android.explore.filter.quickfilter.QuickFilters.TripLengthOption;
import com.pelratra.android.explore.model.EntertainmentType;
import com.pelratra.android.preferences.currency.Currency;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ExploreQuickFilterSelectedFiltersLayout extends LinearLayout {

    private final ImageView expanderCollapser;
    private final HorizontalScrollView scrollView;
    private final ExploreQuickFilterSelectedFilterView selectedBudget;
    private final ExploreQuickFilterSelectedFilterView selectedStops;
    private final ExploreQuickFilterSelectedFilterView selectedTripDuration;
    private final ExploreQuickFilterSelectedFilterView selectedFlightDuration;
    private final ExploreQuickFilterSelectedFilterView selectedTheme;

    /**
     * Mirrors the arrow's state. It is set by configureExpanderCollapser and flipped on each arrow
     * click.
     */
    private boolean isExpanded;

    public ExploreQuickFilterSelectedFiltersLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
        inflate(getContext(), R.layout.explore_quick_filters_selected_filters_layout, this);

        expanderCollapser = findViewById(R.id.expanderCollapser);
        scrollView = findViewById(R.id.scrollView);
        selectedBudget = findViewById(R.id.selectedBudget);
        selectedStops = findViewById(R.id.selectedStops);
        selectedTripDuration = findViewById(R.id.selectedTripDuration);
        selectedFlightDuration = findViewById(R.id.selectedFlightDuration);
        selectedTheme = findViewById(R.id.selectedTheme);
    }

    /**
     * Each call rebuilds all five chips from the given state and re-attaches their reset
     * listeners, replacing the old ones. A chip whose filter is off goes GONE but keeps its last
     * text until it is shown again.
     */
    public void updateUi(final ExploreFilterState filterState, Currency currency,
                         Action onBudgetReset, Action onStopsReset, Action onTripLengthReset, Action onFlightLengthReset, Action onAnyThemesReset) {
        setupSelectedBudgetView(filterState.getBudgetQuickFilterSelection(), filterState.isPriceFilterActive(), currency, filterState.getSelectedPrice(), onBudgetReset);
        setupSelectedStopsView(filterState.getStopsQuickFilterSelection(), filterState.getSelectedStops(), onStopsReset);
        setupSelectedTripDurationView(filterState.getTripLengthQuickFilterSelection(), filterState.isTripLengthFilterActive(), filterState.getSelectedTripLength(), onTripLengthReset);
        setupSelectedFlightLengthView(filterState.getFlightDurationQuickFilterSelection(), filterState.isFlightLengthFilterActive(), filterState.getSelectedFlightLength(), onFlightLengthReset);
        setupSelectedThemesView(filterState.getThemesQuickFilterSelection(), filterState.isActivitiesFilterActive(), filterState.getSelectedEntertainments(), onAnyThemesReset);
    }

    /**
     * The scroll waits for a global layout pass, so the chip's position reflects visibility
     * changes from a preceding updateUi rather than stale coordinates.
     */
    public void scrollToView(final QuickFilterCategory quickFilterCategory) {
        View view = getCorrespondingView(quickFilterCategory);

        view.getViewTreeObserver().addOnGlobalLayoutListener(new OnLayoutListener<View>(view) {
            @Override
            protected void onLayout() {
                // Sets the horizontal offset to the chip's right edge and keeps the vertical
                // offset. HorizontalScrollView clamps this to its scroll range, so a chip near the
                // end scrolls the row to its end.
                scrollView.scrollTo(view.getRight(), scrollView.getScrollY());
            }
        });
    }

    public void scrollToStart() {
        // This scroll is animated, whereas scrollToView jumps.
        scrollView.smoothScrollTo(0, scrollView.getScrollY());
    }

    /**
     * Maps each category to its chip. The throw after the switch covers any category the switch
     * does not list, and a null category already throws at the switch.
     */
    private View getCorrespondingView(QuickFilterCategory quickFilterCategory) {
        switch (quickFilterCategory) {
            case BUDGET:
                return selectedBudget;
            case STOPS:
                return selectedStops;
            case TRIP_LENGTH:
                return selectedTripDuration;
            case FLIGHT_DURATION:
                return selectedFlightDuration;
            case THEMES:
                return selectedTheme;
        }
        throw new IllegalStateException("Unhandled quickFilterType: " + quickFilterCategory);
    }

    /**
     * Example: with a bucket selected, its title is shown for selectedPrice. With no bucket but an
     * active price filter of 300, the text is the budget label holding 300, rounded and formatted
     * in the given currency. With neither, the chip is hidden.
     */
    private void setupSelectedBudgetView(BudgetBucket selectedPriceBucket, boolean isBudgetFilterActive, Currency currency,
                                         int selectedPrice, Action onReset) {
        if (selectedPriceBucket != null) {
            selectedBudget.setSelectedFilterTextString(selectedPriceBucket.getTitle(getContext(), currency, selectedPrice));
        } else if (isBudgetFilterActive) {
            final String budgetText = getResources().getString(R.string.EXPLORE_QUICK_FILTER_BUDGET_LABEL_SENTENCE_CASE, currency.formatPriceRounded(getContext(), selectedPrice));
            selectedBudget.setSelectedFilterTextString(budgetText);
        }
        selectedBudget.setOnResetClickListener((v) -> onReset.call());
        // Equivalent to "bucket selected or price filter active", matching the two branches that
        // set the text.
        boolean visible = !(selectedPriceBucket == null &&
                !isBudgetFilterActive);
        selectedBudget.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Stops has no separate active flag: any raw value other than ANY counts as set. A
     * quick-filter choice, if present, takes priority for the label.
     */
    private void setupSelectedStopsView(FlightStopOption selectedQuickFilterStops, FlightStopOption selectedStops, Action onReset) {
        if (selectedQuickFilterStops != null) {
            this.selectedStops.setSelectedFilterTextString(getResources().getString(selectedQuickFilterStops.getQuickFilterLabelId()));
        } else if (selectedStops != FlightStopOption.ANY) {
            this.selectedStops.setSelectedFilterTextString(getResources().getString(selectedStops.getQuickFilterLabelId()));
        }
        this.selectedStops.setOnResetClickListener((v) -> onReset.call());
        boolean visible = selectedQuickFilterStops != null || selectedStops != FlightStopOption.ANY;
        this.selectedStops.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Follows the budget pattern. A chosen TripLengthOption supplies its own title; otherwise an
     * active raw value such as 5 is passed as the format string's argument.
     */
    private void setupSelectedTripDurationView(TripLengthOption selectedQuickFilterTripLength, boolean isTripLengthFilterActive, int tripLength, Action onReset) {
        if (selectedQuickFilterTripLength != null) {
            selectedTripDuration.setSelectedFilterTextString(selectedQuickFilterTripLength.getTitle(getResources()));
        } else if (isTripLengthFilterActive) {
            final String tripDurationText = getResources().getString(R.string.EXPLORE_QUICK_FILTER_TRIP_LENGTH_LABEL_SENTENCE_CASE, tripLength);
            selectedTripDuration.setSelectedFilterTextString(tripDurationText);
        }
        selectedTripDuration.setOnResetClickListener((v) -> onReset.call());
        final boolean visible = !(selectedQuickFilterTripLength == null && !isTripLengthFilterActive);
        selectedTripDuration.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Mirrors the trip-duration chip, passing the raw flight-length value as the format argument
     * when no preset option is chosen.
     */
    private void setupSelectedFlightLengthView(FlightDurationOption selectedQuickFilterFlightDuration, boolean isFlightLengthActive, int flightDuration, Action onReset) {
        if (selectedQuickFilterFlightDuration != null) {
            selectedFlightDuration.setSelectedFilterTextString(selectedQuickFilterFlightDuration.getTitle(getResources()));
        } else if (isFlightLengthActive) {
            final String flightDurationText = getResources().getString(R.string.EXPLORE_QUICK_FILTER_FLIGHT_LENGTH_LABEL_SENTENCE_CASE, flightDuration);
            selectedFlightDuration.setSelectedFilterTextString(flightDurationText);
        }

        selectedFlightDuration.setOnResetClickListener((v) -> onReset.call());

        boolean visible = !(selectedQuickFilterFlightDuration == null &&
                !isFlightLengthActive);

        selectedFlightDuration.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * An active activities filter wins over the quick-filter choice and lists its types.
     * Otherwise, only the ANY theme sets a label, the "any themes" string.
     */
    private void setupSelectedThemesView(ThemeFilter selectedQuickFilterTheme, boolean isActivitiesFilterActive, Set<EntertainmentType> selectedEntertainments, Action onReset) {
        if (isActivitiesFilterActive) {
            // A single type is shown with its brand icon. Two or more are listed as text, and the
            // icon is hidden.
            if (selectedEntertainments.size() == 1) {
                EntertainmentType singleEntertainmentType = selectedEntertainments.iterator().next();
                selectedTheme.setSelectedFilterTextAndIcon(singleEntertainmentType.getDisplayString(getContext()), singleEntertainmentType.getBrandDrawableId());
            } else {
                // The set is copied into a list so the joiner can index it, and the order follows
                // the set's iteration order.
                selectedTheme.setSelectedFilterTextString(getCommaSeparatedEntertainmentsString(new ArrayList<>(selectedEntertainments)));
            }
        } else if (selectedQuickFilterTheme != null && selectedQuickFilterTheme == ThemeFilter.ANY) {
            selectedTheme.setSelectedFilterTextString(getContext().getString(R.string.EXPLORE_QUICK_FILTER_ANY_THEMES_LABEL_SENTENCE_CASE));
        }

        selectedTheme.setOnResetClickListener((v) -> onReset.call());
        boolean visible = !(selectedQuickFilterTheme == null &&
                !isActivitiesFilterActive);
        selectedTheme.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Places the localized separator only between items. Three types A, B, C give A, separator, B,
     * separator, C, and an empty list gives an empty string.
     */
    private String getCommaSeparatedEntertainmentsString(List<EntertainmentType> selectedEntertainments) {
        final StringBuilder entertainmentsStringBuilder = new StringBuilder();
        String separator = getResources().getString(R.string.EXPLORE_ACTIVITIES_LIST_SEPARATOR);
        for (int i = 0; i < selectedEntertainments.size(); i++) {
            String activityDisplayString = selectedEntertainments.get(i).getDisplayString(getContext());
            entertainmentsStringBuilder.append(activityDisplayString);
            if (i < selectedEntertainments.size() - 1) {
                entertainmentsStringBuilder.append(separator);
            }
        }
        return entertainmentsStringBuilder.toString();
    }

    /**
     * Sets the starting state and arrow icon. Calling it again replaces the click callback.
     */
    public void configureExpanderCollapser(final boolean isExpanded, final ValueCallback<Boolean> interestOnClickCallback) {
        this.isExpanded = isExpanded;
        updateExpanderCollapserUi();
        expanderCollapser.setOnClickListener((View v) -> handleExpandContractClick(interestOnClickCallback));
    }

    /**
     * The flag is flipped before the callback, so the callback receives the new state, for example
     * true right after expanding. The arrow is redrawn afterwards.
     */
    private void handleExpandContractClick(ValueCallback<Boolean> interestOnClickCallback) {
        isExpanded = !isExpanded;

        interestOnClickCallback.call(isExpanded);

        updateExpanderCollapserUi();
    }

    private void updateExpanderCollapserUi() {
        // Up arrow while expanded, down arrow while collapsed.
        expanderCollapser.setImageDrawable(ContextCompat.getDrawable(getContext(), isExpanded ? R.drawable.uparrow : R.drawable.downarrow));
    }

}
