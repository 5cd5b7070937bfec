package com.pelratra.android.trips.summaries.activities.quamefen

import com.pelratra.android.trips.model.UserTravelStatViewModel
import com.pelratra.android.trips.summaries.databinding.QuameFenBinding

interface QuameFenView {
    /**
     * The implementation needs the binding and view model to be set before this call.
     */
    fun setupQuameFen()
    fun setupQuameFenRefreshRequired(refreshRequired: Boolean)
    fun setQuameFenBindingAndViewModel(binding: QuameFenBinding, viewModel: UserTravelStatViewModel)
}
