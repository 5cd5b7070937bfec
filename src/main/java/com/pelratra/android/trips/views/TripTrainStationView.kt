/*
 * Card that inflates the train station layout into itself and lets a caller attach a station view
 * model and a lifecycle owner to its data binding.
 */
package com.pelratra.android.trips.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.card.MaterialCardView
import com.pelratra.android.AppResources
import com.pelratra.android.databinding.StationTimeBindingBase
import com.pelratra.android.trips.viewmodel.TripTrainStationViewModel

class TripTrainStationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * attachToParent is true, so the layout becomes a child of this card during construction.
     */
    private val binding = DataBindingUtil.inflate<StationTimeBindingBase>(
        LayoutInflater.from(context),
        AppResources.LayoutResources.trips_train_event_detail_station,
        this,
        true
    )

    internal fun setViewModel(viewModel: TripTrainStationViewModel, lifecycleOwner: LifecycleOwner) {
        // 56 is the generated data binding id of the view model variable
        binding.setVariable(56, viewModel)
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // trigger updates.
        binding.lifecycleOwner = lifecycleOwner
    }
}
