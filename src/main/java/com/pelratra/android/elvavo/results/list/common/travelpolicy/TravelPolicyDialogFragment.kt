/*
 * Shows a travel policy dialog whose subtitle and item list travel only through the fragment
 * arguments. The show function packs them into a Bundle. When the dialog is built, the
 * Koin-provided view model receives them as constructor parameters, is bound to the inflated
 * layout, and gets a callback that dismisses the dialog.
 */
package com.pelratra.android.elvavo.results.list.common.travelpolicy

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelratra.android.R
import com.pelratra.android.common.uicomponents.BrandAwareAlertDialog
import com.pelratra.android.databinding.TravelPolicyDialogBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import travel.policy.TravelPolicyViewModel

/**
 * Dialog that shows a subtitle and the list of travel policy items passed in its arguments.
 */
class TravelPolicyDialogFragment : DialogFragment() {

    /**
     * Lazy, so subtitle and items are read from arguments on first access in onCreateDialog.
     * Arguments must therefore be set before the dialog is created.
     */
    private val viewModel: TravelPolicyViewModel by viewModel { parametersOf(subtitle, items) }

    /**
     * Re-read from the arguments on every access. It is null when arguments are absent or the key
     * was never put.
     */
    private val items: ArrayList<String>?
        get() = arguments?.getStringArrayList(KEY_POLICY_ITEMS)

    private val subtitle: String?
        get() = arguments?.getString(KEY_SUBTITLE)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DataBindingUtil.inflate<TravelPolicyDialogBinding>(
            LayoutInflater.from(context),
            R.layout.travel_policy_dialog,
            null,
            false
        )
        binding.viewModel = viewModel
        // Assigned on every dialog creation, so a recreated dialog replaces the callback the view
        // model holds.
        viewModel.closeCallback = { dismiss() }
        return BrandAwareAlertDialog.BrandAwareAlertDialogBuilder(requireContext())
            .setView(binding.getRoot())
            .create()
    }

    companion object {

        private const val TAG = "TravelPolicyDialogFragment.TAG"
        private const val KEY_SUBTITLE = "TravelPolicyDialogFragment.KEY_SUBTITLE"
        private const val KEY_POLICY_ITEMS = "TravelPolicyDialogFragment.KEY_POLICY_ITEMS"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, subtitle: String, policyItems: List<String>) {
            val dialog = TravelPolicyDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_SUBTITLE, subtitle)
                    // Copied into an ArrayList because the Bundle accepts only ArrayList for
                    // string lists.
                    putStringArrayList(KEY_POLICY_ITEMS, ArrayList(policyItems))
                }
            }
            // Each call adds a new instance under the same tag. An already shown dialog with this
            // tag is not checked for.
            dialog.show(fragmentManager, TAG)
        }
    }
}
