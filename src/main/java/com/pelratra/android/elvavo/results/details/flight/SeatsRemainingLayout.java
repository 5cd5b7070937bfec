package com.pelratra.android.elvavo.results.details.flight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The details screen's seats-left notice. The flight details answer of this screen names no seat
 * counts (only the SBL answer did), so the notice stays hidden: the providers' own
 * seats-remaining warnings tell a traveller instead.
 */
public class SeatsRemainingLayout extends FrameLayout {

    public SeatsRemainingLayout(Context context) {
        this(context, null);
    }

    public SeatsRemainingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }
}
