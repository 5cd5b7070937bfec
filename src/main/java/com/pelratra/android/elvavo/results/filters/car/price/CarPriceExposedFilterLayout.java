/*
 * Shows the exposed car price filter: min, max and average labels, a range slider, a price graph,
 * a reset button and a spinner for the price display mode. updateUi is the entry point. It first
 * hides the price widgets, and when a price range is given it sets the slider's bounds and
 * selection, attaches listeners, fills the labels and shows them; the reset button and spinner are
 * refreshed in both cases. Slider positions are indices into the prices array. While dragging, the
 * progress listener updates labels and graph, and on finger lift the touch listener reports the
 * final clamped indices. The spinner adapter is also its selection listener and forwards only
 * changes after the first selection.
 */
package com.pelratra.android.elvavo.results.filters.car.price;

import android.annotation.SuppressLint;
import android.content.Context;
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

import androidx.core.widget.NestedScrollView;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.car.search.model.business.CarPriceDisplayKt;
import com.pelratra.android.common.car.search.model.business.CarPriceDisplayMode;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.search.filters.model.PriceRangeFilter;
import com.pelratra.android.elvavo.results.filters.PriceGraphLayout;

import app.search.tracking.FilterEventTracker;
import app.functions.Action1;
import app.functions.Action2;
import app.functions.VoidAction;
import locator.ServiceLocator;

/**
 * The exposed car price filter layout.
 */
public class CarPriceExposedFilterLayout extends LinearLayout {

    private Spinner priceModeSpinner;

    private final TextView minimumPrice;
    private final TextView maximumPrice;
    private TextView averagePrice;

    private View reset;
    private final FilterEventTracker tracker = ServiceLocator.get(FilterEventTracker.class);
    private PriceGraphLayout graphLayout;

    private final HorizontalSlider slider;
    /**
     * Last mode seen by the spinner; null until the first selection event, which is then recorded
     * without being reported.
     */
    private CarPriceDisplayMode currentPriceOption;

    public CarPriceExposedFilterLayout(Context context, AttributeSet attrs) {
        //noinspection com.pelratra.android.codestyle.RawInflateCheckDetector
        super(context, attrs);
        // The layout is attached to this view, so the lookups below find its children.
        inflate(getContext(), AppResources.LayoutIds.elvavo_cars_filters_exposed_price_layout, this);

        priceModeSpinner = (Spinner) findViewById(AppResources.ViewIds.priceModeSpinner);
        averagePrice = (TextView) findViewById(AppResources.ViewIds.averagePrice);
        reset = findViewById(AppResources.ViewIds.reset);
        minimumPrice = (TextView) findViewById(AppResources.ViewIds.minimumPrice);
        maximumPrice = (TextView) findViewById(AppResources.ViewIds.maximumPrice);
        graphLayout = (PriceGraphLayout) findViewById(AppResources.ViewIds.graph);
        slider = (HorizontalSlider) findViewById(AppResources.ViewIds.slider);
        currentPriceOption = null;
    }

    /**
     * Lists every CarPriceDisplayMode in declaration order, so position equals ordinal;
     * updatePriceOptionDisplay relies on this when it selects by ordinal.
     */
    private class PriceOptionSpinnerAdapter extends BaseAdapter implements SpinnerAdapter, AdapterView.OnItemSelectedListener {

        private Action1<CarPriceDisplayMode> priceOptionAction;

        private PriceOptionSpinnerAdapter(Action1<CarPriceDisplayMode> priceOptionAction) {
            this.priceOptionAction = priceOptionAction;
        }

        @Override
        public CarPriceDisplayMode getItem(int position) {
            return CarPriceDisplayMode.values()[position];
        }

        @Override
        public int getCount() {
            return CarPriceDisplayMode.values().length;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            final CarPriceDisplayMode priceOption = getItem(position);
            //noinspection com.pelratra.android.codestyle.RawInflateCheckDetector
            TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutIds.price_options_dropdown_item, parent, false);
            view.setText(CarPriceDisplayKt.getSummary(priceOption, getContext()));
            return view;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final CarPriceDisplayMode priceOption = getItem(position);
            // The collapsed spinner uses a separate layout, and the summary goes into its title
            // child.
            View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutIds.price_options_spinner_selected_item, parent, false);
            TextView title = (TextView) view.findViewById(AppResources.ViewIds.title);
            title.setText(CarPriceDisplayKt.getSummary(priceOption, getContext()));
            return view;
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int selectedPosition, long l) {
            CarPriceDisplayMode selectedOption = getItem(selectedPosition);
            if (currentPriceOption != null && currentPriceOption != selectedOption) {
                graphLayout.animateGraph();
                priceOptionAction.call(selectedOption);
            }
            currentPriceOption = selectedOption;
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    private class PriceSliderProgressListener implements HorizontalSlider.OnProgressChangeListener {

        /**
         * Prices and currency are captured when updateUi runs, so labels use that data until the
         * next updateUi.
         */
        private int[] pricesValues;
        private String currencyCode;

        PriceSliderProgressListener(int[] pricesValues, String currencyCode) {
            this.pricesValues = pricesValues;
            this.currencyCode = currencyCode;
        }

        @Override
        public void onProgressChanged(HorizontalSlider slider) {
            updatePriceLabels(pricesValues, currencyCode);
            graphLayout.onSliderProgressChanged(slider.getSelectedMinValue(), slider.getSelectedMaxValue());
        }
    }

    private class PriceSliderTouchListener implements OnTouchListener {

        private NestedScrollView scrollView;
        private Action2<Integer, Integer> onMaxMinSelectedAction;
        private int[] priceValues;

        PriceSliderTouchListener(NestedScrollView scrollView, Action2<Integer, Integer> onMaxMinSelectedAction, int[] priceValues) {
            this.scrollView = scrollView;
            this.onMaxMinSelectedAction = onMaxMinSelectedAction;
            this.priceValues = priceValues;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // During a drag the scroll view is stopped from intercepting, so horizontal moves
            // reach the slider. Up or cancel lets it intercept again.
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    scrollView.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    scrollView.requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }

            // Only a finger lift commits the selection; a cancel releases the scroll view but
            // reports nothing. Returning true consumes the up event, and false lets the slider's
            // own touch handling run.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onMaxMinSelectedAction.call(getSelectedMaxAdjustedForPadding(priceValues), getSelectedMinAdjustedForPadding(priceValues));
                return true;
            }

            return false;
        }
    }

    /**
     * Clamps the slider's max position into 0..length-1. Example: with 5 prices, position 7 gives
     * 4 and position -1 gives 0.
     */
    private int getSelectedMaxAdjustedForPadding(int[] pricesValues) {
        if (slider.getSelectedMaxValue() < 0) {
            return 0;
        } else if (slider.getSelectedMaxValue() >= pricesValues.length) {
            return pricesValues.length - 1;
        } else {
            return slider.getSelectedMaxValue();
        }
    }

    /**
     * Same clamping as for the max, applied to the slider's min position.
     */
    private int getSelectedMinAdjustedForPadding(int[] pricesValues) {
        if (slider.getSelectedMinValue() < 0) {
            return 0;
        } else if (slider.getSelectedMinValue() >= pricesValues.length) {
            return pricesValues.length - 1;
        } else {
            return slider.getSelectedMinValue();
        }
    }

    private void updatePriceOptionDisplay(CarPriceDisplayMode priceOption, Action1<CarPriceDisplayMode> priceOptionAction) {
        // The adapter is also the selection listener. On the first update, while
        // currentPriceOption is null, its guard keeps this programmatic selection from being
        // reported.
        PriceOptionSpinnerAdapter adapter = new PriceOptionSpinnerAdapter(priceOptionAction);
        priceModeSpinner.setAdapter(adapter);
        priceModeSpinner.setSelection(priceOption.ordinal());
        priceModeSpinner.setOnItemSelectedListener(adapter);
    }

    /**
     * Reads clamped positions, so a padded slider still maps to real prices. Example: prices {40,
     * 60, 90} with positions 0 and 5 label 40 and 90, formatted with half-up rounding.
     */
    public void updatePriceLabels(int[] pricesValues, String currencyCode) {
        final int minValue = pricesValues[getSelectedMinAdjustedForPadding(pricesValues)];
        String minimumPriceText = ServiceLocator.get(PriceFormatter.class).formatPriceRoundedHalfUp(minValue, currencyCode);
        minimumPrice.setText(minimumPriceText);

        final int maxValue = pricesValues[getSelectedMaxAdjustedForPadding(pricesValues)];
        String maximumPriceText = ServiceLocator.get(PriceFormatter.class).formatPriceRoundedHalfUp(maxValue, currencyCode);
        maximumPrice.setText(maximumPriceText);
    }

    public void updateResetButton(boolean visible, VoidAction resetAction) {
        // INVISIBLE keeps the button's space, so the layout does not shift when it toggles. Each
        // call replaces the click listener, which tracks the tap before running the action.
        reset.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        reset.setOnClickListener(view -> {
            tracker.trackCarEvent("exposed-price-reset-tapped");
            resetAction.call();
        });
    }

    public void updateUi(PriceRangeFilter prices, String currencyCode, boolean carPriceFilterActive, Action2<Integer, Integer> onPriceMaxMinSelectedAction, CarPriceDisplayMode priceOption,
                         Action1<CarPriceDisplayMode> priceModeAction, VoidAction resetAction) {
        // Everything is hidden first, so a null price range leaves only the reset button and the
        // spinner.
        averagePrice.setVisibility(View.GONE);
        minimumPrice.setVisibility(View.GONE);
        maximumPrice.setVisibility(View.GONE);
        slider.setVisibility(View.GONE);
        graphLayout.setVisibility(View.GONE);

        if (prices != null) {
            // The selected minimum and maximum are indices into getValues, the same way
            // CarPriceFilter reads them.
            slider.setSliderMinValue(prices.getDefaultMinimum());
            slider.setSliderMaxValue(prices.getDefaultMaximum());

            slider.setSliderSelectedMinValue(prices.getSelectedMinimum());
            slider.setSliderSelectedMaxValue(prices.getSelectedMaximum());

            // Assumes this view's parent is a LinearLayout whose grandparent is a
            // NestedScrollView; any other nesting throws ClassCastException here.
            NestedScrollView parentScrollView = (NestedScrollView) ((LinearLayout) getParent()).getParent().getParent();

            slider.setOnProgressChangeListener(new PriceSliderProgressListener(prices.getValues(), currencyCode));
            slider.setOnTouchListener(new PriceSliderTouchListener(parentScrollView, onPriceMaxMinSelectedAction, prices.getValues()));

            updatePriceLabels(prices.getValues(), currencyCode);

            // The enabled state goes to the labels and slider, and is passed to the graph so all
            // of them agree.
            final boolean isEnabled = prices.isEnabled();
            minimumPrice.setEnabled(isEnabled);
            maximumPrice.setEnabled(isEnabled);
            slider.setEnabled(isEnabled);

            graphLayout.configure(prices, slider, isEnabled);

            minimumPrice.setVisibility(View.VISIBLE);
            maximumPrice.setVisibility(View.VISIBLE);
            slider.setVisibility(View.VISIBLE);
            graphLayout.setVisibility(View.VISIBLE);

            final int averagePriceValue = prices.getAveragePrice();
            // The average label appears only for a positive value; zero or below keeps it hidden.
            if (averagePriceValue > 0) {
                String averagePriceLabelText = getContext()
                        .getString(AppResources.StringResources.FILTERS_AVERAGE_PRICE_LABEL,
                                ServiceLocator.get(PriceFormatter.class).formatPriceRoundedHalfUp(prices.getAveragePrice(), currencyCode));
                averagePrice.setText(averagePriceLabelText);
                averagePrice.setVisibility(View.VISIBLE);
            }
        }
        // These run whether or not prices were given.
        updateResetButton(carPriceFilterActive, resetAction);
        updatePriceOptionDisplay(priceOption, priceModeAction);
    }
}
