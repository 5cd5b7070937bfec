/*
 * Builds a horizontal row showing a title, an optional info icon and a formatted price, inflated
 * from whisky_price_line into this layout. Every constructor runs init, which binds the three
 * child views and then applies the styled title attribute, so the setters and getters work as soon
 * as construction returns. setInfoUrl makes the icon open a web page, and setValue formats a
 * BigDecimal through the given Currency.
 */
package com.pelratra.android.whisky.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.ResourceIds;
import com.pelratra.android.preferences.currency.Currency;
import com.pelratra.android.web.WebViewActivity;

import java.math.BigDecimal;

public class WhiskyPriceLine extends LinearLayout {

    private TextView titleLabel;
    private TextView valueLabel;
    private ImageView titleIcon;

    public WhiskyPriceLine(Context context) {
        super(context);
        init(null);
    }

    public WhiskyPriceLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    @TargetApi(11)
    public WhiskyPriceLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // attachToRoot is true, so the inflated views become children of this row and the
        // findViewById lookups below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.whisky_price_line, this, true);
        titleLabel = (TextView) findViewById(R.id.title);
        titleIcon = (ImageView) findViewById(R.id.titleIcon);
        valueLabel = (TextView) findViewById(R.id.value);

        setOrientation(HORIZONTAL);

        parseAttributes(attrs);
    }

    private void parseAttributes(AttributeSet attrs) {
        TypedArray styleables = getContext().getTheme().obtainStyledAttributes(attrs, ResourceIds.Styleables.WhiskyPriceLine, 0, 0);
        try {
            // Index 0 of the styleable array holds the title text; when it is absent the layout's
            // own title text stays.
            String titleAppearance = styleables.getString(0);
            if (titleAppearance != null) {
                setTitleLabel(titleAppearance);
            }
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading it throws.
            styleables.recycle();
        }
    }

    public void setTitleLabel(String titleText) {
        titleLabel.setText(titleText);
    }

    public void setInfoUrl(final String titleInfoUrl) {
        // A null URL leaves the icon's visibility and click handler as they were; a later non-null
        // call replaces the listener.
        if (titleInfoUrl != null) {
            titleIcon.setVisibility(VISIBLE);
            titleIcon.setOnClickListener(view -> {
                Intent intent = WebViewActivity.getIntent(getContext(), null, titleInfoUrl, true);
                getContext().startActivity(intent);
            });
        }
    }

    public void setValue(BigDecimal value, Currency currency, boolean showCurrencyCode) {
        // currency must not be null; showCurrencyCode picks the formatter that includes the
        // currency code, otherwise formatPriceExact is used.
        String priceText = showCurrencyCode ? currency.formatPriceExactCurrencyCode(getContext(), value) : currency.formatPriceExact(getContext(), value);
        valueLabel.setText(priceText);
    }

    public String getTitleLabel() {
        return titleLabel.getText().toString();
    }

    public String getValueLabel() {
        return valueLabel.getText().toString();
    }
}
