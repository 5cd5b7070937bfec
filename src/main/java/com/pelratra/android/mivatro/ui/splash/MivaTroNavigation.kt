/*
 * Exposes the navigation action from the initial fragment to the options fragment as argument-free
 * NavDirections; the private constructor leaves the companion as the only entry point.
 */
package com.pelratra.android.mivatro.ui.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelratra.android.mivatro.R

class MivaTroNavigation private constructor() {

    companion object {

        fun mivaTroInitialFragmentToMivaTroOptionsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.mivaTroInitialFragment_to_mivaTroOptionsFragment)
    }
}
