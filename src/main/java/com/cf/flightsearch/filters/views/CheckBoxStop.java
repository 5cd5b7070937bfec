/*
 * Compound row view for a stop filter option. It inflates a layout holding a checkbox and title,
 * price and currency text, then forwards its setters and checked-state calls to those child views.
 * The title can come from the layout XML through a styled attribute, or from setTitle later.
 */
package com.cf.flightsearch.filters.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cf.flightsearch.AppStyleables;
import com.cf.flightsearch.R;

public class CheckBoxStop extends RelativeLayout {

    private final CheckBox checkBox;
    private final TextView titleText;
    private final TextView priceText;
    private final TextView currencyText;

    public CheckBoxStop(Context context) {
        this(context, null);
    }

    public CheckBoxStop(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckBoxStop(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflate custom layout
        inflate(getContext(), R.layout.filter_stop_checkbox, this);
        // Only vertical padding is set; left and right padding become zero, replacing any padding
        // the super constructor applied from attributes.
        int margin = this.getResources().getDimensionPixelSize(R.dimen.activity_margin_normal);
        this.setPadding(0, margin, 0, margin);

        // Setup internal state
        checkBox = (CheckBox) findViewById(R.id.stop_checkbox);
        // These lookups must follow the inflate call, since the children exist in this view only
        // from then on.
        titleText = (TextView) findViewById(R.id.stop_text_title);
        currencyText = (TextView) findViewById(R.id.stop_text_currency);
        priceText = (TextView) findViewById(R.id.stop_text_price);


        String title = null;
        // Index 0 is the first attribute of AppStyleables.CheckBoxStop; when that attribute is
        // absent, getString returns null and the title shows empty.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, AppStyleables.CheckBoxStop, 0, 0);
        try {
            title = a.getString(0);
        } finally {
            // Recycling in finally returns the TypedArray even if reading the attribute throws.
            a.recycle();
        }

        this.setTitle(title);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setPriceAndCurrency(String price, String currency) {
        priceText.setText(price);
        currencyText.setText(currency);
    }

    public void setChecked(boolean checked){
        checkBox.setChecked(checked);
    }

    public boolean isChecked(){
        return checkBox.isChecked();
    }

    public void setOnCheckClickedListener(OnClickListener listener) {
        // The listener goes on the inner checkbox rather than on this layout, so only taps that
        // reach the checkbox trigger it.
        checkBox.setOnClickListener(listener);
    }
}
