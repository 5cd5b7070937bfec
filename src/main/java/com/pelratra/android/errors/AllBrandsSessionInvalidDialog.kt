/*
 * Tells the user that their logged-in session is no longer valid and offers to log in again. The
 * positive button hands off to the injected LoginChallengeLauncher with a LOG_IN challenge tagged
 * SESSION_INVALID, and the negative button only closes the dialog. When the NoPersonalData server
 * feature is on, dismissal is requested before the dialog is built.
 */
package com.pelratra.android.errors

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import org.koin.android.ext.android.inject

/**
 * Normal session invalid dialog
 */

class AllBrandsSessionInvalidDialog : SessionInvalidDialog() {

    /**
     * Both dependencies come from Koin through lazy delegates, so they are looked up on first
     * access, inside onCreateDialog.
     */
    private val loginChallengeLauncher: LoginChallengeLauncher by inject()
    private val appConfig: AppFeatureConfig by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (appConfig.Feature_Server_NoPersonalData()) {
            // the dialog is dismissed when the NoPersonalData server feature is on
            dismissAllowingStateLoss()
        }
        return AlertDialog.Builder(requireActivity()).apply {
            setTitle(AppResources.StringResources.LOGGEDIN_SESSION_INVALID_TITLE)
            setMessage(AppResources.StringResources.LOGGEDIN_SESSION_INVALID)
            setPositiveButton(AppResources.StringResources.LOGIN) { _, _ ->
                loginChallengeLauncher.launchLoginChallenge(requireActivity(), LoginChallengeType.LOG_IN, LannenexLoginPayloadEventInvoker.SESSION_INVALID)
            }
            setNegativeButton(AppResources.StringResources.IGNORE, null)
        }.create()
    }
}
