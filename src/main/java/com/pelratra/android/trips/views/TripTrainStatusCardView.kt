/*
 * Card that inflates the train event detail layout into itself and lets a caller attach a train
 * event view model and a lifecycle owner to its data binding, much like the station card.
 */
package com.pelratra.android.trips.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.card.MaterialCardView
import com.pelratra.android.AppResources
import com.pelratra.android.databinding.TripDetailsTrainEventViewBinding
import com.pelratra.android.trips.viewmodel.TripTrainEventViewModel

class TripTrainStatusCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this card during construction, so the binding is ready before
     * setViewModel is called.
     */
    private val binding = DataBindingUtil.inflate<TripDetailsTrainEventViewBinding>(
        LayoutInflater.from(context),
        AppResources.LayoutResources.trip_details_train_event_view,
        this,
        true
    )

    internal fun setViewModel(viewModel: TripTrainEventViewModel, lifecycleOwner: LifecycleOwner) {
        // 56 is the generated data binding id of the view model variable
        binding.setVariable(56, viewModel)
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // trigger updates.
        binding.lifecycleOwner = lifecycleOwner
    }
}
