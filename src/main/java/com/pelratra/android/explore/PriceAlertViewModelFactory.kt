/*
 * Resolves a PriceAlertViewModel through Koin each time it is invoked, so it can back a lazy
 * view-model delegate. The owner producer's ViewModelStore holds the instance. The extras come
 * from the producer or the fragment's defaults, and the fragment's Koin scope performs the lookup
 * with the given qualifier and parameters.
 */
package com.pelratra.android.explore

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelratra.android.pricealerts.ui.PriceAlertViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PriceAlertViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> PriceAlertViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): PriceAlertViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        // A non-null extras producer overrides the fragment's default creation extras.
        val factory = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        val vm = resolveViewModel(
            vmClass = PriceAlertViewModel::class,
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
