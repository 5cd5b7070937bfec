/*
 * Supplies the fragment passed to its constructor, unchanged, whenever it is invoked.
 */
package com.pelratra.android.explore

import androidx.fragment.app.Fragment

class FragmentSupplierG(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
