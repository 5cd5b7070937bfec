/*
 * Lets Java code run callbacks through the auto-login gate for one fragment, wrapping each plain
 * callback in a suspend lambda that switches to the main dispatcher before calling it.
 */
package com.pelratra.android.common.data.user.autologin

import androidx.fragment.app.Fragment
import app.functions.VoidAction
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AutoLoginGateJavaFragmentAdapter(private val fragment: Fragment) : KoinComponent {

    private val autoLoginGate: AutoLoginGate by inject()
    private val coroutineDispatchers: CoroutineDispatchers by inject()

    @JvmOverloads
    fun gateOperation(
        successAction: VoidAction,
        preGateAction: VoidAction? = null,
        failureCleanupAction: VoidAction? = null,
    ) {
        autoLoginGate.gateAutoLoginIfNeeded(
            fragment = fragment,
            preGateAction = {
                preGateAction?.let {
                    // When the optional action is null, this lambda does nothing and never
                    // switches dispatcher.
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
            },
        )
    }
}
