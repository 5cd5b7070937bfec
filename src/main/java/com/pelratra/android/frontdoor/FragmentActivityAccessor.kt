/*
 * Yields the fragment's host activity on each call; requireActivity throws while the fragment is
 * unattached.
 */
package com.pelratra.android.frontdoor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FragmentActivityAccessor(private val fragment: Fragment) : (() -> FragmentActivity) {

    override fun invoke(): FragmentActivity =
        fragment.requireActivity()
}
