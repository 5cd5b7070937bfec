package com.pelratra.android.core.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Creates view models through [provider] and hands a [BundleStateHandler] the saved [bundle]
 * (null on a first creation) once it is created.
 */
open class SavedStateViewModelFactory(
    private val bundle: Bundle?,
    private val provider: ViewModelProvider.Factory,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = provider.create(modelClass)

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val viewModel = create(modelClass)
        if (bundle != null && viewModel is BundleStateHandler) {
            viewModel.readFrom(bundle)
        }
        return viewModel
    }
}
