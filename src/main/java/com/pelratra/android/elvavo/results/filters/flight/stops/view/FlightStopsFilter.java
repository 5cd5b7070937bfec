package com.pelratra.android.elvavo.results.filters.flight.stops.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.search.filters.model.OptionFilter;

import org.koin.java.KoinJavaComponent;

/**
 * One stops choice of the stops filter (any, one stop, nonstop): the option's label and, when it
 * has one, its rounded price. Selection and enabled state are the view's own.
 */
public class FlightStopsFilter extends LinearLayout {

    private final TextView label;
    private final TextView price;

    public FlightStopsFilter(Context context) {
        this(context, null);
    }

    public FlightStopsFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        label = new TextView(context);
        price = new TextView(context);
        addView(label);
        addView(price);
    }

    public void update(OptionFilter optionFilter) {
        label.setText(optionFilter.getLabel());
        Integer optionPrice = optionFilter.getPrice();
        PriceFormatter formatter = KoinJavaComponent.get(PriceFormatter.class);
        price.setText(optionPrice == null ? null : formatter.formatPriceRounded(optionPrice.intValue()));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        label.setEnabled(enabled);
        price.setEnabled(enabled);
    }
}
