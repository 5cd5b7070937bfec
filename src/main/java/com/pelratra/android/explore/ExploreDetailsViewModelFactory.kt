/*
 * Resolves a CityImageViewModel through Koin each time it is invoked, so it can serve as the
 * provider behind a lazy view-model delegate. It reads the ViewModelStore from the owner producer,
 * picks the creation extras, and resolves within the fragment's Koin scope. The store keeps the
 * instance, so repeat calls against the same owner get the existing one.
 */
package com.pelratra.android.explore

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelratra.android.explore.details.CityImageViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ExploreDetailsViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CityImageViewModel {
    override fun invoke(): CityImageViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        // Extras from the producer take priority. Without a producer, the fragment's default
        // creation extras are used.
        val factory = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        val vm = resolveViewModel(
            vmClass = CityImageViewModel::class,
            viewModelStore = viewModelStore,
            key = null,
            extras = factory,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
        return vm
    }
}
