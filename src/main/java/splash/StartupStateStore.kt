package splash

import android.content.Context
import android.content.Intent

/**
 * Builds the intent that starts the app from its launcher screen (used by shortcuts).
 */
interface StartupStateStore {
    fun buildIntent(context: Context): Intent
}
