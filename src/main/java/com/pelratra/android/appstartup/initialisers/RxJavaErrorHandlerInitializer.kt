package com.pelratra.android.appstartup.initialisers

import android.content.Intent
import com.pelratra.android.RxJavaErrorHandler
import com.pelratra.android.initialization.AppInitializer

/**
 * Each execute builds a new RxJavaErrorHandler and hands it to wt.a_2.D; the intent is ignored.
 */
class RxJavaErrorHandlerInitializer : AppInitializer {
    override suspend fun execute(intent: Intent?) {
        wt.a_2.D(RxJavaErrorHandler())
    }
}
