/*
 * Always hands back the fragment it was constructed with, acting as a fixed fragment provider.
 */
package com.pelratra.android.explore

import androidx.fragment.app.Fragment

class FragmentSupplierC(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
