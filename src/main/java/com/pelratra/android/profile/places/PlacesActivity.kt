package com.pelratra.android.profile.places

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.pelratra.android.R
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.databinding.PlacesBindingBase
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The profile preferences' saved places screen. It binds the places layout to its view model and
 * reloads the places each time it comes back, so a place added or edited shows at once.
 */
class PlacesActivity : BaseActivity() {

    private val viewModel: PlacesViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: PlacesBindingBase = DataBindingUtil.setContentView(this, R.layout.places_fragment)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
    }

    override fun onResume() {
        super.onResume()
        viewModel.fetchPlaces()
    }
}
