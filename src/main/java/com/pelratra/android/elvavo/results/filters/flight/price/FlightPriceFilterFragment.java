/*
 * Shows the flight price filter: a spinner for the price display mode, a price graph, and a
 * two-thumb slider whose positions are indices into the price filter's values array. onViewCreated
 * and onFilterDataChanged run the same three steps in order: capture a baseline copy of the price
 * range, rebuild the spinner, then push the filter's bounds and selection into the slider and
 * graph. Dragging only refreshes the labels and the graph; the selection is written back to the
 * shared filter data, and the view model notified, when the finger lifts. The baseline survives
 * recreation through the saved bundle, and didFilterChange compares against it.
 */
package com.pelratra.android.elvavo.results.filters.flight.price;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.settings.ApplicationSettings;
import com.pelratra.android.R;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.preferences.FlightsPriceOptionSource;
import com.pelratra.android.preferences.PriceDisplayMode;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.PriceRangeFilter;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.elvavo.model.flight.FlightFilterData;
import com.pelratra.android.elvavo.results.filters.BaseFilterFragment;
import com.pelratra.android.elvavo.results.filters.FilterLayoutUtils;
import com.pelratra.android.elvavo.results.filters.PriceGraphLayout;
import com.pelratra.android.elvavo.results.filters.flight.FlightFilterTracker;
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel;
import com.pelratra.android.elvavo.service.flight.FlightSearchState;

import explore.search.FilterTracking;
import locator.ServiceLocator;
import viewmodel.ActivityViewModelProvider;
import viewmodels.FragmentModels;

/**
 * Filter particular to the flight streaming search.
 *
 */
public class FlightPriceFilterFragment extends BaseFilterFragment {

    /**
     * Bundle key for the baseline range, so didFilterChange still compares against the first
     * captured range after the fragment is recreated.
     */
    private static final String KEY_INITIAL_PRICES = "FlightPriceFilterFragment.KEY_INITIAL_PRICES";

    private final ApplicationSettings applicationSettings = ServiceLocator.get(ApplicationSettings.class);

    private final FlightsPriceOptionSource flightPriceModeHandler = ServiceLocator.get(FlightsPriceOptionSource.class);

    private FlightSearchResultsViewModel activityViewModel;
    private FlightFilterTracker trackingModel;
    /**
     * Deep copy of the price filter taken the first time it is enabled; it stays null until then
     * and is not replaced while non-null.
     */
    private RangeFilter initialPrices;
    private NestedScrollView scrollView;
    private View priceContainer;
    private Spinner priceModeSpinner;
    private TextView averagePrice;
    private PriceGraphLayout graphLayout;
    private TextView minimumPrice;
    private TextView maximumPrice;
    private HorizontalSlider slider;
    /**
     * Last mode the spinner reported; null until the first selection callback, so that first
     * callback only records the mode and is not treated as a user change.
     */
    private PriceDisplayMode currentPriceOption;

    /**
     * Serves as both adapter and selection listener, listing every PriceDisplayMode in enum order,
     * so a position equals an ordinal; updatePriceOptionDisplay relies on this when it selects the
     * stored mode's ordinal.
     */
    private class PriceOptionSpinnerAdapter extends BaseAdapter implements SpinnerAdapter, AdapterView.OnItemSelectedListener {

        @Override
        public int getCount() {
            return PriceDisplayMode.values().length;
        }

        @Override
        public PriceDisplayMode getItem(int position) {
            return PriceDisplayMode.values()[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressLint("ViewHolder")
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new view on every call instead of reusing convertView, which is why the
            // ViewHolder lint warning is suppressed.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.price_options_spinner_selected_item, parent, false);
            ((TextView) view.findViewById(R.id.title)).setText(getItem(position).getSummary(requireContext()));
            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.price_options_dropdown_item, parent, false);
            view.setText(getItem(position).getSummary(requireContext()));
            return view;
        }

        /**
         * Tracks the change and hands the new mode to the view model, then rebuilds the spinner
         * from the mode held by the price option source.
         */
        private void onPriceOptionClick(PriceDisplayMode priceOption) {
            trackingModel.trackPriceModeChange(priceOption);
            activityViewModel.onPriceOptionChange(priceOption);
            updatePriceOptionDisplay();
        }

        /**
         * Animates the graph, hides both price labels and disables the slider while results for
         * the new mode are pending.
         */
        private void showBusyIndicator() {
            graphLayout.animateGraph();
            disableSliderUi();
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            PriceDisplayMode newSelection = getItem(position);

            // Acts only on a real change: the first callback (field still null) and reselecting
            // the same mode just record the selection. The field belongs to the fragment, not the
            // adapter, so it survives the adapter being recreated on each update.
            if (currentPriceOption != null && currentPriceOption != newSelection) {
                onPriceOptionClick(newSelection);
                showBusyIndicator();
            }

            currentPriceOption = newSelection;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

    }

    /**
     * Fires on every thumb movement and refreshes only the labels and the graph highlight; the
     * filter data is left alone until the touch listener sees ACTION_UP.
     */
    private class SliderProgressListener implements HorizontalSlider.OnProgressChangeListener {

        @Override
        public void onProgressChanged(HorizontalSlider slider) {
            updatePriceView();
            graphLayout.onSliderProgressChanged(slider.getSelectedMinValue(), slider.getSelectedMaxValue());
        }

    }

    private class SliderTouchListener implements View.OnTouchListener {

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // While dragging, this stops the enclosing scroll view from taking the moves as
            // scrolls; UP or CANCEL hands interception back.
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    scrollView.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    scrollView.requestDisallowInterceptTouchEvent(false);
            }

            // Only ACTION_UP commits: the clamped slider indices become the filter's selected
            // minimum and maximum, the change is marked as user-made, and the view model is told
            // to refilter. Returning true consumes UP before the slider sees it; other events
            // return false so the slider still handles them.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                FlightFilterData activityModel = activityViewModel.getFilterData();
                if (activityModel != null) {
                    RangeFilter priceRange = activityModel.getPrices();
                    if (priceRange != null) {
                        priceRange.setSelectedMinimum(getSelectedMinAdjustedForPadding(priceRange.getValues()));
                        priceRange.setSelectedMaximum(getSelectedMaxAdjustedForPadding(priceRange.getValues()));

                        activityModel.setLastChangeSource(FilterSource.USER);
                        activityViewModel.onFilterStateChanged();
                    }
                }

                return true;
            } else {
                return false;
            }
        }

    }

    /**
     * Clamps the slider's selected minimum into a valid index of values, because the slider can
     * report positions outside the array. For example, with 10 values, -1 becomes 0 and 12 becomes
     * 9.
     */
    private int getSelectedMinAdjustedForPadding(int[] values) {
        if (slider.getSelectedMinValue() < 0) {
            return 0;
        } else if (slider.getSelectedMinValue() >= values.length) {
            return values.length - 1;
        }

        return slider.getSelectedMinValue();
    }

    /**
     * Same clamping for the selected maximum, keeping it within 0 to values.length - 1.
     */
    private int getSelectedMaxAdjustedForPadding(int[] values) {
        if (slider.getSelectedMaxValue() < 0) {
            return 0;
        } else if (slider.getSelectedMaxValue() >= values.length) {
            return values.length - 1;
        }

        return slider.getSelectedMaxValue();
    }

    @Override
    protected boolean isShowResetOption() {
        // Reset is offered only when the price filter model reports an active range.
        return new FlightPriceFilterModel(activityViewModel, requireContext()).isActive();
    }

    @Override
    protected void resetFilter() {
        // Restores the default prices, marks the change as user-made and tracks it. It then
        // redraws with didReset true so the thumbs return to their defaults before the view model
        // is notified.
        FlightFilterData filterData = activityViewModel.getFilterData();
        if (filterData != null) {
            filterData.resetPrices();
            filterData.setLastChangeSource(FilterSource.USER);

            trackingModel.trackReset();

            updateSliderAndGraphUi(true);
            activityViewModel.onFilterStateChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the baseline captured before recreation, so updateInitialFilterValues does
            // not replace it with the current, possibly already edited, range.
            initialPrices = savedInstanceState.getParcelable(KEY_INITIAL_PRICES);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        scrollView = (NestedScrollView) inflater.inflate(R.layout.elvavo_flights_filters_pricefragment, container, false);
        priceContainer = scrollView.findViewById(R.id.priceContainer);
        priceModeSpinner = scrollView.findViewById(R.id.priceModeSpinner);
        averagePrice = scrollView.findViewById(R.id.averagePrice);
        graphLayout = scrollView.findViewById(R.id.graph);
        minimumPrice = scrollView.findViewById(R.id.minimumPrice);
        maximumPrice = scrollView.findViewById(R.id.maximumPrice);
        slider = scrollView.findViewById(R.id.slider);

        FilterLayoutUtils.adjustHorizontalPadding(priceModeSpinner);
        FilterLayoutUtils.adjustHorizontalPadding(priceContainer);

        return scrollView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The update methods, listeners and reset below all use the tracker and the view model, so
        // both must be set before the three updates run.
        trackingModel = FragmentModels.get(this, FlightFilterTracker.class);

        activityViewModel = ActivityViewModelProvider.get(this, FlightSearchResultsViewModel.class);

        // The baseline is captured before updateSliderAndGraphUi, which may reset the selection to
        // its defaults.
        updateInitialFilterValues();
        updatePriceOptionDisplay();
        updateSliderAndGraphUi(false);
    }

    @Override
    public String getTrackingLabel() {
        return "Price";
    }

    private PriceDisplayMode getPriceOptionFlights() {
        return flightPriceModeHandler.getSelectedFlightsPriceOption();
    }

    private boolean resetSlidersOnNextUpdate(FlightSearchState currentSearchState) {
        // True when the stored mode differs from the one recorded in the search state. The current
        // indices then belong to another mode, so the sliders must return to their defaults.
        return getPriceOptionFlights() != currentSearchState.getPriceOptionsFlights();
    }

    private boolean isPriceOptionsMatchingResults(PriceDisplayMode priceOption) {
        // Tells whether the given mode equals the one held by the price option source.
        return getPriceOptionFlights().equals(priceOption);
    }

    private void updateInitialFilterValues() {
        FlightFilterData filterData = activityViewModel.getFilterData();

        // Acts only when no baseline exists yet and the price filter is enabled. It deep-copies
        // the range, so later edits are measured against it, and records the current mode in the
        // search state so the mode-change check starts from a match.
        if (filterData != null && initialPrices == null && RangeFilter.isEnabled(filterData.getPrices())) {
            //noinspection ConstantConditions
            initialPrices = filterData.getPrices().deepCopy();
            activityViewModel.getCurrentSearchState().setPriceOptionsFlights(getPriceOptionFlights());
        }
    }

    private void updatePriceOptionDisplay() {
        // Only include the price option menu if enabled
        if (applicationSettings.isFlightsPriceOptionInfantInLapOverride()) {
            priceModeSpinner.setVisibility(View.GONE);
        } else {

            // Spinner positions are enum ordinals; the listener compares against
            // currentPriceOption, so selecting the stored mode here does not count as a user
            // change.
            PriceOptionSpinnerAdapter adapter = new PriceOptionSpinnerAdapter();
            priceModeSpinner.setAdapter(adapter);
            priceModeSpinner.setSelection(getPriceOptionFlights().ordinal());
            priceModeSpinner.setOnItemSelectedListener(adapter);

            priceModeSpinner.setVisibility(View.VISIBLE);
        }
    }

    private void updateSliderAndGraphUi(boolean didReset) {
        // Slider bounds come from the filter's defaults. The selection is reset to those defaults
        // after a reset or a mode change, and otherwise copied from the filter. With no price data
        // the whole price block is hidden.
        FlightFilterData filterData = activityViewModel.getFilterData();
        PriceRangeFilter prices = (filterData != null ? filterData.getPrices() : null);

        if (prices != null) {
            slider.setMinValue(prices.getDefaultMinimum());
            slider.setMaxValue(prices.getDefaultMaximum());

            // Reset sliders to their defaults after a reset or when the price option has changed.
            FlightSearchState currentSearchState = activityViewModel.getCurrentSearchState();
            if (resetSlidersOnNextUpdate(currentSearchState) || didReset) {
                prices.setSelectedMinimum(prices.getDefaultMinimum());
                prices.setSelectedMaximum(prices.getDefaultMaximum());
                slider.resetSelectedMinValue();
                slider.resetSelectedMaxValue();
            } else {
                slider.setSelectedMinValue(prices.getSelectedMinimum());
                slider.setSelectedMaxValue(prices.getSelectedMaximum());
            }

            PriceDisplayMode priceOption = getPriceOptionFlights();
            // Recording the mode here makes resetSlidersOnNextUpdate false on the next call, so a
            // mode change resets the selection only once.
            currentSearchState.setPriceOptionsFlights(priceOption);
            disableSliderUiIfNecessary(priceOption);

            slider.setOnProgressChangeListener(new SliderProgressListener());
            slider.setOnTouchListener(new SliderTouchListener());

            // This runs after disableSliderUiIfNecessary, so for an enabled filter the slider ends
            // up enabled; the label visibility set there is kept.
            boolean isFilterEnabled = prices.isEnabled();
            minimumPrice.setEnabled(isFilterEnabled);
            maximumPrice.setEnabled(isFilterEnabled);
            slider.setEnabled(isFilterEnabled);

            graphLayout.configure(prices, slider, isFilterEnabled);

            updatePriceView();
            priceContainer.setVisibility(View.VISIBLE);

            // The average label is shown only for a positive average; zero or less hides it.
            if (prices.getAveragePrice() > 0) {
                String averagePriceText = requireContext().getString(
                        R.string.FILTERS_AVERAGE_PRICE_LABEL,
                        activityViewModel.formatPrice(prices.getAveragePrice()));
                averagePrice.setText(averagePriceText);
                averagePrice.setVisibility(View.VISIBLE);
            } else {
                averagePrice.setVisibility(View.GONE);
            }
        } else {
            priceContainer.setVisibility(View.GONE);
        }
    }

    private void disableSliderUiIfNecessary(PriceDisplayMode priceOption) {
        // When the given mode differs from the stored one, shows the busy state; otherwise makes
        // both price labels visible again.
        if (!isPriceOptionsMatchingResults(priceOption)) {
            graphLayout.animateGraph();
            disableSliderUi();
        } else {
            minimumPrice.setVisibility(View.VISIBLE);
            maximumPrice.setVisibility(View.VISIBLE);
        }
    }

    private void disableSliderUi() {
        minimumPrice.setVisibility(View.INVISIBLE);
        maximumPrice.setVisibility(View.INVISIBLE);
        slider.setEnabled(false);
    }

    private void updatePriceView() {
        FlightFilterData activityModel = activityViewModel.getFilterData();
        if (activityModel != null) {
            int[] priceValues = activityModel.getPrices().getValues();
            // Maps the clamped slider indices through the price values to amounts. For example,
            // with values {100, 150, 220} and thumbs at 0 and 5, the labels show 100 and 220.
            int minValue = priceValues[getSelectedMinAdjustedForPadding(priceValues)];
            String formattedMinValue = activityViewModel.formatPrice(minValue);
            minimumPrice.setText(formattedMinValue);

            int maxValue = priceValues[getSelectedMaxAdjustedForPadding(priceValues)];
            String formattedMaxValue = activityViewModel.formatPrice(maxValue);
            maximumPrice.setText(formattedMaxValue);
        }
    }

    public boolean didFilterChange() {
        FlightPriceFilterModel currentModel = new FlightPriceFilterModel(activityViewModel, requireContext());
        FlightFilterData filterData = activityViewModel.getFilterData();
        RangeFilter prices = (filterData != null ? filterData.getPrices() : null);

        // Counts as changed only when the price filter is visible and enabled and differs from the
        // baseline captured in updateInitialFilterValues.
        return currentModel.isVisible() && RangeFilter.isEnabled(prices) && RangeFilter.isChanged(initialPrices, prices);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tracking context is set on each resume; the search id comes from the arguments and is
        // null without them.
        trackingModel.setFilter(FilterTracking.FilterType.PRICE);

        Bundle arguments = getArguments();
        trackingModel.setSearchId((arguments != null ? arguments.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID") : null));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_INITIAL_PRICES, initialPrices);
    }

    @Override
    public void onFilterDataChanged() {
        // Runs the same sequence as onViewCreated whenever new filter data arrives; a baseline is
        // taken only if none exists yet.
        updateInitialFilterValues();
        updatePriceOptionDisplay();
        updateSliderAndGraphUi(false);
    }
}
