/*
 * Shows the exposed hotel price filter. It has a mode spinner, a price histogram, a two-thumb
 * slider with min and max labels, an optional average price and a reset button. Each call to
 * updateUi redraws every part from a PriceFilterState and installs new listeners bound to that
 * state's price list, formatter and callbacks. The slider's selected positions are indexes into
 * the state's price values, clamped before they are read. Price changes go back out only through
 * the state's callbacks: limits when the finger lifts, the mode when the spinner selection
 * changes, and reset on click.
 */
package com.pelratra.android.elvavo.results.filters.hotel.price;

import app.functions.Action1;
import app.functions.Action2;
import app.functions.Func1;
import app.functions.VoidAction;
import locator.ServiceLocator;
import app.settings.ApplicationSettings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.search.hotels.model.PriceDisplayMode;
import com.pelratra.android.elvavo.results.filters.PriceGraphLayout;
import com.pelratra.android.elvavo.results.filters.FilterSelectionState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelPriceExposedFilterLayout extends FrameLayout {

    /**
     * The views are fixed once, after the constructor inflates the layout, and are reused by every
     * update.
     */
    private final Spinner priceModeSpinner;
    private final TextView averagePrice;
    private final TextView minimumPrice;
    private final TextView maximumPrice;
    private final View reset;
    private final PriceGraphLayout graphLayout;
    private final HorizontalSlider slider;

    private final ApplicationSettings applicationSettings = ServiceLocator.get(ApplicationSettings.class);
    private final AppFeatureConfig appConfig = ServiceLocator.get(AppFeatureConfig.class);

    public HotelPriceExposedFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated into this view before any of the findViewById lookups below,
        // or they would all return null.
        View.inflate(getContext(), AppResources.LayoutIds.elvavo_hotels_filters_exposed_price_layout, this);
        priceModeSpinner = findViewById(AppResources.ViewIds.priceModeSpinner);
        averagePrice = findViewById(AppResources.ViewIds.averagePrice);
        reset = findViewById(AppResources.ViewIds.reset);
        graphLayout = findViewById(AppResources.ViewIds.graph);
        minimumPrice = findViewById(AppResources.ViewIds.minimumPrice);
        maximumPrice = findViewById(AppResources.ViewIds.maximumPrice);
        slider = findViewById(AppResources.ViewIds.slider);
    }

    public void updateUi(PriceFilterState state) {
        // A null state becomes the empty default state, which is unavailable, so only the reset
        // button and the spinner are updated.
        if (state == null) {
            state = new PriceFilterState();
        }

        // Every price view is hidden first, so an unavailable state leaves them gone and a missing
        // average price stays hidden.
        averagePrice.setVisibility(GONE);
        graphLayout.setVisibility(GONE);
        minimumPrice.setVisibility(GONE);
        maximumPrice.setVisibility(GONE);
        slider.setVisibility(GONE);
        if (state.isAvailable()) {
            // The slider's range is the default bounds and its thumbs are the current bounds.
            // Those values are then used as list positions into getPriceValues, so that list must
            // not be empty here.
            slider.setMinValue(state.getDefaultMinimum());
            slider.setMaxValue(state.getDefaultMaximum());
            slider.setSelectedMinValue(state.getCurrentMinimum());
            slider.setSelectedMaxValue(state.getCurrentMaximum());

            // The third ancestor up is cast to the scroll container. This requires that this view
            // sits in a LinearLayout two levels below a NestedScrollView; any other hierarchy
            // throws ClassCastException.
            final NestedScrollView nestedScrollView = (NestedScrollView) ((LinearLayout) getParent()).getParent().getParent();
            // New listeners are made on every update, so a drag always reads the latest state's
            // price list and callbacks.
            slider.setOnProgressChangeListener(new SliderProgressListener(state.getPriceValues(), state.getPriceFormatter()));
            slider.setOnTouchListener(new SliderTouchListener(nestedScrollView, state.getPriceLimitsChangeAction(), state.getPriceValues()));

            updatePriceLabels(state.getPriceValues(), state.getPriceFormatter());

            minimumPrice.setEnabled(state.isEnabled());
            maximumPrice.setEnabled(state.isEnabled());
            slider.setEnabled(state.isEnabled());
            graphLayout.configure(new FilterSelectionState(state.getFilterCounts(), state.isEnabled(), state.getCurrentMinimum(), state.getCurrentMaximum()));
            minimumPrice.setVisibility(VISIBLE);
            maximumPrice.setVisibility(VISIBLE);
            slider.setVisibility(VISIBLE);
            graphLayout.setVisibility(VISIBLE);
            // This runs after the views are made visible, so it can turn the labels back to
            // INVISIBLE and disable the slider when the mode is not the saved one.
            disableSliderUiIfNecessary(state.getCurrentOption());

            if (state.getAveragePrice() != null) {
                String averagePriceText = getContext().getString(AppResources.StringResources.FILTERS_AVERAGE_PRICE_LABEL, state.getPriceFormatter().call(state.getAveragePrice()));
                averagePrice.setText(averagePriceText);
                averagePrice.setVisibility(VISIBLE);
            }
        }
        // The reset button and the mode spinner are refreshed even when the price data is
        // unavailable.
        updateResetButton(state.isActive(), state.getResetAction());
        updatePriceOptionDisplay(state.getSupportedPriceModes(), state.getPriceOptionChangeAction(), state.getCurrentOptionIndex());
    }

    /**
     * Null modes are dropped. Each remaining mode's label is worked out once here, and the adapter
     * looks it up through the map.
     */
    private void updatePriceOptionDisplay(List<PriceDisplayMode> modes, Action1<PriceDisplayMode> selectionChangeAction, int initialSelectedIndex) {
        List<PriceDisplayMode> priceModes = new ArrayList<>();
        final Map<PriceDisplayMode, String> nameMapping = new HashMap<>();
        for (PriceDisplayMode mode : modes) {
            if (mode != null) {
                priceModes.add(mode);
                nameMapping.put(mode, getPriceOptionLabel(mode));
            }
        }
        // The adapter starts with initialSelectedIndex as its current index. When the Spinner
        // reports that first selection, onItemSelected sees no change and does not call the change
        // action.
        PriceOptionAdapter<PriceDisplayMode> priceModeAdapter = new PriceOptionAdapter<>(priceModes,
                selectionChangeAction,
                nameMapping::get,
                initialSelectedIndex);
        priceModeSpinner.setAdapter(priceModeAdapter);
        priceModeSpinner.setSelection(initialSelectedIndex);
        priceModeSpinner.setOnItemSelectedListener(priceModeAdapter);
    }

    public void updateResetButton(boolean active, VoidAction resetAction) {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the filter becomes active.
        reset.setVisibility(active ? VISIBLE : INVISIBLE);
        // Each call replaces the click listener, so a click always runs the latest state's reset
        // action.
        reset.setOnClickListener(v -> resetAction.call());
    }

    private String getPriceOptionLabel(PriceDisplayMode mode) {
        // When the feature flag is on, the label is a name from the application settings, keyed by
        // the mode's server key; otherwise it is the mode's local string resource.
        if (appConfig.Feature_Stays_Price_Mode_Display_Name()) {
            return applicationSettings.getHotelsPriceOptionServerDisplayName(mode.getServerHotelPriceModeKey());
        } else {
            return getContext().getString(mode.getSummaryId());
        }
    }

    /**
     * The labels become INVISIBLE rather than GONE so the layout keeps its shape. The slider stays
     * shown but cannot be dragged.
     */
    private void disableSliderUi() {
        minimumPrice.setVisibility(INVISIBLE);
        maximumPrice.setVisibility(INVISIBLE);
        slider.setEnabled(false);
    }

    private void disableSliderUiIfNecessary(@Nullable PriceDisplayMode mode) {
        // The slider is disabled unless the mode's enum name equals the price option saved in the
        // settings. For example, a null mode or one whose name differs from the saved option
        // animates the graph and disables the slider.
        if (mode == null || !applicationSettings.getSelectedHotelsPriceOption().equals(mode.name())) {
            graphLayout.animateGraph();
            disableSliderUi();
        }
    }

    /**
     * Clamps the slider's selected max into the list's index range. For example, with 3 prices a
     * value of 5 gives 2 and a value of -1 gives 0; an empty list would give -1.
     */
    private int getSelectedMaxAdjustedForPadding(List<Integer> pricesValues) {
        if (slider.getSelectedMaxValue() < 0) {
            return 0;
        } else if (slider.getSelectedMaxValue() >= pricesValues.size()) {
            return pricesValues.size() - 1;
        } else {
            return slider.getSelectedMaxValue();
        }
    }

    /**
     * Clamps the selected min the same way as the max: below 0 gives 0, and at or past the size
     * gives the last index.
     */
    private int getSelectedMinAdjustedForPadding(List<Integer> pricesValues) {
        if (slider.getSelectedMinValue() < 0) {
            return 0;
        } else if (slider.getSelectedMinValue() >= pricesValues.size()) {
            return pricesValues.size() - 1;
        } else {
            return slider.getSelectedMinValue();
        }
    }


    /**
     * The thumbs' clamped positions pick entries from the price list, and the formatter turns them
     * into label text. For example, prices [50, 100, 150] with thumbs at 0 and 2 show the
     * formatted 50 and 150.
     */
    private void updatePriceLabels(List<Integer> pricesValues, Func1<Integer, String> labelFormatter) {
        final Integer min = pricesValues.get(getSelectedMinAdjustedForPadding(pricesValues));
        final String minLabel = labelFormatter.call(min);
        minimumPrice.setText(minLabel);

        final Integer max = pricesValues.get(getSelectedMaxAdjustedForPadding(pricesValues));
        final String maxLabel = labelFormatter.call(max);
        maximumPrice.setText(maxLabel);
    }

    /**
     * Keeps the labels and the graph highlight in step with the thumbs on every move, without
     * reporting the new limits.
     */
    private class SliderProgressListener implements HorizontalSlider.OnProgressChangeListener {
        private final List<Integer> pricesValues;
        private final Func1<Integer, String> priceFormatter;

        SliderProgressListener(List<Integer> pricesValues, Func1<Integer, String> priceFormatter) {
            this.priceFormatter = priceFormatter;

            this.pricesValues = pricesValues;
        }

        @Override
        public void onProgressChanged(HorizontalSlider slider) {
            updatePriceLabels(pricesValues, priceFormatter);
            // The graph gets the raw, unclamped slider values, unlike the labels, which use
            // clamped indexes.
            graphLayout.onSliderProgressChanged(slider.getSelectedMinValue(), slider.getSelectedMaxValue());
        }
    }

    /**
     * Stops the scroll container from taking over a drag, and reports the chosen limits once the
     * finger lifts.
     */
    private class SliderTouchListener implements OnTouchListener {

        private final NestedScrollView nestedScrollView;
        private final Action2<Integer, Integer> priceLimitsChangeAction;
        private final List<Integer> pricesValues;

        SliderTouchListener(NestedScrollView nestedScrollView, Action2<Integer, Integer> priceLimitsChangeAction, List<Integer> pricesValues) {
            this.nestedScrollView = nestedScrollView;
            this.priceLimitsChangeAction = priceLimitsChangeAction;
            this.pricesValues = pricesValues;
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // While dragging, the scroll view is told not to take the touch stream, so
                    // vertical movement does not start a scroll mid-drag.
                    nestedScrollView.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Interception is allowed again on lift or cancel, so normal scrolling comes
                    // back after the gesture.
                    nestedScrollView.requestDisallowInterceptTouchEvent(false);
                    break;
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The limits are reported as clamped list indexes, not prices, and the max comes
                // first in the call.
                int max = getSelectedMaxAdjustedForPadding(pricesValues);
                int min = getSelectedMinAdjustedForPadding(pricesValues);

                priceLimitsChangeAction.call(max, min);
                // Returning true consumes the lift, so the slider's own onTouchEvent does not get
                // it. Every other event returns false and reaches the slider as usual.
                return true;
            }

            return false;
        }
    }

    /**
     * A spinner adapter that also acts as the spinner's selection listener. It tracks which index
     * is current so it can tell a real change from a repeat report.
     */
    private class PriceOptionAdapter<T> extends BaseAdapter implements SpinnerAdapter, AdapterView.OnItemSelectedListener {

        private final List<T> options;
        private final Action1<T> optionSelectionChangeAction;
        private final Func1<T, String> optionTextFunction;

        /**
         * Holds the last seen selection. It marks the active dropdown row and filters out repeated
         * selections.
         */
        private int currentOptionIndex;

        private PriceOptionAdapter(
                List<T> options,
                Action1<T> optionSelectionChangeAction,
                Func1<T, String> optionTextFunction,
                int initialSelectedIndex) {
            this.options = options;
            this.optionSelectionChangeAction = optionSelectionChangeAction;
            this.optionTextFunction = optionTextFunction;
            this.currentOptionIndex = initialSelectedIndex;
        }

        /**
         * The graph is animated and the slider disabled while a new mode is being loaded.
         */
        private void showBusyIndicator() {
            graphLayout.animateGraph();
            disableSliderUi();
        }

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public T getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh view is inflated on every call, and the option's text comes from the label
            // function, or from toString when there is none.
            final View selectedItem = LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.LayoutIds.price_options_spinner_selected_item, parent, false);
            TextView itemText = selectedItem.findViewById(AppResources.ViewIds.title);
            itemText.setText(optionTextFunction == null ? getItem(position).toString() : optionTextFunction.call(getItem(position)));
            return selectedItem;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.LayoutIds.price_options_dropdown_item, parent, false);
            view.setText(optionTextFunction == null ? getItem(position).toString() : optionTextFunction.call(getItem(position)));
            // Only the row at the current index is marked activated, so the open dropdown
            // highlights the chosen mode.
            view.setActivated(position == currentOptionIndex);
            return view;
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int selectedIndex, long id) {
            // The action runs only for a real change. For example, re-reporting the current index
            // does nothing, while moving from 0 to 1 shows the busy state and then passes the
            // option at 1.
            if (currentOptionIndex != selectedIndex && optionSelectionChangeAction != null) {
                showBusyIndicator();
                optionSelectionChangeAction.call(getItem(selectedIndex));
            }
            // The index is stored even when no action ran, so the next comparison uses the latest
            // selection.
            currentOptionIndex = selectedIndex;
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }
}
