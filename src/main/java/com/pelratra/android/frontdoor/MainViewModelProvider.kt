/*
 * Supplies MainViewModel through Koin when invoked. The owner from ownerProducer supplies the
 * ViewModelStore and, if it is a ComponentActivity, default extras. The fragment supplies the Koin
 * scope and the final extras fallback. When ownerProducer returns the activity, fragments using
 * this provider share one instance, because resolveViewModel looks in that single store before
 * creating anything.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelratra.android.frontdoor

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import com.pelratra.android.navigation.MainViewModel

public class MainViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: (() -> ParametersHolder)?
) : Function0<MainViewModel> {
    override fun invoke(): MainViewModel {
        val source = ownerProducer()
        // Falls back to the owner's default extras, or the fragment's if the owner is no ComponentActivity
        val extra = extrasProducer?.invoke() ?: (source as? ComponentActivity)?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras

        // The scope is taken from the fragment on each call, so invoking this before the fragment
        // can reach its Koin scope is not supported by this code.
        val scope = fragment.getKoinScope()

        return resolveViewModel(
            MainViewModel::class,
            source.viewModelStore,
            extras = extra,
            qualifier = qualifier,
            scope = scope,
            parameters = parametersProducer,
        )
    }
}
