/*
 * Hands back the fragment's host activity as owner; throws via requireActivity if the fragment is
 * unattached.
 */
package com.pelratra.android.elvavo.results.details.hotel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class SummaryModelOwnerProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
