/*
 * Declares one Fragment creator for each explore screen: list, map, country destinations and
 * filters. The country argument is nullable.
 */
package com.pelratra.android.explore.ui

import androidx.fragment.app.Fragment

public interface ExploreFragmentFactory {

  public fun createExploreListFragment(): Fragment

  public fun createExploreMapFragment(): Fragment

  public fun createExploreCountryDestinationsFragment(country: String?): Fragment

  public fun createExploreFiltersFragment(): Fragment
}
