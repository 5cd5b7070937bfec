/*
 * Resolves a StaysDetailsEmailCollectionViewModel on demand. On each call it reads the store from
 * the owner supplier, chooses creation extras and delegates to Koin with the fragment's scope, the
 * qualifier and the parameter supplier. The instance lives in the owner's store, so the same store
 * hands back the existing view model on later calls.
 */
package com.pelratra.android.elvavo.results.details.hotel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsEmailCollectionViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Lazily resolves the [StaysDetailsEmailCollectionViewModel] from the view model store of the supplied owner.
 */
internal class StaysDetailsModelViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerSupplier: () -> ViewModelStoreOwner,
    private val extrasSupplier: (() -> CreationExtras?)?,
    private val parametersSupplier: (() -> ParametersHolder)?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val store = ownerSupplier().viewModelStore
        // When the extras supplier is missing or yields null, the fragment's default creation
        // extras are used.
        val extras = extrasSupplier?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The null argument is the view model key, so no custom key is given.
        return resolveViewModel(
            StaysDetailsEmailCollectionViewModel::class,
            store,
            null,
            extras,
            qualifier,
            fragment.getKoinScope(),
            parametersSupplier,
        )
    }
}
