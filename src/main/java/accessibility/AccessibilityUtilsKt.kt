/*
 * Reports whether a spoken-feedback accessibility service, such as a screen reader, is running.
 * Any error while asking the system is logged and read as not running.
 */
package accessibility

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityManager
import app.logging.Logger

internal fun isTalkbackEnabled(context: Context): Boolean {
    return try {
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Skips the service query when accessibility is switched off entirely.
        if (!accessibilityManager.isEnabled) {
            return false
        }
        accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
            .isNotEmpty()
    } catch (e: Throwable) {
        Logger.print(1, e) { "CAMPAIGNS_CORE_1.1.0_Utils isTalkbackEnabled(): Error while checking screen reader status" }
        false
    }
}
