/*
 * Shows a dialog whose content comes from an InfoDialogFragmentViewModel stored in the fragment
 * arguments as a Parcelable, so the content is still there when the fragment is recreated. Use
 * newInstance to supply that model. onCreateView inflates the data-binding layout. onViewCreated
 * then reads the model, initialises it with the context and hands it to the binding. onDestroyView
 * drops the binding.
 */
package com.pelratra.android.common.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.pelratra.android.databinding.FragmentInfoDialogBinding

class InfoDialogFragment : DialogFragment() {

    private var _binding: FragmentInfoDialogBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null there.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: InfoDialogFragmentViewModel

    companion object {
        const val TAG = "com.pelratra.android.common.widgets.InfoDialogFragment"

        private const val VIEW_MODEL = "VIEW_MODEL"

        @JvmStatic
        fun newInstance(viewModel: InfoDialogFragmentViewModel): InfoDialogFragment {
            return InfoDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(VIEW_MODEL, viewModel)
                }
            }
        }
    }

    private fun loadViewModel() {
        // With no stored model, a model with empty message, button text and title is used. The
        // empty title makes titleGone true.
        viewModel = arguments?.getParcelable(VIEW_MODEL)
            ?: InfoDialogFragmentViewModel("", "", "")
        // When there is no context, init and the dismiss callback are both skipped.
        context?.apply {
            viewModel.init(this)
            // The callback is not written to the parcel, so it has to be set again on every view
            // creation.
            viewModel.onButtonClicked = { dismiss() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentInfoDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner
        loadViewModel()
        binding.viewModel = viewModel
    }
}
