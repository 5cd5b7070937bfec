/*
 * When the auto-login feature is on and the stored session flag reads authenticated and not
 * pending, the caller's actions are held behind a login step; otherwise only the success action
 * runs. All work runs in the injected scope. A gated call runs the pre-gate action and shows a
 * fragment under a fresh request key. It then suspends until gateLoginComplete delivers an
 * ActivityResult for that key, and the result code picks the success or the failure-cleanup
 * action.
 */
package com.pelratra.android.common.data.user.autologin

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.datetime.DateTimeProvider
import app.settings.ApplicationSettings
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.util.Logger
import com.pelratra.core.coroutines.handleException
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AutoLoginGateImpl(
    private val appConfig: AppFeatureConfig,
    private val applicationSettings: ApplicationSettings,
    private val timeProvider: DateTimeProvider,
    private val externalScope: CoroutineScope,
) : AutoLoginGate {

    /**
     * Pending login waits by request key: waitForLogin adds entries and gateLoginComplete
     * completes them.
     */
    private val loginRequests = mutableMapOf<Long, CompletableDeferred<ActivityResult>>()

    /**
     * Last key handed out, read and written only under synchronized(this) so keys strictly
     * increase.
     */
    private var lastRequestKey = 0L

    override fun gateAutoLoginIfNeeded(
        activity: FragmentActivity,
        preGateAction: suspend () -> Unit,
        successAction: suspend () -> Unit,
        failureCleanupAction: suspend () -> Unit,
    ) {
        val trigger = FragmentAutoLoginTrigger { activity.supportFragmentManager }
        gateAutoLoginIfNeeded(trigger, preGateAction, successAction, failureCleanupAction)
    }

    override fun gateAutoLoginIfNeeded(
        fragment: Fragment,
        preGateAction: suspend () -> Unit,
        successAction: suspend () -> Unit,
        failureCleanupAction: suspend () -> Unit,
    ) {
        val trigger = FragmentAutoLoginTrigger { fragment.childFragmentManager }
        gateAutoLoginIfNeeded(trigger, preGateAction, successAction, failureCleanupAction)
    }

    internal fun gateAutoLoginIfNeeded(
        fragmentTrigger: AutoLoginTrigger,
        preGateAction: suspend () -> Unit,
        successAction: suspend () -> Unit,
        failureCleanupAction: suspend () -> Unit,
    ) {
        // A null flag counts as not authenticated.
        val (isAuthenticated, isPending) = applicationSettings.sessionAuthenticatedFlag ?: Pair(
            false,
            false
        )
        // On the ungated path the pre-gate and failure-cleanup actions never run.
        if (appConfig.Feature_K4B_Auto_Login() && isAuthenticated && !isPending) {
            gate(fragmentTrigger, preGateAction, successAction, failureCleanupAction)
        } else {
            externalScope.launch(handleException()) {
                runAction(successAction, "Failed to execute success action")
            }
        }
    }

    private fun gate(
        fragmentTrigger: AutoLoginTrigger,
        preGateAction: suspend () -> Unit,
        successAction: suspend () -> Unit,
        failureCleanupAction: suspend () -> Unit,
    ) {
        // Steps run in order: pre-gate, login, then exactly one of success or cleanup; a failing
        // action is logged and the next step still runs.
        externalScope.launch(handleException()) {
            runAction(preGateAction, "Failed to execute pre-gate action")

            val loginCompleted = launchLogin(fragmentTrigger)

            if (loginCompleted) {
                runAction(successAction, "Failed to execute success action")
            } else {
                runAction(failureCleanupAction, "Failed to execute failure cleanup action")
            }
        }
    }

    private suspend fun launchLogin(fragmentTrigger: AutoLoginTrigger): Boolean {
        // The current time, moved past the previous key when needed, becomes the request key
        // that pairs the fragment with its waiting deferred.
        val time = synchronized(this) {
            // Example: two calls at clock 1000 get keys 1000 and 1001; if the clock then reads
            // 990, the next key is 1002.
            maxOf(timeProvider.currentTimeMillis(), lastRequestKey + 1).also { lastRequestKey = it }
        }
        fragmentTrigger.triggerFragment(time)
        return waitForLogin(time)
    }

    /**
     * Exceptions from the action are caught and logged, not rethrown.
     */
    private suspend fun runAction(action: suspend () -> Unit, errorMessage: String) {
        suspendRunCatching(action)
            .onFailure { Logger.error(message = errorMessage, throwable = it) }
    }

    private suspend fun waitForLogin(requestKey: Long): Boolean {
        val result = CompletableDeferred<ActivityResult>()
        loginRequests[requestKey] = result
        // Suspends until gateLoginComplete is called with this same key.
        val loginResult = result.await()
        // Any other code, such as RESULT_CANCELED, counts as failure.
        return loginResult.resultCode == Activity.RESULT_OK
    }

    override fun gateLoginComplete(requestKey: Long, result: ActivityResult) {
        // An unknown key is ignored, and after the first result later completions do not change
        // it.
        loginRequests[requestKey]?.complete(result)
    }
}
