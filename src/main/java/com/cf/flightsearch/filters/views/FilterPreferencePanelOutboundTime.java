/*
 * Preference panel for the outbound time. Its applyPanelStyle fills in the icon and title for the
 * disabled, prompt and applied states after the base styling has run, and sets an empty subtitle.
 */
package com.cf.flightsearch.filters.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.cf.flightsearch.R;

public class FilterPreferencePanelOutboundTime extends FilterPreferencePanelBase {

    public FilterPreferencePanelOutboundTime(Context context) {
        this(context, null);
    }

    public FilterPreferencePanelOutboundTime(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterPreferencePanelOutboundTime(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void applyPanelStyle() {
        // The base styling runs before the overrides below, so these values replace its own.
        super.applyPanelStyle();
        final Resources res = getResources();

        // Disabled state setting
        this.disabledIconRes = R.drawable.icon_pref_outbound;
        // The disabled and prompt states show the same outbound icon and prompt title.
        this.disabledTitle = res.getString(R.string.apply_outbound_time_prompt);

        // Prompt state settings
        this.promptIconRes = R.drawable.icon_pref_outbound;
        this.promptTitle = res.getString(R.string.apply_outbound_time_prompt);

        // Applied state settings
        this.appliedIconRes = R.drawable.icon_tick;
        // The applied state takes the tick icon and applied title; the subtitle is cleared instead
        // of being given per-state text.
        this.appliedTitle = res.getString(R.string.apply_outbound_time_applied);

        // No subtitle
        this.setSubtitle("");
    }
}
