/*
 * Fetches the hosting activity on every call instead of caching it; requireActivity throws when
 * none is attached.
 */
package com.pelratra.android.frontdoor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FragmentActivityProvider(private val fragment: Fragment) : (() -> FragmentActivity) {

    override fun invoke(): FragmentActivity =
        fragment.requireActivity()
}
