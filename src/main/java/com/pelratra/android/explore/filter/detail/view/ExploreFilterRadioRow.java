/*
 * Shows one labelled radio row for a temperature choice. The label can come from an XML attribute
 * at inflation and is replaced by updateUi, which also sets the checked state and attaches a click
 * handler that reports the row's ExploreTemperature.
 */
package com.pelratra.android.explore.filter.detail.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.ResourceIds;
import com.pelratra.android.core.functions.ValueCallback;
import com.pelratra.android.explore.model.ExploreTemperature;

public class ExploreFilterRadioRow extends FrameLayout {

    // ui
    private final TextView label;
    private final RadioButton radioButton;

    public ExploreFilterRadioRow(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.explore_filters_radio_row, this);

        label = findViewById(R.id.label);
        radioButton = findViewById(R.id.radio);

        // Don't forget to recycle!
        TypedArray attributeArray = getContext().obtainStyledAttributes(attrs, ResourceIds.Styleables.ExploreFilterRadioRow);
        // Index 0 of this styleable holds the title resource, and 0 is returned when it is absent.
        int titleResId = attributeArray.getResourceId(0, 0);
        attributeArray.recycle();

        // Set the text if we got it.
        if (titleResId != 0) {
            label.setText(titleResId);
        }
    }

    public void updateUi(ExploreTemperature temperatureValue, String labelString, boolean isToBeChecked, ValueCallback<ExploreTemperature> onSelect) {
        // Overrides any XML title set in the constructor.
        label.setText(labelString);
        radioButton.setChecked(isToBeChecked);

        // The whole row is the click target. Clicking a row that is already checked does nothing,
        // so a choice can't be unchecked here and onSelect isn't fired twice; other rows are not
        // unchecked by this class and change only on their next updateUi call.
        setOnClickListener((view) -> {
            if (radioButton.isChecked()) {
                return;
            }
            radioButton.setChecked(true);
            onSelect.call(temperatureValue);
        });
    }
}
