package com.pelratra.android.serverselection.ui

internal class InitializeProductionModeItemsCoroutine(
    private val viewModel: ServerSelectionViewModel
) {
            /**
             * Returns the view model's listServerOptions result as is, failures included.
             */
            suspend operator fun invoke(): Result<List<ServerOptionItem>> {
                return viewModel.listServerOptions()
            }
}
