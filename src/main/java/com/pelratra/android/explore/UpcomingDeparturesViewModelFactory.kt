/*
 * Gets or creates the UpcomingDeparturesViewModel through Koin's resolveViewModel. It is kept in
 * the view-model store of whatever owner ownerProducer returns, with dependencies resolved from
 * the fragment's Koin scope and the optional qualifier and parameters.
 */
package com.pelratra.android.explore

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelratra.android.explore.details.UpcomingDeparturesViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class UpcomingDeparturesViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> Any,
    private val extrasProducer: (() -> Any)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {

    override fun invoke(): ViewModel {
        // A non-ViewModelStoreOwner owner makes the cast throw. A null key leaves key selection to
        // resolveViewModel, and absent or null extras fall back to the fragment's defaults.
        return resolveViewModel(
            UpcomingDeparturesViewModel::class,
            (ownerProducer() as ViewModelStoreOwner).viewModelStore,
            null,
            (extrasProducer?.invoke() as CreationExtras?) ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
