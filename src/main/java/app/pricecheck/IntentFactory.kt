/*
 * Builds an Intent from a Context, with an optional shared Uri that defaults to null.
 */
package app.pricecheck

import android.content.Context
import android.content.Intent
import android.net.Uri

interface IntentFactory {
    fun buildIntent(context: Context, sharedUri: Uri? = null): Intent
}
