/*
 * Implements the app-level factory interface by returning a new SmartyIntentBuilder for each
 * context it is given.
 */
package com.pelratra.android.smarty

import android.content.Context

class SmartyIntentBuilderFactory :
    app.smarty.builder.SmartyIntentBuilderFactory {
    override fun createSmartyIntentBuilder(context: Context): app.smarty.builder.SmartyIntentBuilder {
        return SmartyIntentBuilder(context)
    }
}
