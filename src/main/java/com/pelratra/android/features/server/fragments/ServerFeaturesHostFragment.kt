/*
 * Supplies the base features fragment with three filtered child lists and a view model backed by a
 * fresh server features repository.
 */
package com.pelratra.android.features.server.fragments

import androidx.lifecycle.ViewModelProviders

import com.pelratra.android.features.base.BaseFeaturesFragment
import com.pelratra.android.features.base.FeatureFilter
import com.pelratra.android.features.server.viewmodels.ServerFeaturesViewModel
import com.pelratra.android.h1.f.b.ServerFeaturesRepository

class ServerFeaturesHostFragment : BaseFeaturesFragment() {
    override fun createChildFragments(): List<ServerFeaturesFragment> {
        // Child order is all features, then active, then inactive.
        return listOf(
            ServerFeaturesFragment.newInstance(FeatureFilter.ALL),
            ServerFeaturesFragment.newInstance(FeatureFilter.ONLY_ACTIVE),
            ServerFeaturesFragment.newInstance(FeatureFilter.ONLY_INACTIVE)
        )
    }

    override fun createViewModel(): ServerFeaturesViewModel {
        // Scoping to the activity lets every fragment of that activity share one view model, and
        // the repository is replaced with a new instance each time this runs.
        val viewModel = ViewModelProviders.of(requireActivity()).get(ServerFeaturesViewModel::class.java)
        viewModel.repository = ServerFeaturesRepository()

        return viewModel
    }
}
