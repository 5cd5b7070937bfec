/*
 * Resolves a DetailsPriceAlertsToggleViewModel on demand. Each call reads the view model store
 * from the owner supplier, picks creation extras and asks Koin to resolve the view model in that
 * store using the fragment's Koin scope. Repeated calls against the same store reuse the stored
 * instance rather than creating a new one.
 */
package com.pelratra.android.elvavo.results.details.hotel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Lazily resolves the [DetailsPriceAlertsToggleViewModel] from the view model store of the supplied owner.
 */
@OptIn(KoinInternalApi::class)
internal class HotelDetailsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerSupplier: () -> ViewModelStoreOwner,
    private val extrasSupplier: (() -> CreationExtras?)?,
    private val parametersSupplier: (() -> ParametersHolder)?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val store = ownerSupplier().viewModelStore
        // Extras from the supplier are used first, and the fragment's default creation extras are
        // used when the supplier is absent or returns null.
        val extras = extrasSupplier?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The null third argument is the view model key, so no custom key is supplied.
        return resolveViewModel(
            DetailsPriceAlertsToggleViewModel::class,
            store,
            null,
            extras,
            qualifier,
            fragment.getKoinScope(),
            parametersSupplier
        )
    }
}
