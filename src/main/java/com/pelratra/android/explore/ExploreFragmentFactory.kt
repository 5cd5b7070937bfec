/*
 * Creates the concrete fragments for the base explore fragment factory, returning a new instance
 * on every call. Only the country destinations fragment gets arguments.
 */
package com.pelratra.android.explore

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.pelratra.android.explore.filters.ExploreHorizontalFiltersFragment
import com.pelratra.android.explore.ui.ExploreFragmentFactory as BaseExploreFragmentFactory

class ExploreFragmentFactory : BaseExploreFragmentFactory {

    override fun createExploreCountryDestinationsFragment(country: String?): Fragment {
        return ExploreCountryDestinationsFragment().apply {
            // The key "country" must match what the fragment reads, and the value may be null.
            arguments = bundleOf("country" to country)
        }
    }

    override fun createExploreFiltersFragment(): Fragment = ExploreHorizontalFiltersFragment()

    override fun createExploreListFragment(): Fragment = ExploreListViewFragment()

    override fun createExploreMapFragment(): Fragment = ExploreMapFragment()
}
