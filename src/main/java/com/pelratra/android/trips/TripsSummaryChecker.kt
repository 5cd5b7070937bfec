/*
 * Decides whether trip summaries are available: to signed-in users, or to everyone when the
 * wishlist or freemium saving feature is enabled.
 */
package com.pelratra.android.trips

import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.user.login.LoginController

class TripsSummaryChecker(private val loginController: LoginController, private val appConfig: AppFeatureConfig) {
    val isTripsSummaryAvailable: Boolean
        get() {
            val hasSavingFeature = appConfig.Feature_Trips_Wishlist() || appConfig.Feature_Freemium_Saving()
            return loginController.isUserSignedIn || hasSavingFeature
        }
}
