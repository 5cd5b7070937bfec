/*
 * Returns the map fragment's parent on each call and throws IllegalStateException when the
 * fragment has no parent.
 */
package com.pelratra.android.explore

import androidx.fragment.app.Fragment

internal class ParentFragmentSupplier(private val receiver: ExploreMapFragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return receiver.requireParentFragment()
    }
}
