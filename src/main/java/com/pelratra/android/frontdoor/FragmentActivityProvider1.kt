/*
 * Gives the fragment's host activity on each call; requireActivity throws if the fragment is
 * detached.
 */
package com.pelratra.android.frontdoor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

public class FragmentActivityProvider1(
    private val fragment: Fragment
) : Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
