/*
 * Looks up the map fragment's parent every time it is invoked. requireParentFragment throws
 * IllegalStateException if there is none.
 */
package com.pelratra.android.explore

import androidx.fragment.app.Fragment

internal class ParentFragmentSupplierAlt(private val receiver: ExploreMapFragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return receiver.requireParentFragment()
    }
}
