package com.pelratra.android.trips.controllers

import android.content.Context
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.toolkit.web.CustomTabsHelper
import com.pelratra.android.trips.models.preferences.PreferencesOverview
import com.pelratra.android.trips.preferences.ExpiredEmailPopupPreferences
import io.reactivex.rxjava3.core.Single

class ConnectYourInboxControllerImpl(
    private val appConfig: AppFeatureConfig,
    private val customTabsHelper: CustomTabsHelper,
    private val context: Context,
) : ConnectYourInboxController {

    // The same conditions the account's trips settings use to show the email sync section, less
    // the signed-in user, which each screen checks itself.
    override fun isEmailSyncSupported(): Boolean =
        appConfig.Feature_Trips_Email_Sync() && !appConfig.Feature_Server_NoPersonalData() && customTabsHelper.packageNameToUse != null

    // The refresh card's dismiss hides the prompt by the name of the CTA it showed (the one before
    // expiry first), as TripsRefreshEmailConnectionView does.
    override fun isRefreshEmailConnectionPopupNotShownYet(overview: PreferencesOverview): Boolean {
        val subscription = overview.expiredSubscription ?: return false
        val name = (subscription.activePreExpirationCTA ?: subscription.activePostExpirationCTA)?.name ?: ""
        return name !in ExpiredEmailPopupPreferences.getHiddenExpiredEmailConnectionPopups(context)
    }

    override fun shouldShowExpiredEmailConnectionPopup(): Single<Boolean> = Single.fromCallable { isEmailSyncSupported() }
}
