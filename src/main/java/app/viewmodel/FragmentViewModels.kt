/*
 * Lets Java code fetch a Koin ViewModel for a fragment, resolved against the hosting activity, so
 * fragments in one activity get the activity's instance for that class and qualifier.
 */
package app.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.viewModelForClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

object FragmentViewModels {

    @JvmStatic
    @JvmOverloads
    fun <T : ViewModel> getViewModel(
        fragment: Fragment,
        clazz: Class<T>,
        qualifier: Qualifier? = null,
        parameters: (() -> ParametersHolder)? = null
    ): T {
        // requireActivity throws IllegalStateException when the fragment is detached, and reading
        // value resolves the lazy delegate immediately.
        return fragment.requireActivity().viewModelForClass(
            clazz.kotlin,
            qualifier,
            parameters = parameters,
        ).value
    }

}
