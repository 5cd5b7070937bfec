/*
 * Hosts the feedback screen: it inflates the feedback layout and exposes the optional prefill text
 * from its launching intent, which the feedback fragment reads on first creation.
 */
package com.pelratra.android.setting.feedback;

import android.os.Bundle;

import com.cf.flightsearch.R;
import com.pelratra.android.common.view.c0;

public class FeedbackActivity extends c0 {

    public static final String EXTRA_FEEDBACK_PREFILL = "FeedbackActivity.EXTRA_FEEDBACK_PREFILL";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);

    }

    String getFeedbackPrefill() {
        return getIntent().getStringExtra(EXTRA_FEEDBACK_PREFILL);
    }

}
