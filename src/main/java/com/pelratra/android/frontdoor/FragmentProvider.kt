/*
 * Returns the fragment it was built with, unchanged, on each call.
 */
package com.pelratra.android.frontdoor

import androidx.fragment.app.Fragment

/**
 * Supplies the given fragment.
 */
class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
