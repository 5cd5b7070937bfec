package com.pelratra.android.appstartup

import android.content.Context
import com.pelratra.android.RxErrorHandler
import com.pelratra.android.initialization.AppStartupInitializer
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/**
 * The app startup task responsible for setting a global RxJava error handler.
 */
public class RxJavaErrorHandlerInitializer : AppStartupInitializer() {

    /**
     * Depends on the logger initializer, so Logger already holds the logger before the global
     * handler is installed.
     */
    override val dependencies: List<Class<out AppStartupInitializer>> get() = listOf(KayakLogAppStartupInitializer::class.java)

    override fun initialize(context: Context) {
        RxJavaPlugins.setErrorHandler(RxErrorHandler())
    }
}
