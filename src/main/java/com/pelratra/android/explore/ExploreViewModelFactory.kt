package com.pelratra.android.explore

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves ExploreCardViewModel through Koin, scoped to the store of whichever owner ownerProducer
 * returns at call time.
 */
class ExploreViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ExploreCardViewModel {
    override fun invoke(): ExploreCardViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        val factory = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The Koin scope always comes from the fragment, even when the store belongs to another
        // owner.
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
