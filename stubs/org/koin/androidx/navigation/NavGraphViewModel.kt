// Stands in for koin-androidx-navigation's koinNavGraphViewModel (the registry serves that library only for
// Koin 3): a view model that Koin makes and the back stack entry of a navigation graph keeps, so the
// fragments of that graph share it.
@file:OptIn(KoinInternalApi::class)

package org.koin.androidx.navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

inline fun <reified VM : ViewModel> Fragment.koinNavGraphViewModel(
    @IdRes navGraphId: Int,
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null,
): Lazy<VM> = lazy(LazyThreadSafetyMode.NONE) {
    val entry = findNavController().getBackStackEntry(navGraphId)
    resolveViewModel(
        VM::class, entry.viewModelStore, null, entry.defaultViewModelCreationExtras, qualifier, getKoinScope(), parameters
    )
}
