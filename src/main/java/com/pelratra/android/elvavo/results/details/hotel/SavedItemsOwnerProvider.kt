/*
 * Provides the fragment's host activity as owner; requireActivity throws when the fragment is
 * detached.
 */
package com.pelratra.android.elvavo.results.details.hotel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class SavedItemsOwnerProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
