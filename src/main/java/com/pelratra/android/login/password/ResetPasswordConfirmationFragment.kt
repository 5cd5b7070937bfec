/*
 * Shows the reset-password confirmation screen. It inflates the layout binding, attaches a view
 * model built with the source taken from the hosting activity, and finishes that activity when the
 * view model emits closeCommand.
 */
package com.pelratra.android.login.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.databinding.ResetPasswordConfirmationBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ResetPasswordConfirmationFragment : BaseFragment() {
    private lateinit var binding: ResetPasswordConfirmationBinding
    /**
     * The parameters lambda runs when the view model is first created, at its first access in
     * onActivityCreated. The cast throws if the fragment is hosted by any activity other than
     * ResetPasswordConfirmationActivity.
     */
    private val viewModel: PasswordResetConfirmationViewModel by viewModel {
        parametersOf((activity as ResetPasswordConfirmationActivity).source)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ResetPasswordConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views. The binding is lateinit, so onCreateView must run before this.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        viewModel.closeCommand.observe(viewLifecycleOwner) {
            requireActivity().finish()
        }
    }
}
