/*
 * Shows a provider's member rate details in an AlertDialog, and on go-to-site hands the provider
 * back to the hosting details activity. The arguments travel in the fragment's bundle:
 * createDialog stores them, onCreate feeds them to a MemberRateViewModel, and onGoToSiteClicked
 * reads them again for the provider. The binding is inflated in onCreateDialog, and its root is
 * returned from onCreateView, so the observers set in onViewCreated attach to the dialog's own
 * content. The close and go-to-site events both end by dismissing with state loss allowed.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pelratra.android.databinding.HotelDetailsMemberRateDialogBinding

class HotelDetailsMemberRateDialog : DialogFragment() {

    private var _binding: HotelDetailsMemberRateDialogBinding? = null
    private val binding get() = _binding!!

    private lateinit var viewModel: MemberRateViewModel

    private var dialogView: View? = null

    private fun onGoToSiteClicked(v: View) {
        // Only a HotelResultDetailsActivity host receives the provider. With any other context or
        // with missing arguments, the dialog still just closes.
        val args: HotelDetailsMemberRateDialogArguments? = arguments?.getParcelable(ARG_ARGUMENTS)
        if (args != null) {
            args.payload?.let {
                val activity = v.context
                if (activity is HotelResultDetailsActivity) {
                    activity.onProviderClick(args.payload)
                }
            }
        }
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args: HotelDetailsMemberRateDialogArguments? = arguments?.getParcelable(ARG_ARGUMENTS)
        // ViewModelProvider(this) scopes the view model to this fragment, and setup runs again on
        // each onCreate, including after recreation.
        viewModel = ViewModelProvider(this).get(MemberRateViewModel::class.java).apply {
            this.setup(args)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        if (activity != null) {
            val builder = AlertDialog.Builder(activity)
            val inflater = requireActivity().layoutInflater
            // Inflated with a null parent because the AlertDialog owns the view. The binding is
            // valid from here until onDestroyView clears it.
            _binding = HotelDetailsMemberRateDialogBinding.inflate(inflater, null, false)
            binding.viewModel = viewModel
            dialogView = binding.root
            return builder.setView(dialogView).create()
                ?: throw IllegalStateException("Activity should never be null here")
        }
        throw IllegalStateException("Activity should never be null here")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Here we return `dialogView` instead of inflating the view.
        return dialogView
    }

    override fun onDestroyView() {
        dialogView = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = this.viewLifecycleOwner
        viewModel.onCloseClicked.observe(this.viewLifecycleOwner, { dismissAllowingStateLoss() })
        viewModel.onGoToSiteClicked.observe(this.viewLifecycleOwner, Observer { v ->
            onGoToSiteClicked(v!!)
        })
    }

    companion object {
        private const val ARG_ARGUMENTS = "HotelDetailsMemberRateDialog.ARG_ARGUMENTS"

        @JvmStatic
        fun createDialog(args: HotelDetailsMemberRateDialogArguments): DialogFragment {
            return HotelDetailsMemberRateDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_ARGUMENTS, args)
                }
            }
        }
    }
}
