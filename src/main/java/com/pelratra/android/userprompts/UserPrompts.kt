package com.pelratra.android.userprompts

import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.common.NotificationsPermissionsDelegate
import com.pelratra.android.common.PermissionsDelegate
import com.pelratra.android.common.hasFullPermission
import com.pelratra.android.common.hasOsPermission
import com.pelratra.android.common.hasUserPermission
import com.pelratra.android.core.location.geoip.GeoIpRepository
import com.pelratra.android.featureannouncement.AnnouncementsViewModel
import com.pelratra.android.trips.database.TripDao
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import locator.ServiceLocator
import org.koin.androidx.viewmodel.ext.android.getViewModel
import prompts.UserPromptTracking
import server.ServerConfigProvider

/**
 * Static access to the prompts the user was shown, kept by the app's [UserPromptTracking], and the
 * rules that decide whether a prompt is due.
 */
class UserPrompts {
    companion object {
        private val tracking: UserPromptTracking
            get() = ServiceLocator.get(UserPromptTracking::class.java)

        private val notificationsPermissions: NotificationsPermissionsDelegate
            get() = ServiceLocator.get(NotificationsPermissionsDelegate::class.java)

        @JvmStatic
        fun isFlexibleDatesOnboardingShown(): Boolean = tracking.isFlexibleDatesOnboardingShown

        @JvmStatic
        fun setFlexibleDatesOnboardingShown() {
            tracking.isFlexibleDatesOnboardingShown = true
        }

        @JvmStatic
        fun hasUserInteractedWithFlexibleDates(): Boolean = tracking.hasUserInteractedWithFlexibleDates()

        @JvmStatic
        fun isNativePushPromptShown(): Boolean = tracking.isNativePushPromptShown

        /**
         * The activity's announcements view model (the one the announcement dialog shows) has the
         * feature on and an announcement not yet viewed.
         */
        @JvmStatic
        fun shouldShowFeatureAnnouncementPrompt(activity: FragmentActivity): Boolean =
            activity.getViewModel<AnnouncementsViewModel>().isEnabled()

        /**
         * Once, on a root-level screen, when the geo-IP answer allows the prompt and places the
         * device in another country than the selected site's. Like the trips rule, it is checked
         * only when the prompt chain subscribes to it.
         */
        @JvmStatic
        fun shouldShowLocaleMatchingDialog(isRootLevelActivity: Boolean): Single<Boolean> = Single.defer {
            if (!isRootLevelActivity || tracking.isLocaleMatchingDialogShown) {
                return@defer Single.just(false)
            }
            val siteCountry = ServiceLocator.get(ServerConfigProvider::class.java).selectedServer().countryCode
            ServiceLocator.get(GeoIpRepository::class.java).getCachedGeoIp().map { geoIp ->
                val deviceCountry = geoIp.countryCode
                geoIp.isLocaleMatchingUIPromptEnabled && !deviceCountry.isNullOrEmpty() &&
                    !deviceCountry.equals(siteCountry, ignoreCase = true)
            }
        }

        /** Once, while the app has no location permission. */
        @JvmStatic
        fun shouldShowLocationPermissionPrompt(activity: FragmentActivity): Boolean =
            !tracking.isLocationPermissionPromptShown &&
                !ServiceLocator.get(PermissionsDelegate::class.java).hasLocationPermission(activity)

        /**
         * Once on Android 13 and later, for a user who agreed to notifications in the app while the
         * system (since the upgrade) does not allow them.
         */
        @JvmStatic
        fun shouldShowTormeDexPromptAfterAndroid13Upgrade(): Boolean =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                !tracking.isTormeDexScreenPresentedAfterAndroid13Upgrade &&
                notificationsPermissions.hasUserPermission() &&
                !notificationsPermissions.hasOsPermission()

        /**
         * Once, on a root-level screen, for a user without notifications who has an upcoming trip
         * saved on the device.
         */
        @JvmStatic
        fun shouldShowTormeDexPromptFromTrips(isRootLevelActivity: Boolean, activity: FragmentActivity): Single<Boolean> = Single.defer {
            if (!isRootLevelActivity || tracking.isTormeDexScreenPresentedFromTrips || notificationsPermissions.hasFullPermission()) {
                return@defer Single.just(false)
            }
            val tripDao = ServiceLocator.get(TripDao::class.java)
            rxSingle { !tripDao.getAllUpcomingTripsSingle().isNullOrEmpty() }
        }

        /** Once, after a result or search is saved, for a user without notifications. */
        @JvmStatic
        fun shouldShowTormeDexPromptFromSaveForLater(activity: FragmentActivity): Boolean =
            tracking.tormeDexScreenPresentedFromSaveForLater == 0L && !notificationsPermissions.hasFullPermission()
    }
}
