/*
 * Shows the legal screen by setting the legal_activity layout after BaseActivity's own onCreate
 * setup.
 */
package com.pelratra.android.setting.legal;

import android.os.Bundle;

import com.cf.flightsearch.R;
import com.pelratra.android.common.view.BaseActivity;

public class LegalActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.legal_activity);
    }
}
