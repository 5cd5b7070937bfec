/*
 * Handles phone link actions by opening the device dialer with the action's link URL, then reports
 * the outcome through the DynamicUnitExecutorData success and failure callbacks.
 */
package com.pelratra.android.lorrazo.actions.executor

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.pelratra.android.core.util.PhoneUtils
import com.pelratra.android.dynamic.units.R
import app.search.location.LinkType

class DialerActionExecutor : EmailExecutor {
    /**
     * This value ties the executor to LinkType.PHONE links.
     */
    override val url: LinkType = LinkType.PHONE

    override fun execute(dynamicUnitExecutor: DynamicUnitExecutorData, context: Context) {
        // This is null when the action has no link or URL, and that case goes to onFailed below.
        val phoneNumber = dynamicUnitExecutor.action.link?.url?.url

        if (!phoneNumber.isNullOrEmpty() && PhoneUtils.canDial(context, phoneNumber)) {
            PhoneUtils.startDialer(context, phoneNumber) {
                dynamicUnitExecutor.onFailed()
                AlertDialog.Builder(context)
                    .setTitle(R.string.DIALER_NOT_INSTALLED)
                    .setMessage(R.string.ERROR_MSG_NO_APP_OR_PERMISSIONS)
                    .setPositiveButton(R.string.OK, null)
                    .show()
            }
            dynamicUnitExecutor.onSuccess()
        } else {
            dynamicUnitExecutor.onFailed()
        }
    }
}
