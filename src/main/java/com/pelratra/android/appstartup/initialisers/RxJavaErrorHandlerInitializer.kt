package com.pelratra.android.appstartup.initialisers

import android.content.Intent
import com.pelratra.android.RxErrorHandler as RxJavaErrorHandler
import com.pelratra.android.initialization.Initializer as AppInitializer
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/**
 * Each execute builds a new RxJavaErrorHandler and sets it as RxJava's global error handler; the
 * intent is ignored.
 */
class RxJavaErrorHandlerInitializer : AppInitializer {
    override suspend fun execute(intent: Intent?) {
        RxJavaPlugins.setErrorHandler(RxJavaErrorHandler())
    }
}
