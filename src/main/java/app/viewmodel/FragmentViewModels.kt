package app.viewmodel

import Mm.d
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/**
 * Passes the host activity, so this throws if the fragment is not yet attached.
 */
object FragmentViewModels {

    @JvmStatic
    @JvmOverloads
    fun <T : ViewModel> getViewModel(
        fragment: Fragment,
        clazz: Class<T>,
        qualifier: en.a_2? = null,
        parameters: (() -> dn.a_2)? = null
    ): T {
        return d(
            fragment.requireActivity(),
            clazz,
            qualifier,
            parameters = parameters,
        )
    }

}
