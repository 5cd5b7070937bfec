/*
 * Acts as a fixed provider, always returning the fragment stored at construction.
 */
package com.pelratra.android.explore

import androidx.fragment.app.Fragment

class FragmentSupplierI(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
