/*
 * Initialises the Stetho helper with the application object, which it gets by casting the given
 * context's application context to Application; the intent is ignored.
 */
package com.pelratra.android.appstartup.initialisers

import android.app.Application
import android.content.Context
import android.content.Intent
import com.pelratra.android.core.StethoHelper
import com.pelratra.android.initialization.Initializer as AppInitializer

class StethoInitializer(private val context: Context) : AppInitializer {
    override suspend fun execute(intent: Intent?) {
        StethoHelper.init(context.applicationContext as Application)
    }
}
