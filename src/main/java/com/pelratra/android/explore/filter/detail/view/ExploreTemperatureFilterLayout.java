/*
 * Shows a temperature filter of three radio rows (cold, warm, hot) plus reset, and builds each
 * row's label from thresholds in the unit the user prefers. updateUi decides the unit once, then
 * gives each row its value, label, checked state and the shared callback; reset reports ANY
 * through that same callback. The selected value is held by the caller, and the rows change only
 * when updateUi runs again.
 */
package com.pelratra.android.explore.filter.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cf.flightsearch.R;
import com.pelratra.android.core.functions.ValueCallback;
import com.pelratra.android.explore.model.ExploreTemperature;
import com.pelratra.android.preferences.CurrencyPreferences;

public class ExploreTemperatureFilterLayout extends LinearLayout {

    // ui
    private final View reset;
    private final ExploreFilterRadioRow cold;
    private final ExploreFilterRadioRow warm;
    private final ExploreFilterRadioRow hot;

    public ExploreTemperatureFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.explore_filters_temperature_layout, this);

        reset = findViewById(R.id.reset);
        cold = findViewById(R.id.cold);
        warm = findViewById(R.id.warm);
        hot = findViewById(R.id.hot);

        setOrientation(LinearLayout.VERTICAL);
    }

    public void updateUi(ExploreTemperature temperature, ValueCallback<ExploreTemperature> onClick) {
        // INVISIBLE rather than GONE keeps the control's space when no temperature is chosen.
        reset.setVisibility(temperature == ExploreTemperature.ANY ? View.INVISIBLE : View.VISIBLE);
        reset.setOnClickListener((view) -> onClick.call(ExploreTemperature.ANY));

        // The unit is read from the preferences on each updateUi call, so a unit change appears
        // after the next update.
        final boolean isCelsius = !CurrencyPreferences.isFahrenheitTemperatureUsed();
        updateRowUi(cold, temperature, ExploreTemperature.COLD, onClick, isCelsius);
        updateRowUi(warm, temperature, ExploreTemperature.WARM, onClick, isCelsius);
        updateRowUi(hot, temperature, ExploreTemperature.HOT, onClick, isCelsius);
    }

    private void updateRowUi(ExploreFilterRadioRow filterRow, ExploreTemperature temperatureUiModel, ExploreTemperature temperatureValue, ValueCallback<ExploreTemperature> onClick,
                             boolean isCelsius) {
        // A row is checked only when its value equals the current selection; with ANY selected, no
        // row is checked.
        filterRow.updateUi(temperatureValue, getTemperatureString(temperatureValue, isCelsius), temperatureUiModel == temperatureValue, onClick);
    }

    private String getTemperatureString(ExploreTemperature temperature, boolean isCelsius) {
        // The thresholds depend on the unit. In Celsius, cold ends at 13 and hot begins at 28, so
        // WARM is formatted with 13 and 28; in Fahrenheit the values are 55 and 80.
        int coldEnd = isCelsius ? 13 : 55;
        int hotBegin = isCelsius ? 28 : 80;

        switch (temperature) {
            case ANY:
                // ANY has no row of its own, so no label is built for it.
                return null;
            case COLD:
                return getContext().getString(R.string.COLD_TEMPERATURES, coldEnd);
            case WARM:
                return getContext().getString(R.string.WARM_TEMPERATURES, coldEnd, hotBegin);
            case HOT:
                return getContext().getString(R.string.HOT_TEMPERATURES, hotBegin);
            default:
                // An enum constant without a case here fails with an exception instead of getting
                // a label.
                throw new IllegalStateException("Unhandled temperature: " + temperature);
        }
    }
}
