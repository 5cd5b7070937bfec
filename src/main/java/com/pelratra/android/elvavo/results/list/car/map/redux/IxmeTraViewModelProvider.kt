/*
 * Builds or reuses a CarSearchResultViewModel in whichever ViewModelStoreOwner the supplied
 * function returns, wiring it to Koin through the fragment's scope; owner, extras and parameters
 * are all read at invocation time.
 */
package com.pelratra.android.elvavo.results.list.car.map.redux

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelratra.android.elvavo.results.list.car.CarSearchResultViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * Resolves the [CarSearchResultViewModel] in the store of the supplied owner. Without supplied
 * extras, the owner's default extras are used when it is an activity, else the fragment's.
 */
@OptIn(KoinInternalApi::class)
class IxmeTraViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras?)?,
    private val parametersProvider: ParametersDefinition?,
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        val owner = ownerProvider()
        val viewModelStore = owner.viewModelStore
        // Only an activity owner contributes its own default extras; any other owner, including a
        // different fragment, falls back to this fragment's defaults.
        val activity = owner as? ComponentActivity
        // Example: with extrasProvider null and the activity as owner, the activity's defaults are
        // used; if extrasProvider returns null, the same fallback applies.
        val extras = extrasProvider?.invoke()
            ?: if (activity != null) activity.defaultViewModelCreationExtras else fragment.defaultViewModelCreationExtras
        // The scope comes from the fragment even when the store belongs to the activity.
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            CarSearchResultViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parametersProvider,
        )
    }
}
