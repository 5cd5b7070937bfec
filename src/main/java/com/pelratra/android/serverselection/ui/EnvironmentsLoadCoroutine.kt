/*
 * Suspends on the repository's environment list and returns it; any error is thrown to the caller
 * rather than wrapped.
 */
package com.pelratra.android.serverselection.ui

import com.pelratra.android.core.server.model.business.Environment
import kotlinx.coroutines.rx3.await

internal class EnvironmentsLoadCoroutine(
    private val viewModel: ServerSelectionViewModel
) {
            suspend operator fun invoke(): List<Environment> {
                return viewModel.serverRepository.listEnvironments().await()
            }
}
