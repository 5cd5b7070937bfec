package viewmodels

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.java.KoinJavaComponent
import org.koin.viewmodel.resolveViewModel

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

    /** The owner's view model of that type from the app's Koin definitions, built with no parameters. */
    @JvmStatic
    fun <T : ViewModel> getViewModel(owner: ViewModelStoreOwner, viewModelClass: Class<T>): T =
        getViewModelWithParams(owner, viewModelClass, null, null, null)

    @JvmStatic
    fun <T : ViewModel> getFragmentViewModel(owner: ViewModelStoreOwner, viewModelClass: Class<T>): T =
        getViewModel(owner, viewModelClass)

    /**
     * The owner's view model of that type from the app's Koin definitions (under [qualifier] and
     * [key] when given), built with [parameters] on first use; a saved-state handle comes from the
     * owner.
     */
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun <T : ViewModel> getViewModelWithParams(
        owner: ViewModelStoreOwner,
        viewModelClass: Class<T>,
        qualifier: Qualifier?,
        key: String?,
        parameters: (() -> ParametersHolder)?,
    ): T = resolveViewModel(
        viewModelClass.kotlin,
        owner.viewModelStore,
        key,
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty,
        qualifier,
        KoinJavaComponent.getKoin().scopeRegistry.rootScope,
        parameters,
    )

    @JvmStatic
    fun <T : ViewModel> getWithParameters(
        owner: ViewModelStoreOwner,
        viewModelClass: Class<T>,
        qualifier: Qualifier?,
        key: String?,
        parameters: (() -> ParametersHolder)?,
    ): T = getViewModelWithParams(owner, viewModelClass, qualifier, key, parameters)
}
