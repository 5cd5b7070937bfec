/*
 * Hosts the remote features screen by placing a RemoteFeaturesFragment in the activity's fragment
 * container.
 */
package com.pelratra.android.features.remote.activities

import android.os.Bundle
import com.cf.flightsearch.R
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.features.remote.fragments.RemoteFeaturesFragment

class RemoteFeaturesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.remote_features_activity)
        // Only on first creation, because after recreation the fragment manager restores the
        // earlier fragment.
        if (savedInstanceState == null) {
            val fragment = RemoteFeaturesFragment()
            supportFragmentManager.a().b(R.id.fragment, fragment).c()
        }
    }
}
