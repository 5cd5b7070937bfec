package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.java.KoinJavaComponent

/**
 * Gives the view model of a type kept by an activity or fragment, creating it on first use: from
 * the app's Koin definitions when it has one, else with its no-argument constructor.
 */
object FragmentModels {

    private val factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            KoinJavaComponent.getKoin().getOrNull(modelClass.kotlin) ?: modelClass.getDeclaredConstructor().newInstance()
    }

    @JvmStatic
    fun <T : ViewModel> get(owner: ViewModelStoreOwner, viewModelClass: Class<T>): T =
        ViewModelProvider(owner, factory)[viewModelClass]
}
