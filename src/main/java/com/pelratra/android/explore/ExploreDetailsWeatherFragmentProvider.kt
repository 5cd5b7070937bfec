/*
 * Returns the fragment given at construction on every invocation, unchanged.
 */
package com.pelratra.android.explore

import androidx.fragment.app.Fragment

class ExploreDetailsWeatherFragmentProvider(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
    }
}
