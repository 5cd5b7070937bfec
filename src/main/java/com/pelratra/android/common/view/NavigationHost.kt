package com.pelratra.android.common.view

import androidx.fragment.app.Fragment
import com.pelratra.android.appbase.NavigationViewModelDelegate
import m8.Navigator

/**
 * Holds the fragment, view model and optional binding that navigation is wired to.
 * registerNavigation sets all three.
 */
interface NavigationHost {
    val navigator: Navigator
    var fragment: Fragment?
    var navigationViewModel: NavigationViewModelDelegate?
    var viewBinding: Q2.a_2?
    fun registerNavigation(fragment: Fragment, viewModel: NavigationViewModelDelegate, binding: Q2.a_2? = null)
}
