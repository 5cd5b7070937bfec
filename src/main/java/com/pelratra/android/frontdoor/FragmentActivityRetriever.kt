/*
 * Retrieves the fragment's activity at call time, so detached fragments cause requireActivity to
 * throw IllegalStateException.
 */
package com.pelratra.android.frontdoor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FragmentActivityRetriever(private val fragment: Fragment) : (() -> FragmentActivity) {

    override fun invoke(): FragmentActivity =
        fragment.requireActivity()
}
