/*
 * Gets or creates the ExplorePriceGraphViewModel through Koin's resolveViewModel. It is stored in
 * the view-model store of the owner returned by ownerProducer, with dependencies from the
 * fragment's Koin scope and the optional qualifier and parameters.
 */
package com.pelratra.android.explore

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelratra.android.explore.details.ExplorePriceGraphViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ExplorePriceGraphViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> Any,
    private val extrasProducer: (() -> Any)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {

    override fun invoke(): ViewModel {
        // If the owner is not a ViewModelStoreOwner, the cast throws. Extras from extrasProducer
        // are used when non-null; otherwise the fragment's default creation extras apply.
        return resolveViewModel(
            ExplorePriceGraphViewModel::class,
            (ownerProducer() as ViewModelStoreOwner).viewModelStore,
            null,
            (extrasProducer?.invoke() as CreationExtras?) ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
