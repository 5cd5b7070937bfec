/*
 * Holds two Koin-backed view-model providers. One yields ExploreCardViewModel from typed owner and
 * extras producers. The other yields ExploreViewModel from untyped producers and casts them when
 * invoked. Both read the store from the owner, pick extras, and resolve in the fragment's Koin
 * scope, so the store decides the instance's lifetime.
 */
package com.pelratra.android.explore

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelratra.android.explore.ui.ExploreViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ExploreViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ExploreCardViewModel {
    override fun invoke(): ExploreCardViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        // With no extras producer, the fragment's default creation extras are passed on.
        val factory = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        val vm = resolveViewModel(
            vmClass = ExploreCardViewModel::class,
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

/**
 * Returns the base ViewModel type, so callers have to cast the result to ExploreViewModel
 * themselves.
 */
@OptIn(KoinInternalApi::class)
class ExploreParentViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> Any,
    private val extrasProducer: (() -> Any)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {

    override fun invoke(): ViewModel {
        // The owner must be a ViewModelStoreOwner, and the extras, when present, must be
        // CreationExtras. Any other object fails here with ClassCastException when invoked, not
        // when the factory is built.
        return resolveViewModel(
            ExploreViewModel::class,
            (ownerProducer() as ViewModelStoreOwner).viewModelStore,
            null,
            (extrasProducer?.invoke() as CreationExtras?) ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
