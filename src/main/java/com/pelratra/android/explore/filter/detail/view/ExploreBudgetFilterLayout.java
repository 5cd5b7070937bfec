/*
 * Shows a budget slider inside a scroll view, with formatted minimum and maximum price labels, and
 * reports the chosen maximum through a two-argument callback. updateUi sets the slider range and
 * then wires three handlers: a progress listener that rewrites the maximum label while the thumb
 * moves, a touch listener that commits the value when the finger lifts, and a reset button that
 * restores the full range. The Boolean sent to onChange is false for a drag commit and true for a
 * reset.
 */
package com.pelratra.android.explore.filter.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.core.functions.BiValueCallback;
import com.pelratra.android.preferences.currency.Currency;

public class ExploreBudgetFilterLayout extends LinearLayout {

    // ui
    private final HorizontalSlider slider;
    private final TextView minimumPrice;
    private final TextView maximumPrice;
    private View reset;

    public ExploreBudgetFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.explore_filters_budget_layout, this);

        minimumPrice = findViewById(R.id.minimumPrice);
        maximumPrice = findViewById(R.id.maximumPrice);
        slider = findViewById(R.id.slider);
        reset = findViewById(R.id.reset);

        setOrientation(LinearLayout.VERTICAL);
    }

    public void updateUi(int sliderMaxValue, int minValue, int maxValue, boolean isSelected, ScrollView scrollView, Currency currency,
                         BiValueCallback<Integer, Boolean> onChange) {
        // Only the upper value is chosen by the user. With sliderMaxValue 2000, minValue 100 and
        // maxValue 800, the range is 100 to 2000 with 800 selected.
        slider.setSliderMaxValue(sliderMaxValue);
        slider.setSliderMinValue(minValue);
        slider.setSliderSelectedMaxValue(maxValue);
        slider.setOnProgressChangeListener((slider, progress) -> {
            int newValue = slider.getSelectedMaxValue();
            updatePrice(currency, maximumPrice, newValue);
        });

        slider.setOnTouchListener((v, event) -> {
            // During a move the enclosing ScrollView is told not to intercept touches, so vertical
            // finger drift doesn't scroll the page and take the gesture away; UP or CANCEL hands
            // control back.
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    scrollView.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    scrollView.requestDisallowInterceptTouchEvent(false);
                    break;
            }

            // The value is committed to the caller only on UP, and returning true consumes that
            // event; every other event returns false so the slider still handles it.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onChange.call(slider.getSelectedMaxValue(), false);
                return true;
            }
            return false;
        });

        reset.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        reset.setOnClickListener(view -> {
            // Revert to the default value.
            slider.setSliderSelectedMaxValue(sliderMaxValue);

            // Reports the full slider maximum with the flag true, unlike the drag commit, which
            // sends false.
            onChange.call(sliderMaxValue, true);
        });

        // Both labels are set from the passed values, not read back from the slider; the minimum
        // label changes only here, never in the slider listeners.
        updatePrice(currency, maximumPrice, maxValue);
        updatePrice(currency, minimumPrice, minValue);
    }

    /**
     * Used for both labels despite the parameter name; it formats a rounded price in the given
     * currency.
     */
    private void updatePrice(Currency currency, TextView textView, int maxValue) {
        textView.setText(currency.formatPriceRounded(getContext(), maxValue));
    }
}
