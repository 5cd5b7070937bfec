/*
 * At startup, creates a login state observer for the context and calls its init, ignoring the
 * intent.
 */
package com.pelratra.android.appstartup.initialisers

import android.content.Context
import android.content.Intent
import com.pelratra.android.initialization.Initializer
import com.pelratra.android.initialization.Initializer.ExecutionMode
import com.pelratra.android.user.login.LoginStateObserver

class LoginStateListenerInitializer(private val context: Context) : Initializer {
    /**
     * Asks the runner to run this step on the main thread.
     */
    override val executionMode: ExecutionMode = ExecutionMode.MAIN_THREAD

    override suspend fun execute(intent: Intent?) {
        LoginStateObserver(context).init()
    }
}
