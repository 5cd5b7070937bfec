package com.pelratra.android.core.session.work

import com.pelratra.android.core.util.Logger
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs session work in [appScope], which outlives the screen or request that started the login,
 * on the IO dispatcher. Each job fails alone: its error is logged and neither the scope nor the
 * other jobs are cancelled.
 */
class SessionWorkScheduler(
    private val appScope: CoroutineScope,
    private val coroutineDispatchers: CoroutineDispatchers,
) : SessionWork {

    override fun launchSessionAsyncWork(action: suspend () -> Unit, failureMessage: String) {
        appScope.launch(coroutineDispatchers.io) {
            try {
                action()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.error(TAG, failureMessage, e)
            }
        }
    }

    private companion object {
        const val TAG = "SessionWork"
    }
}
