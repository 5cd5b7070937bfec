package com.pelratra.android.pricealerts

import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.NotificationsPermissionsDelegate
import com.pelratra.android.common.hasOsPermission
import com.pelratra.android.common.hasUserPermission
import com.pelratra.android.core.user.login.LoginController

/**
 * Checks what a price alert needs before it is created: a signed-in user where price alerts are
 * gated, notifications allowed by the system, and the user's own push authorisation. Exactly one
 * of the callbacks runs: the first check that fails names it, else onVerificationComplete.
 */
class PriceAlertsController(
    private val appNotificationHelper: NotificationsPermissionsDelegate,
    private val userAccountController: LoginController,
    private val appFeatureConfig: AppFeatureConfig,
) {

    fun verify(
        onShowLoginChallenge: () -> Unit,
        onShowNotificationPermission: () -> Unit,
        showPushAuthDialog: () -> Unit,
        onVerificationComplete: () -> Unit,
    ) {
        when {
            appFeatureConfig.Feature_Gate_Price_Alerts() && !userAccountController.isUserSignedIn() -> onShowLoginChallenge()
            !appNotificationHelper.hasOsPermission() -> onShowNotificationPermission()
            !appNotificationHelper.hasUserPermission() -> showPushAuthDialog()
            else -> onVerificationComplete()
        }
    }
}
