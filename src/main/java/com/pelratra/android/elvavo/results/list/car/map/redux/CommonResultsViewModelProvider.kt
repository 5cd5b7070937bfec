/*
 * Resolves a MapOfficesViewModel in a store chosen at call time. Creation extras come from the
 * caller when given and otherwise from the fragment, and the Koin scope always comes from the
 * fragment.
 */
package com.pelratra.android.elvavo.results.list.car.map.redux

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelratra.android.elvavo.results.list.common.MapOfficesViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * Resolves the [MapOfficesViewModel] in the store of the supplied owner, falling back to the
 * fragment's default creation extras when none are supplied.
 */
@OptIn(KoinInternalApi::class)
class CommonResultsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras?)?,
    private val parametersProvider: ParametersDefinition?,
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // The owner function runs on each call, so the store may belong to an owner other than
        // this fragment.
        val viewModelStore = ownerProvider().viewModelStore
        // Example: whether extrasProvider is null or returns null, the fragment's defaults are
        // used.
        val extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        // If the store already holds a view model of this class and qualifier, that instance is
        // returned instead of a new one.
        return resolveViewModel(
            MapOfficesViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parametersProvider,
        )
    }
}
