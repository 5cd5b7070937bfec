package com.pelratra.android.trips.summaries.activities.quamefen

import com.pelratra.android.trips.model.UserTravelStatViewModel
import com.pelratra.android.trips.summaries.databinding.QuameFenBinding

/**
 * Contract for a screen that draws travel stats from a QuameFenBinding and
 * UserTravelStatViewModel it is given, and can be flagged for refresh.
 */
interface QuameFenView {

    /**
     * Sets up the Travel Stats UI.
     */
    fun setupQuameFen()

    /**
     * Sets whether the Travel Stats data must be refreshed.
     */
    fun setupQuameFenRefreshRequired(refreshRequired: Boolean)

    /**
     * Sets the binding and the view model used by the Travel Stats UI.
     */
    fun setQuameFenBindingAndViewModel(
        binding: QuameFenBinding,
        viewModel: UserTravelStatViewModel,
    )
}
