/*
 * Subtitled preference panel for excluding airlines. Its applyPanelStyle override first runs the
 * parent's styling, then supplies the icon, title and subtitle for each of the three panel states:
 * disabled, prompt and applied.
 */
package com.cf.flightsearch.filters.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.cf.flightsearch.R;

public class FilterPreferencePanelAirlinesExclude extends FilterPreferencePanelWithSubtitle {

    public FilterPreferencePanelAirlinesExclude(Context context) {
        this(context, null);
    }

    public FilterPreferencePanelAirlinesExclude(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterPreferencePanelAirlinesExclude(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void applyPanelStyle() {
        // The parent style runs first, so the values assigned below win over anything it sets on
        // the same fields.
        super.applyPanelStyle();
        final Resources res = getResources();

        // Disabled state setting
        this.disabledIconRes = R.drawable.icon_pref_leastfav_airlines_disabled;
        // The disabled and prompt states share one title and one subtitle string and differ only
        // in their icon.
        this.disabledTitle = res.getString(R.string.apply_airlines_exclude_title_prompt);
        this.disabledSubtitle = res.getString(R.string.apply_airlines_exclude_subtitle_prompt);

        // Prompt state settings
        this.promptIconRes = R.drawable.icon_pref_leastfav_airlines;
        this.promptTitle = res.getString(R.string.apply_airlines_exclude_title_prompt);
        this.promptSubtitle = res.getString(R.string.apply_airlines_exclude_subtitle_prompt);

        // Applied state settings
        this.appliedIconRes = R.drawable.icon_tick;
        // The applied state pairs the shared tick icon with wording of its own.
        this.appliedTitle = res.getString(R.string.apply_airlines_exclude_title_applied);
        this.appliedSubtitle = res.getString(R.string.apply_airlines_exclude_subtitle_applied);
    }
}
