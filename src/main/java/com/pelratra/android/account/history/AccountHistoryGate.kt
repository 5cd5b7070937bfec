/*
 * Wraps three history actions (clear all, delete a click, delete a search) so each runs only from
 * the success callback of the injected auto-login gate, switched onto the main dispatcher.
 */
package com.pelratra.android.account.history

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlinx.coroutines.withContext
import com.pelratra.android.account.history.model.AccountHistoryClickBase
import com.pelratra.android.account.history.model.AccountHistorySearchBase
import com.pelratra.android.common.data.user.autologin.AutoLoginGate
import com.pelratra.core.coroutines.CoroutineDispatchers

/**
 * Gate for account history actions
 */
class AccountHistoryGate(
    private val activity: AccountHistoryActivity,
    private val clearHistoryAction: () -> Unit,
    private val deleteClickAction: (AccountHistoryClickBase) -> Unit,
    private val deleteSearchAction: (AccountHistorySearchBase) -> Unit
) : KoinComponent {

    /**
     * Koin resolves this lazily on first use, so AutoLoginGate must be defined in the Koin graph
     * before any gate method runs.
     */
    private val autoLoginGate: AutoLoginGate by inject()
    private val coroutineDispatchers: CoroutineDispatchers by inject()


    fun gateClearHistory() {
        // Because successAction calls withContext it is a suspending lambda, and the action runs
        // on the main dispatcher whatever context the gate calls it from.
        autoLoginGate.gateAutoLoginIfNeeded(
            activity = activity,
            successAction = { withContext(coroutineDispatchers.main) { clearHistoryAction.invoke() } }
        )
    }

    /**
     * The lambda captures this click, so that same instance is deleted whenever success fires, and
     * nothing is deleted if it never does.
     */
    fun gateDeleteClick(click: AccountHistoryClickBase) {
        autoLoginGate.gateAutoLoginIfNeeded(
            activity = activity,
            successAction = { withContext(coroutineDispatchers.main) { deleteClickAction.invoke(click) } }
        )
    }

    /**
     * Same path as the click deletion, for a search entry.
     */
    fun gateDeleteSearch(search: AccountHistorySearchBase) {
        autoLoginGate.gateAutoLoginIfNeeded(
            activity = activity,
            successAction = { withContext(coroutineDispatchers.main) { deleteSearchAction.invoke(search) } }
        )
    }

}
