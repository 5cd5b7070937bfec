/*
 * Resolves a PriceAlertViewModel through Koin into the view model store of the owner returned by
 * the producer, so that owner decides how long the instance lives and who shares it. The qualifier
 * and parameters are forwarded, and dependencies come from the fragment's Koin scope.
 */
package com.pelratra.android.elvavo.results.details.hotel

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelratra.android.pricealerts.ui.PriceAlertViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

@OptIn(KoinInternalApi::class)
internal class PriceAlertViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> PriceAlertViewModel {
    override fun invoke(): PriceAlertViewModel {
        // The owner is fetched once per call and used for both the store and the extras choice, so
        // the two stay consistent.
        val storeOwner = ownerProducer()
        // If the store already holds a PriceAlertViewModel under the same key, that instance is
        // returned instead of a new one.
        return resolveViewModel(
            vmClass = PriceAlertViewModel::class,
            viewModelStore = storeOwner.viewModelStore,
            // Falls back to the owner's or the fragment's default extras
            extras = extrasProducer?.invoke()
                ?: when (storeOwner) {
                    is ComponentActivity -> storeOwner.defaultViewModelCreationExtras
                    else -> fragment.defaultViewModelCreationExtras
                },
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters,
        )
    }
}
