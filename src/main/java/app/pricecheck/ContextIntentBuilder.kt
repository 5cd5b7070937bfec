/*
 * Contract for producing an Intent from a Context alone.
 */
package app.pricecheck

import android.content.Context
import android.content.Intent

interface ContextIntentBuilder {
    fun buildIntent(context: Context): Intent
}
