/*
 * A tab with a title, a subtitle and an indicator strip below them. setActive() switches the text
 * colours and the indicator drawable together, so the whole tab changes style in one call. The
 * fragment calls setActive() on both tabs with opposite values, so at any time only one tab looks
 * active.
 */
package com.cf.flightsearch.calendar.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.cf.flightsearch.R;
import com.cf.flightsearch.views.CustomTextView;

public class CalendarTab extends RelativeLayout {
    private final CustomTextView subTitleView;
    private final CustomTextView titleView;
    /**
     * Only its background changes; it shows the selected drawable or the unselected shadow
     * drawable.
     */
    private final View indicatorView;

    public CalendarTab(Context context) {
        this(context, null);
    }

    public CalendarTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(context, R.layout.calendar_tab, this);

        titleView = (CustomTextView) findViewById(R.id.calendar_tab_text_title);
        subTitleView = (CustomTextView) findViewById(R.id.calendar_tab_text_sub_title);
        indicatorView = findViewById(R.id.calendar_tab_indicator);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setSubTitleText(String text) {
        subTitleView.setText(text);
    }

    public void setActive(boolean active) {
        Resources resources = getResources();
        int textColour;
        int indicatorBackground;
        if (active) {
            // The colour resource is resolved to a colour int, but the indicator keeps a drawable
            // resource id for setBackgroundResource.
            textColour = resources.getColor(R.color.primaryText);
            indicatorBackground = R.drawable.tab_selected;
        } else {
            textColour = resources.getColor(R.color.mainDarkBackgroundInactiveText);
            indicatorBackground = R.drawable.tab_unselected_shadow;

        }
        titleView.setTextColor(textColour);
        subTitleView.setTextColor(textColour);
        indicatorView.setBackgroundResource(indicatorBackground);
    }
}
