package com.pelratra.android.profile.travelers

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.pelratra.android.R
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.databinding.TravelersFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The profile preferences' saved travellers screen. It binds the travellers layout to its view
 * model and loads the list; the add and edit screens are started from here, so their results come
 * back to this activity and reload the list.
 */
class TravelersActivity : BaseActivity() {

    private val viewModel: TravelerListViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: TravelersFragmentBinding = DataBindingUtil.setContentView(this, R.layout.travelers_fragment)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        viewModel.init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }
}
