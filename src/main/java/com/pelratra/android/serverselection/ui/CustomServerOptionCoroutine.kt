/*
 * Suspends until the view model's repository yields its custom server option, bridging that Rx
 * source into a plain coroutine result.
 */
package com.pelratra.android.serverselection.ui

import com.pelratra.android.core.server.model.business.ServerOption
import kotlinx.coroutines.rx3.awaitSingle

internal class CustomServerOptionCoroutine(
    private val viewModel: ServerSelectionViewModel
) {
            suspend operator fun invoke(): ServerOption.Custom {
                return viewModel.serverRepository.customServerOption.awaitSingle()
            }
}
