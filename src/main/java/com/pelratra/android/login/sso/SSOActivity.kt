/*
 * Hosts the SSO screen. It sets the layout and obtains SSOViewModel from Koin, passing the
 * OpenSSOCommand and LannenexActivityInfo read from the launching Intent's extras as parameters.
 */
package com.pelratra.android.login.sso

import android.os.Bundle
import com.pelratra.android.AppResources
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class SSOActivity : BaseActivity() {
    companion object {
        const val EXTRA_OPEN_SSO_COMMAND = "SSOActivity.EXTRA_OPEN_SSO_COMMAND"
        const val EXTRA_LANNENEX_ACTIVITY_INFO = "SSOActivity.EXTRA_LANNENEX_ACTIVITY_INFO"
    }

    /**
     * Read from the Intent on each access. It is null when the extra or the extras bundle is
     * absent.
     */
    private val openSSOCommand: OpenSSOCommand?
        get() = intent?.extras?.getParcelable(EXTRA_OPEN_SSO_COMMAND)

    private val lannenexActivityInfo: LannenexActivityInfo?
        get() = intent?.extras?.getParcelable(EXTRA_LANNENEX_ACTIVITY_INFO)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources.LayoutIds.sso_activity)
        // Called only to obtain the activity-scoped view model; the returned instance is not kept
        // here, and either parameter may be null.
        getViewModel<SSOViewModel> { parametersOf(openSSOCommand, lannenexActivityInfo) }
    }
}
