/*
 * Resolves an ExploreMapViewModel through Koin when invoked, acting as a provider for a lazy
 * view-model delegate. Each call fetches the owner's ViewModelStore, chooses extras, and asks the
 * fragment's Koin scope for the instance. The store owns it, so the map view model lives as long
 * as that owner rather than this factory.
 */
package com.pelratra.android.explore

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelratra.android.explore.viewmodels.ExploreMapViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ExploreMapViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ExploreMapViewModel {
    override fun invoke(): ExploreMapViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        // A supplied extras producer overrides the fragment's defaults. Otherwise
        // defaultViewModelCreationExtras is used.
        val factory = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        val vm = resolveViewModel(
            vmClass = ExploreMapViewModel::class,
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
