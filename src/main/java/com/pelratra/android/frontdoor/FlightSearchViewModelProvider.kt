/*
 * Builds a FlightSearchFormViewModel on demand, in the same way as the other search form providers
 * in this package. The owner is asked for on every invoke rather than at construction, so the
 * store is looked up only when the ViewModel is first needed. The ViewModel lives in that owner's
 * ViewModelStore, while its dependencies come from the fragment's Koin scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelratra.android.frontdoor

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class FlightSearchViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: (() -> ParametersHolder)?
) : Function0<FlightSearchFormViewModel> {
    override fun invoke(): FlightSearchFormViewModel {
        val source = ownerProducer()
        // Falls back to the owner's default extras, or the fragment's if the owner is no ComponentActivity
        val extra = extrasProducer?.invoke() ?: (source as? ComponentActivity)?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras

        val scope = fragment.getKoinScope()

        // parametersProducer is passed without being called, which leaves resolveViewModel to
        // decide whether parameters are built at all.
        return resolveViewModel(
            FlightSearchFormViewModel::class,
            source.viewModelStore,
            extras = extra,
            qualifier = qualifier,
            scope = scope,
            parameters = parametersProducer,
        )
    }
}
