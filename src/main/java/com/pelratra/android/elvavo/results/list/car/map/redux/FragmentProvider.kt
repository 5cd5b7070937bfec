package com.pelratra.android.elvavo.results.list.car.map.redux

import androidx.fragment.app.Fragment

/** Supplies the given fragment itself. */
class FragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {

    /**
     * Returns the same instance on every call, with no lookup or copy.
     */
    override fun invoke(): Fragment = fragment
}
