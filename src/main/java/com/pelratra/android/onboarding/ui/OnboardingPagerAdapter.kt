/*
 * Supplies the onboarding pager with a fixed two pages, each a content fragment built from its
 * position.
 */
package com.pelratra.android.onboarding.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnboardingPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Positions 0 and 1 match the only ones OnboardingSharedViewModel maps to pages.
     */
    private val pageCount = 2

    override fun createFragment(position: Int): Fragment {
        return OnboardingContentFragment.newInstance(position)
    }

    override fun getItemCount(): Int {
        return pageCount
    }
}
