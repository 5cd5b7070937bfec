/*
 * Returns the same fragment given at construction on every call, as a fixed provider.
 */
package com.pelratra.android.explore

import androidx.fragment.app.Fragment

class FragmentSupplierE(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
