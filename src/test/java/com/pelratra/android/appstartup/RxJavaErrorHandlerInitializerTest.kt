/*
 * Checks the RxJava error handler that RxJavaErrorHandlerInitializer installs. An IOException,
 * including SocketTimeoutException, is only logged, while any other error reaches the current
 * thread's uncaught exception handler. The test swaps Logger's sink for a recording proxy and the
 * thread handler for a recording lambda. restore resets the RxJava hooks, puts back the log facade
 * and the previous handler.
 */
package com.pelratra.android.appstartup

import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.core.util.KayakLogFacade
import com.pelratra.android.core.util.LogSink
import com.pelratra.android.core.util.Logger
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.lang.reflect.Proxy
import java.net.SocketTimeoutException

@RunWith(RobolectricTestRunner::class)
class RxJavaErrorHandlerInitializerTest {

    private val thread = Thread.currentThread()
    /**
     * Captured when the test instance is made, so restore() can put it back after the recording
     * handler replaces it.
     */
    private val previousHandler = thread.uncaughtExceptionHandler

    @After
    fun restore() {
        RxJavaPlugins.reset()
        Logger.setInstance(KayakLogFacade)
        thread.uncaughtExceptionHandler = previousHandler
    }

    @Test
    fun undeliverableNetworkErrorsAreOnlyLoggedAndOtherErrorsReachTheThreadHandler() {
        // Stands in for the sink the log initializer installs first; keeps what is logged.
        val logged = mutableListOf<Throwable?>()
        // The proxy records the fourth argument of every log call, the throwable, and returns null
        // for every method.
        Logger.setInstance(Proxy.newProxyInstance(LogSink::class.java.classLoader, arrayOf(LogSink::class.java)) { _, method, args ->
            if (method.name == "log") logged += args[3] as Throwable?
            null
        } as LogSink)
        RxJavaErrorHandlerInitializer().initialize(ApplicationProvider.getApplicationContext())
        val reported = mutableListOf<Throwable>()
        // The recording handler sits on this test thread, where every RxJavaPlugins.onError call
        // below runs.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> reported += e }

        // RxJava wraps these in UndeliverableException; the handler unwraps and only logs them.
        val offline = IOException("offline")
        val timeout = SocketTimeoutException()
        RxJavaPlugins.onError(offline)
        RxJavaPlugins.onError(timeout)
        // The logged throwables are the very objects passed in, in order, with no wrapper left
        // around them.
        assertEquals(listOf(offline, timeout), logged)
        assertEquals(emptyList<Throwable>(), reported)

        // Any other error reaches the thread's handler, unwrapped when RxJava wrapped it.
        val bug = IllegalStateException("bug")
        val unexpected = RuntimeException("unexpected")
        RxJavaPlugins.onError(bug)
        RxJavaPlugins.onError(unexpected)
        // Both errors reach the thread handler unwrapped and in call order, and neither is added
        // to the log list.
        assertEquals(listOf(bug, unexpected), reported)
    }
}
