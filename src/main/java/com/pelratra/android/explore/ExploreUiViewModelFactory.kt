/*
 * Resolves an ExploreSearchFormViewModel through Koin whenever it is invoked, for use as a lazy
 * view-model provider. The owner producer supplies the ViewModelStore that holds the instance.
 * Extras come from the extras producer or the fragment, and the lookup uses the fragment's Koin
 * scope with the given qualifier and parameters.
 */
package com.pelratra.android.explore

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelratra.android.explore.ui.ExploreSearchFormViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ExploreUiViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ExploreSearchFormViewModel {
    override fun invoke(): ExploreSearchFormViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        // Caller-supplied extras win. A null producer falls back to the fragment's default
        // creation extras.
        val factory = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        val vm = resolveViewModel(
            vmClass = ExploreSearchFormViewModel::class,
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
