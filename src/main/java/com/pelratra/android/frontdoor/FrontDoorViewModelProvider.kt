/*
 * Builds an InAppUpdateViewModel through Koin. The store comes from whatever owner ownerProducer
 * returns, the creation extras come from the producer or the fragment, and the scope is the
 * fragment's Koin scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelratra.android.frontdoor

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [InAppUpdateViewModel] through Koin for the given fragment.
 */
class FrontDoorViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<InAppUpdateViewModel> {
    override fun invoke(): InAppUpdateViewModel {
        val store = ownerProducer().viewModelStore
        // Without an extras producer, the fragment's default creation extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        // The null argument means no explicit view model key is given, so Koin derives the key
        // itself. The qualifier and parameters are passed through unchanged.
        return resolveViewModel(InAppUpdateViewModel::class, store, null, extras, qualifier, scope, parameters)
    }
}
