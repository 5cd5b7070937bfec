package com.pelratra.android.trips.controllers

import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.toolkit.web.CustomTabsHelper

class ConnectYourInboxControllerImpl(
    private val appConfig: AppFeatureConfig,
    private val customTabsHelper: CustomTabsHelper,
) : ConnectYourInboxController {

    // The same conditions the account's trips settings use to show the email sync section, less
    // the signed-in user, which each screen checks itself.
    override fun isEmailSyncSupported(): Boolean =
        appConfig.Feature_Trips_Email_Sync() && !appConfig.Feature_Server_NoPersonalData() && customTabsHelper.packageNameToUse != null
}
