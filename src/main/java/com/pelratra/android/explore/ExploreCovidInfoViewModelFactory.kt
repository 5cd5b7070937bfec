/*
 * Gets or creates the ExploreCovidInfoViewModel through Koin's resolveViewModel. It is held in the
 * store of the owner returned by ownerProducer, so fragments sharing that owner share one
 * instance, and its dependencies resolve from the fragment's Koin scope.
 */
package com.pelratra.android.explore

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelratra.android.explore.details.ExploreCovidInfoViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ExploreCovidInfoViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> Any,
    private val extrasProducer: (() -> Any)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {

    override fun invoke(): ViewModel {
        // The owner must be a ViewModelStoreOwner or the cast throws. A null key leaves key choice
        // to resolveViewModel. A missing extras producer, or one that returns null, falls back to
        // the fragment's defaults.
        return resolveViewModel(
            ExploreCovidInfoViewModel::class,
            (ownerProducer() as ViewModelStoreOwner).viewModelStore,
            null,
            (extrasProducer?.invoke() as CreationExtras?) ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
