/*
 * Contract that ties a fragment, its navigation view model and an optional view binding to a
 * Navigator; registerNavigation supplies all three.
 */
package com.pelratra.android.common.view

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.pelratra.android.appbase.NavigationViewModelDelegate
import navigation.Navigator

interface NavigationHost {
    val navigator: Navigator
    var fragment: Fragment?
    var navigationViewModel: NavigationViewModelDelegate?
    var viewBinding: ViewBinding?
    fun registerNavigation(fragment: Fragment, viewModel: NavigationViewModelDelegate, binding: ViewBinding? = null)
}
