/*
 * Builds the client properties feature screen from four child list fragments, one per filter, and
 * adds action bar entries that reset feature state. The view model is fetched with the activity as
 * its scope, so everything in that activity shares one instance. After either reset, the fragment
 * sets the view model's update flag, which makes the view model rebuild its filtered list from the
 * canonical list and the current search text.
 */
package com.pelratra.android.features.client.fragments

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.lifecycle.ViewModelProviders
import com.pelratra.android.AppResources
import com.pelratra.android.features.FeaturesManager
import com.pelratra.android.features.base.BaseFeaturesFragment
import com.pelratra.android.features.base.FeatureFilter
import com.pelratra.android.features.client.viewmodels.ClientPropertiesViewModel
import org.koin.android.ext.android.inject

class ClientPropertiesHostFragment : BaseFeaturesFragment() {

    private val featuresManager by inject<FeaturesManager>()

    override fun createChildFragments() = listOf(
            ClientPropertiesListFragment.newInstance(FeatureFilter.ALL),
            ClientPropertiesListFragment.newInstance(FeatureFilter.ONLY_ACTIVE),
            ClientPropertiesListFragment.newInstance(FeatureFilter.ONLY_INACTIVE),
            ClientPropertiesListFragment.newInstance(FeatureFilter.ONLY_BROKEN)
    )

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(AppResources.MenuIds.actionbar_local_features, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            AppResources.IdResources.resetToSession -> {
                // The manager call does not refresh the screen by itself; assigning the flag below
                // makes the view model rebuild the shown list.
                featuresManager.clearOverrides(requireContext())
                (viewModel as ClientPropertiesViewModel).updateFeatureList.value = true
                true
            }

            AppResources.IdResources.resetToClient -> {
                featuresManager.resetToClientDefaults(requireContext())
                (viewModel as ClientPropertiesViewModel).updateFeatureList.value = true
                true
            }

            else -> {
                // Unhandled items fall through to the base handling, which decides the return
                // value.
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun createViewModel() = ViewModelProviders.of(requireActivity())[ClientPropertiesViewModel::class.java]
}
