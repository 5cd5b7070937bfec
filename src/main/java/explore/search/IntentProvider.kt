package explore.search

import android.content.Context
import android.content.Intent

/**
 * Builds the intent of one screen.
 */
interface IntentProvider {
    fun build(context: Context): Intent
}
