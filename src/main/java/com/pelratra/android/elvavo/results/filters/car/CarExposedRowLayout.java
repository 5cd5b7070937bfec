/*
 * Builds one checkbox row for an option filter: it inflates a row layout and fills a label, an
 * optional price text, a checkbox and a divider from an OptionFilter. A caller first constructs
 * the row, then calls setupRow with the row's position, and may later read or change the checkbox
 * directly.
 */
package com.pelratra.android.elvavo.results.filters.car;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.search.filters.model.OptionFilter;

public class CarExposedRowLayout extends LinearLayout {

    private TextView label;
    private TextView price;
    private CheckBox checkbox;
    private View divider;

    /**
     * Inflates the row into this view and caches its four children, which every other method uses.
     */
    public CarExposedRowLayout(Context context) {
        super(context);

        inflate(getContext(), AppResources.LayoutIds.elvavo_exposed_filters_option_row, this);
        label = (TextView) findViewById(AppResources.ViewIds.label);
        price = (TextView) findViewById(AppResources.ViewIds.price);
        checkbox = (CheckBox) findViewById(AppResources.ViewIds.checkbox);
        divider = findViewById(AppResources.ViewIds.divider);
    }

    public boolean isChecked() {
        return checkbox.isChecked();
    }

    public void setChecked(boolean checked) {
        checkbox.setChecked(checked);
    }

    /**
     * The checkbox's checked state comes from the filter, but whether it can be changed comes from
     * the separate checkboxEnabled argument.
     */
    public void setupRow(OptionFilter filter, String text, Boolean checkboxEnabled, int index, int total) {
        label.setText(filter.getLabel());
        // Disabled filters keep their label but show it in dark gray instead of black.
        int textColor = filter.isEnabled() ? AppResources.ColorResources.text_black : AppResources.ColorResources.text_darkgray;
        label.setTextColor(ContextCompat.getColor(getContext(), textColor));
        // An empty text hides the price view entirely, so it takes no space in the row.
        if (StringUtils.isEmpty(text)) {
            price.setVisibility(GONE);
        } else {
            price.setText(text);
            price.setVisibility(VISIBLE);
        }

        checkbox.setChecked(filter.isSelected());
        checkbox.setEnabled(checkboxEnabled);

        // the last row has no divider
        int isLastRow = (index + 1 == total) ? GONE : VISIBLE;
        // Index is zero-based: with total 3, index 2 gives 3 == total and hides the divider, while
        // indexes 0 and 1 show it.
        divider.setVisibility(isLastRow);
    }

    /**
     * Flips only the checkbox; the OptionFilter passed to setupRow is not updated here.
     */
    public void toggle() {
        checkbox.toggle();
    }

}
