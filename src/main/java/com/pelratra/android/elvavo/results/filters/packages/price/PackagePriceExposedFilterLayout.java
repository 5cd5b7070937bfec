/*
 * Drives the exposed price filter: a range slider whose values are indices into an int array of
 * prices, plus min and max labels, a price graph, an optional average price, a price type spinner
 * and a reset button. updateUi hides the price views, then, when filter data is present, sets the
 * slider range and listeners and shows them again. Moving the slider updates the labels and graph,
 * and lifting the finger reports the selected max and min indices to the caller. The spinner
 * reports a price type change only after it has recorded an earlier selection. Label formatting
 * uses the traveler count from the PackageFiltersHost reached through the context.
 */
package com.pelratra.android.elvavo.results.filters.packages.price;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.core.functions.Action;
import com.pelratra.android.core.functions.BiValueCallback;
import com.pelratra.android.core.functions.ValueCallback;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.preferences.PriceType;
import com.pelratra.android.preferences.currency.Currency;
import com.pelratra.android.search.filters.model.PriceRangeFilter;
import com.pelratra.android.elvavo.results.filters.PriceGraphLayout;
import com.pelratra.android.elvavo.results.filters.packages.PackageFiltersHost;
import com.pelratra.android.tracking.HotelTracker;

import java.math.BigDecimal;

/**
 * Must be hosted in a context implementing PackageFiltersHost, with a LinearLayout parent inside a
 * NestedScrollView once updateUi runs with data.
 */
public class PackagePriceExposedFilterLayout extends LinearLayout {

    private final HorizontalSlider slider;
    /**
     * Stays null until the spinner first reports a selection. It is used to suppress the callback
     * for that first selection and to pick the format used while dragging.
     */
    private PriceType currentPriceOption;
    private View reset;
    private TextView averagePrice;
    private Spinner priceModeSpinner;
    private final TextView minimumPrice;
    private final TextView maximumPrice;
    private final PriceGraphLayout graphLayout;

    /**
     * Labels redrawn while dragging use currentPriceOption rather than the priceMode passed to
     * updateUi, so they follow the latest spinner choice.
     */
    private class SliderProgressListener implements HorizontalSlider.OnProgressChangeListener {
        private int[] pricesValues;
        private Currency currency;

        SliderProgressListener(int[] pricesValues, Currency currency) {
            this.pricesValues = pricesValues;
            this.currency = currency;
        }

        @Override
        public void onProgressChanged(HorizontalSlider horizontalSlider, int progress) {
            updatePriceLabels(pricesValues, currency, currentPriceOption);
            graphLayout.onSliderProgressChanged(horizontalSlider.getSelectedMinValue(), horizontalSlider.getSelectedMaxValue());
        }
    }

    public PackagePriceExposedFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout into this view before any of the lookups below.
        inflate(getContext(), R.layout.elvavo_packages_filters_exposed_price_layout, this);
        priceModeSpinner = (Spinner) findViewById(R.id.priceModeSpinner);
        averagePrice = (TextView) findViewById(R.id.averagePrice);
        reset = findViewById(R.id.reset);
        graphLayout = (PriceGraphLayout) findViewById(R.id.graph);
        minimumPrice = (TextView) findViewById(R.id.minimumPrice);
        maximumPrice = (TextView) findViewById(R.id.maximumPrice);
        slider = (HorizontalSlider) findViewById(R.id.slider);
        // Starting at null means the first onItemSelected after setSelection only records the
        // choice.
        currentPriceOption = null;
    }

    public void updateUi(PriceRangeFilter priceRangeFilterData, Currency currency, boolean isResetEnabled,
                         BiValueCallback<Integer, Integer> onMaxMinSelectedAction, PriceType priceMode,
                         ValueCallback<PriceType> priceOptionSelectedAction, Action resetPriceAction) {

        // Everything is hidden first, so with null filter data only the reset button and spinner
        // remain.
        averagePrice.setVisibility(View.GONE);
        graphLayout.setVisibility(View.GONE);
        minimumPrice.setVisibility(View.GONE);
        maximumPrice.setVisibility(View.GONE);
        slider.setVisibility(View.GONE);

        if (priceRangeFilterData != null) {
            // The slider bounds come from the default range and its thumbs from the current
            // selection.
            slider.setSliderMinValue(priceRangeFilterData.getDefaultMinimum());
            slider.setSliderMaxValue(priceRangeFilterData.getDefaultMaximum());
            slider.setSliderSelectedMinValue(priceRangeFilterData.getSelectedMinimum());
            slider.setSliderSelectedMaxValue(priceRangeFilterData.getSelectedMaximum());

            // Assumes the hierarchy NestedScrollView, then LinearLayout, then this view; any other
            // parent type throws ClassCastException.
            NestedScrollView parent = (NestedScrollView) ((LinearLayout) getParent()).getParent();
            slider.setOnProgressChangeListener(new SliderProgressListener(priceRangeFilterData.getValues(), currency));
            // The scroll view is passed so horizontal drags on the slider are not taken over by
            // vertical scrolling.
            slider.setOnTouchListener(new SliderTouchListener(parent, onMaxMinSelectedAction, priceRangeFilterData.getValues()));

            // The first labels use the priceMode argument because currentPriceOption may still be
            // null.
            updatePriceLabels(priceRangeFilterData.getValues(), currency, priceMode);

            boolean enabled = priceRangeFilterData.isEnabled();
            minimumPrice.setEnabled(enabled);
            maximumPrice.setEnabled(enabled);
            slider.setEnabled(enabled);

            graphLayout.configure(priceRangeFilterData, slider, enabled);

            minimumPrice.setVisibility(View.VISIBLE);
            maximumPrice.setVisibility(View.VISIBLE);
            slider.setVisibility(View.VISIBLE);
            graphLayout.setVisibility(View.VISIBLE);


            // The average label appears only for a positive average; zero leaves it hidden.
            if (priceRangeFilterData.getAveragePrice() > 0) {
                String formattedAveragePrice = getContext().getString(R.string.FILTERS_AVERAGE_PRICE_LABEL, currency.formatPriceRoundedHalfUp(getContext(), priceRangeFilterData.getAveragePrice()));
                averagePrice.setText(formattedAveragePrice);
                averagePrice.setVisibility(View.VISIBLE);
            }
        }

        // The reset button and spinner are refreshed even when filter data is null.
        updateResetButton(isResetEnabled, resetPriceAction);
        updatePriceOptionDisplay(priceMode, priceOptionSelectedAction);

    }

    public void updateResetButton(boolean isEnabled, Action resetFilterAction) {
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        reset.setVisibility(isEnabled ? VISIBLE : INVISIBLE);
        reset.setOnClickListener((v) -> {
            HotelTracker.trackHotelEvent("exposed-price-reset-tapped");
            resetFilterAction.call();
        });
    }

    private void updatePriceOptionDisplay(PriceType selectedPriceOption, ValueCallback<PriceType> priceOptionSelectedAction) {

        // A new adapter is built on each update. Selecting by ordinal relies on the adapter
        // listing PriceType.values() in declaration order.
        PriceOptionsAdapter priceOptionsAdapter = new PriceOptionsAdapter(priceOptionSelectedAction);
        priceModeSpinner.setAdapter(priceOptionsAdapter);
        priceModeSpinner.setSelection(selectedPriceOption.ordinal());
        priceModeSpinner.setOnItemSelectedListener(priceOptionsAdapter);

    }

    public void updatePriceLabels(int[] priceValues, Currency currency, PriceType priceMode) {
        final PackageFiltersHost host = ContextUtils.castContextTo(getContext(), PackageFiltersHost.class);
        // Needs a non-null search state and request on the host.
        final int travelers = host.getSearchState().getRequest().getTotalTravelers();
        // Slider values are indices, clamped before lookup: with 10 prices, a selected max of 12
        // reads priceValues[9] and a selected min of -1 reads priceValues[0]. An empty array gives
        // index -1 and throws.
        int selectedMinAdjusted = priceValues[getSelectedMinAdjustedForPadding(priceValues)];

        String minimumPriceValue = priceMode.getFormattedPrice(getContext(), currency, BigDecimal.valueOf(selectedMinAdjusted), travelers);
        minimumPrice.setText(minimumPriceValue);

        int selectedMaxAdjusted = priceValues[getSelectedMaxAdjustedForPadding(priceValues)];

        String maximumPriceValue = priceMode.getFormattedPrice(getContext(), currency, BigDecimal.valueOf(selectedMaxAdjusted), travelers);
        maximumPrice.setText(maximumPriceValue);
    }

    private int getSelectedMaxAdjustedForPadding(int[] priceValues) {
        // Negative selections map to the first price index.
        if (slider.getSelectedMaxValue() < 0) {
            return 0;
        }
        // Selections past the end map to the last index, length minus one.
        return slider.getSelectedMaxValue() >= priceValues.length ? priceValues.length - 1 : slider.getSelectedMaxValue();
    }

    private int getSelectedMinAdjustedForPadding(int[] priceValues) {
        if (slider.getSelectedMinValue() < 0) {
            return 0;
        }
        return slider.getSelectedMinValue() >= priceValues.length ? priceValues.length - 1 : slider.getSelectedMinValue();
    }

    private class PriceOptionsAdapter extends BaseAdapter implements AdapterView.OnItemSelectedListener, SpinnerAdapter {

        private ValueCallback<PriceType> priceOptionsAction;

        private PriceOptionsAdapter(ValueCallback<PriceType> priceOptionsAction) {
            this.priceOptionsAction = priceOptionsAction;
        }

        @Override
        public int getCount() {
            // One entry per PriceType constant, with the position equal to the constant's ordinal.
            return PriceType.values().length;
        }

        @Override
        public PriceType getItem(int position) {
            return PriceType.values()[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new view is inflated on every call; convertView is not reused.
            View selectedItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.price_options_spinner_selected_item, parent, false);
            TextView title = (TextView) selectedItemView.findViewById(R.id.title);
            PriceType priceOption = getItem(position);

            title.setText(priceOption.getSummary(getContext()));
            return selectedItemView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView dropdownItemView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.price_options_dropdown_item, parent, false);

            PriceType priceOption = getItem(position);
            dropdownItemView.setText(priceOption.getSummary(getContext()));

            return dropdownItemView;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            PriceType priceOptionSelected = getItem(position);
            // Trace: setSelection for type X triggers onItemSelected(X) while the field is null,
            // so X is only stored. A later user pick of Y calls the action with Y. Reselecting the
            // stored type after a later updateUi fires nothing.
            if (currentPriceOption != null && currentPriceOption != priceOptionSelected) {
                priceOptionsAction.call(priceOptionSelected);
            }
            currentPriceOption = priceOptionSelected;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Nothing to do
        }
    }

    private class SliderTouchListener implements OnTouchListener {

        private NestedScrollView scrollView;
        private BiValueCallback<Integer, Integer> onMaxMinSelectedAction;
        private int[] priceValues;

        SliderTouchListener(NestedScrollView scrollView, BiValueCallback<Integer, Integer> onMaxMinSelectedAction, int[] priceValues) {
            this.scrollView = scrollView;
            this.onMaxMinSelectedAction = onMaxMinSelectedAction;
            this.priceValues = priceValues;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Drags block the scroll view from intercepting touches, and UP or CANCEL releases the
            // block.
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    scrollView.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    scrollView.requestDisallowInterceptTouchEvent(false);
                    break;
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The arguments are clamped indices, not prices, passed max first. Returning true
                // consumes the UP event, and every other event returns false so the slider still
                // handles it.
                onMaxMinSelectedAction.call(getSelectedMaxAdjustedForPadding(priceValues), getSelectedMinAdjustedForPadding(priceValues));
                return true;
            }
            return false;

        }
    }
}
