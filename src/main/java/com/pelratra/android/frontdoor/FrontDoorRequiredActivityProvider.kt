/*
 * Gives the activity hosting the fragment at call time, and fails with IllegalStateException while
 * the fragment is detached.
 */
package com.pelratra.android.frontdoor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FrontDoorRequiredActivityProvider(
    private val fragment: Fragment,
) : () -> FragmentActivity {

    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
