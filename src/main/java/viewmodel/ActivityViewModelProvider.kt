package viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel

/**
 * For Java fragments: the view model of [viewModelClass] that the fragment's activity holds, made
 * from the app's Koin definition when the activity has none yet (the activity's own instance when
 * it has).
 */
object ActivityViewModelProvider {

    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun <T : ViewModel> get(fragment: Fragment, viewModelClass: Class<T>): T {
        val activity = fragment.requireActivity()
        return resolveViewModel(
            viewModelClass.kotlin,
            activity.viewModelStore,
            extras = activity.defaultViewModelCreationExtras,
            scope = activity.getKoinScope(),
        )
    }

    @JvmStatic
    fun <T : ViewModel> getActivityViewModel(fragment: Fragment, viewModelClass: Class<T>): T = get(fragment, viewModelClass)
}
