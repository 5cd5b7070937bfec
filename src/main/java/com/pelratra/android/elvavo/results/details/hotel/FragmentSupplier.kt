package com.pelratra.android.elvavo.results.details.hotel

import androidx.fragment.app.Fragment

/**
 * Function object that returns the same wrapped fragment on each call.
 */
internal class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
