/*
 * Resolves a StaysDetailsViewModel on demand. Each call takes the store from the owner supplier,
 * chooses creation extras and lets Koin resolve the view model with the fragment's scope, the
 * qualifier and the parameters. Because the view model is kept in the owner's store, later calls
 * on that store return the same instance.
 */
package com.pelratra.android.elvavo.results.details.hotel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Lazily resolves the [StaysDetailsViewModel] from the view model store of the supplied owner.
 */
internal class StaysDetailsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerSupplier: () -> ViewModelStoreOwner,
    private val extrasSupplier: (() -> CreationExtras?)?,
    private val parametersSupplier: (() -> ParametersHolder)?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val store = ownerSupplier().viewModelStore
        // Supplied extras take precedence, and the fragment's defaults cover a missing supplier or
        // a null result.
        val extras = extrasSupplier?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The null argument is the key, so no custom key is passed.
        return resolveViewModel(
            StaysDetailsViewModel::class,
            store,
            null,
            extras,
            qualifier,
            fragment.getKoinScope(),
            parametersSupplier,
        )
    }
}
