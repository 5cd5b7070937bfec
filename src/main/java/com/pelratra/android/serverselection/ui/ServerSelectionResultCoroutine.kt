/*
 * Asks the repository to select the given servers and suspends until the Rx call completes; the
 * outcome comes back as a Result built by suspendRunCatching rather than a bare value.
 */
package com.pelratra.android.serverselection.ui

import com.pelratra.android.core.server.model.business.ServerOption
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.rx3.await

internal class ServerSelectionResultCoroutine(
    private val viewModel: ServerSelectionViewModel,
    private val servers: List<ServerOption>
) {
            suspend operator fun invoke(): Result<Unit> {
                return suspendRunCatching {
                    viewModel.serverRepository
                        .selectServer(servers)
                        .await()
                }
            }
}
