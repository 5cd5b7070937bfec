/*
 * A radio-button stop choice that inflates a radio button, a label and a price text into itself,
 * taking the label text from the stopLabel XML attribute. Selection and enabled state are
 * forwarded to the inner radio button (enabled state also to the label), and update shows only the
 * option's price.
 */
package com.pelratra.android.elvavo.results.filters.flight.stops.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.search.filters.model.OptionFilter;

import locator.ServiceLocator;

/**
 * Stop View with Radio Button
 */
public class PelnoMexStopRadioButton extends FlightStopsFilter {

    private final RadioButton radioButton;

    private final TextView label;

    private final TextView priceView;

    public PelnoMexStopRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.elvavo_flights_filters_stop_radio_button, this);

        radioButton = findViewById(R.id.radioButton);
        label = findViewById(R.id.label);
        priceView = findViewById(R.id.price);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PelnoMexStopRadioButton);
        label.setText(a.getString(R.styleable.PelnoMexStopRadioButton_stopLabel));
        a.recycle();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // The price text keeps its own enabled state; only the radio button and the label follow.
        radioButton.setEnabled(enabled);
        label.setEnabled(enabled);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // The selected state drives the radio's checked state, which is how
        // FlightStopsLayout.selectViews checks and unchecks these buttons.
        radioButton.setChecked(selected);
    }

    @Override
    public void update(OptionFilter optionFilter) {
        updatePrice(optionFilter.getPrice());
    }

    @Override
    public void updatePrice(Integer price) {
        // A null price clears the text so an earlier price does not stay on screen; otherwise the
        // price is rounded and formatted by the PriceFormatter from the service locator.
        if (price != null) {
            PriceFormatter priceFormatter = ServiceLocator.get(PriceFormatter.class);
            String formattedPrice = priceFormatter.formatPriceRounded(price);
            priceView.setText(formattedPrice);
        }
        else {
            priceView.setText(null);
        }
    }
}
