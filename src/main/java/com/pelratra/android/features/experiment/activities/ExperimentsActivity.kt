/*
 * Hosts the experiments screen: the activity just sets its layout once the base activity's own
 * creation steps have run.
 */
package com.pelratra.android.features.experiment.activities

import android.os.Bundle
import com.pelratra.android.AppResources
import com.pelratra.android.common.view.KayakBaseActivity

class ExperimentsActivity : KayakBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources.LayoutIds.experiments_activity)
    }
}
