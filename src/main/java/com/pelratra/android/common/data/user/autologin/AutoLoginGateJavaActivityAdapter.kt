/*
 * Adapts AutoLoginGate for Java callers: plain VoidAction callbacks become the suspending lambdas
 * gateAutoLoginIfNeeded expects, each run on the main dispatcher.
 */
package com.pelratra.android.common.data.user.autologin

import androidx.fragment.app.FragmentActivity
import app.functions.VoidAction
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Small helper that adapts [AutoLoginGate] to more java-friendly callbacks. */
class AutoLoginGateJavaActivityAdapter(
    private val activity: FragmentActivity
) : KoinComponent {

    private val autoLoginGate: AutoLoginGate by inject()
    private val coroutineDispatchers: CoroutineDispatchers by inject()

    /**
     * Generates Java overloads so the optional pre-gate and cleanup actions can be omitted;
     * omitted ones stay null.
     */
    @JvmOverloads
    fun gateOperation(
        successAction: VoidAction,
        preGateAction: VoidAction? = null,
        failureCleanupAction: VoidAction? = null,
    ) = autoLoginGate.gateAutoLoginIfNeeded(
        activity = activity,
        preGateAction = {
            preGateAction?.let {
                // A null action makes this lambda do nothing; otherwise the call hops to the main
                // dispatcher whatever context the gate invokes it from.
                withContext(coroutineDispatchers.main) { it.call() }
            }
        },
        successAction = {
            withContext(coroutineDispatchers.main) { successAction.call() }
        },
        failureCleanupAction = {
            failureCleanupAction?.let {
                withContext(coroutineDispatchers.main) { it.call() }
            }
        }
    )
}
