/*
 * Builds the explicit Intent that starts SSOActivity, carrying the SSO command and optional
 * activity info as extras under fixed string keys.
 */
package com.pelratra.android.login.sso

import android.content.Context
import android.content.Intent
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo

class SSOActivityIntentFactory {

    /**
     * Returns the Intent without starting it; the caller decides when to launch.
     */
    fun create(context: Context, openSSOCommand: OpenSSOCommand, lannenexActivityInfo: LannenexActivityInfo?) =
        Intent(context, SSOActivity::class.java).apply {
            // Readers must use these exact keys; lannenexActivityInfo may be null.
            putExtra("SSOActivity.EXTRA_OPEN_SSO_COMMAND", openSSOCommand)
            putExtra("SSOActivity.EXTRA_LANNENEX_ACTIVITY_INFO", lannenexActivityInfo)
        }
}
