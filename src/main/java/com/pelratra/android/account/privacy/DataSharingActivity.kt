/*
 * Hosts DataSharingFragment inside the data sharing layout.
 */
package com.pelratra.android.account.privacy

import android.os.Bundle
import com.pelratra.android.AppResources
import com.pelratra.android.common.view.BaseActivity

class DataSharingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources.LayoutIds.data_sharing_activity)

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, and replacing it again would swap in a fresh one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(
                AppResources.ViewIds.fragment,
                DataSharingFragment(),
                "DataSharingFragment.TAG"
            ).commit()
        }
    }
}
