/*
 * Activity whose only work is to inflate the server features layout after the base class setup.
 */
package com.pelratra.android.features.server.activities

import android.os.Bundle

import com.cf.flightsearch.R
import com.pelratra.android.common.view.BaseActivity

class ServerFeaturesActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.server_features_activity)
    }
}
