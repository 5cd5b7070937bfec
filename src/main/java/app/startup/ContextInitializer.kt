/*
 * Defines one callback that hands implementers an Android Context for setup work.
 */
package app.startup

import android.content.Context

interface ContextInitializer {
    fun initialize(context: Context)
}
