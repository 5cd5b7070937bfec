/*
 * Declares a factory that creates a SmartyIntentBuilder from a given Android Context.
 */
package app.smarty.builder

import android.content.Context

interface SmartyIntentBuilderFactory {

    fun createSmartyIntentBuilder(context: Context): SmartyIntentBuilder
}
