/*
 * Obtains MainViewModel on demand from the view model store of the owner returned by
 * ownerProvider, so the owner can be a host activity.
 */
package com.pelratra.android.frontdoor

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelratra.android.navigation.MainViewModel

class NavigationViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: xy.a_2?,
    private val ownerProvider: (() -> ViewModelStoreOwner),
    private val extrasProvider: (() -> CreationExtras)?,
    private val parameters: (() -> Any)?,
) : (() -> MainViewModel) {

    override fun invoke(): MainViewModel {
        // The owner is read once so the store and the extras fallback both use the same object.
        val owner = ownerProvider()
        // Extras fall back in order: extrasProvider, then the owner's defaults if it is a
        // ComponentActivity, then the fragment's; a null extrasProvider with an activity owner
        // uses the activity's extras.
        return iy.a_2.c(
            MainViewModel::class,
            owner.viewModelStore,
            null,
            extrasProvider?.invoke() ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                    ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            dy.a_2.a(fragment),
            parameters,
        )
    }
}
