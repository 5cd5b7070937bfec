/*
 * Supplies analytics parameter values, working each one out from current state on every read
 * instead of caching it. The user id and signed-in flag come from the login controller, the
 * language and brand come from string resources, and the notification status comes from the
 * runtime permission or from stored preferences, depending on the platform version.
 */
package app.analytics2

import analyticsres.R
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.pelratra.android.core.analytics.AnalyticsParameterSource
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.preferences.ReadablePreferences

class FirebaseAnalyticsParams(
    private val context: Context,
    private val loginController: LoginController,
    private val coreSettings: ReadablePreferences,
) : AnalyticsParameterSource {

    companion object {
        private const val PUSH_NOTIFICATION_STATUS_GRANTED = "authorized"
        private const val PUSH_NOTIFICATION_STATUS_NOT_DETERMINED = "notDetermined"
    }

    /**
     * Yields null when there is no current user, and also when the user has an id but is not
     * signed in.
     */
    override val obfuscatedUserId: String?
        get() = loginController.currentUser
            ?.let { user -> user.obfuscatedUserId?.takeIf { user.isSignedIn } }

    override val deviceLanguage: String
        get() = context.getString(R.string.FIREBASE_ANALYTICS_DEVICE_LANGUAGE)

    override val brandParameterValue: String
        get() = context.getString(R.string.FIREBASE_ANALYTICS_BRAND_PARAMETER)

    /**
     * Boolean.toString gives the text "true" or "false".
     */
    override val loggedInParameterValue: String
        get() = loginController.isUserSignedIn().toString()

    override val pushNotificationStatus: String
        get() = if (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 (Tiramisu) the runtime notification permission alone decides; below
                // that, both preference checks must pass.
                androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            } else {
                coreSettings.isPushNotificationEnabled() && coreSettings.isTormeDexGranted
            }
        ) {
            PUSH_NOTIFICATION_STATUS_GRANTED
        } else {
            // Any other result, including a denied permission, maps to this value, since only two
            // statuses exist.
            PUSH_NOTIFICATION_STATUS_NOT_DETERMINED
        }
}
