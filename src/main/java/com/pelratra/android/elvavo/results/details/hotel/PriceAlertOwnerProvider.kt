/*
 * Returns the fragment's host activity on each call; requireActivity throws if the fragment is
 * unattached.
 */
package com.pelratra.android.elvavo.results.details.hotel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class PriceAlertOwnerProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
