/*
 * Shows a strong opt-in dialog for price-alert emails. The dialog's content is a data-bound layout
 * driven by StrongOptinViewModel, and the fragment reports the closing to the hosting activity.
 * Callers use the companion's show or showForSearchResult, which put options in the arguments
 * bundle and record in preferences that the dialog was shown for the user's email. The framework
 * runs onCreateDialog before onCreateView and onActivityCreated, so the binding it inflates is
 * ready for both. Closing comes either from the view model's close event or from cancelling the
 * dialog, and both paths end in onDialogClosed.
 */
package com.pelratra.android.pricealerts.strongoptin

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelratra.android.R
import com.pelratra.android.common.uicomponents.BrandAwareAlertDialog
import com.pelratra.android.preferences.MutablePreferences
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.pelratra.android.pricealerts.strongoptin.StrongOptinDialogListener as EmailAlertsStrongOptinDialogListener

class EmailAlertsStrongOptinDialogFragment : DialogFragment() {

    /**
     * Koin view model scoped to this fragment, so its visibility flags survive configuration
     * changes.
     */
    private val viewModel by viewModel<StrongOptinViewModel>()

    /**
     * Assigned in onCreateDialog; being lateinit, reading it earlier throws.
     */
    private lateinit var dialogBinding: ViewDataBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Lets the layout's LiveData bindings update while the view lifecycle is active.
        dialogBinding.setLifecycleOwner(viewLifecycleOwner)

        // Dismisses first and then notifies the listener; dismissAllowingStateLoss avoids a
        // failure if the event arrives after the state was saved.
        viewModel.closeCallback.observe(viewLifecycleOwner) {
            dismissAllowingStateLoss()
            onDialogClosed()
        }

        // A back press or outside tap cancels without passing through the view model, so it needs
        // its own route to the listener.
        dialog?.setOnCancelListener {
            onDialogClosed()
        }

        // Only the first creation starts the check; after recreation the retained view model
        // already holds its state.
        if (savedInstanceState == null) {
            viewModel.checkIfStrongOptedin()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = LayoutInflater.from(context)
        dialogBinding = DataBindingUtil.inflate(layoutInflater, R.layout.price_alerts_strong_optin_dialog, null, false)
        // data binding variable id of the view model
        dialogBinding.setVariable(56, viewModel)

        return BrandAwareAlertDialog.BrandAwareAlertDialogBuilder(requireContext())
            .setView(dialogBinding.getRoot())
            .create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return dialogBinding.getRoot()
    }

    private fun onDialogClosed() {
        // When show was called with handleDialogClosing false, no listener is told.
        if (requireArguments().getBoolean(KEY_HANDLE_DIALOG_CLOSING)) {
            val listener = activity as? EmailAlertsStrongOptinDialogListener
            val searchId = arguments?.getString(KEY_SEARCH_ID)
            // Only showForSearchResult stores a search id, and it always stores the result id too,
            // so the non-null assertion relies on that pairing; a missing result position arrives
            // here as -1.
            if (searchId != null) {
                val resultId = arguments?.getString(KEY_RESULT_ID)!!
                val position = arguments?.getInt(KEY_RESULT_POSITION)
                listener?.onStrongOptinDialogClosedWithResult(searchId, resultId, position)
            } else {
                listener?.onStrongOptinDialogClosed()
            }
        }
    }

    companion object : KoinComponent {

        private const val TAG = "EmailAlertsStrongOptinDialogFragment.TAG"

        private const val KEY_HANDLE_DIALOG_CLOSING = "EmailAlertsStrongOptinDialogFragment.KEY_HANDLE_DIALOG_CLOSING"
        private const val KEY_SEARCH_ID = "EmailAlertsStrongOptinDialogFragment.KEY_SEARCH_ID"
        private const val KEY_RESULT_ID = "EmailAlertsStrongOptinDialogFragment.KEY_RESULT_ID"
        private const val KEY_RESULT_POSITION = "EmailAlertsStrongOptinDialogFragment.KEY_RESULT_POSITION"

        /**
         * Marks the dialog as shown for userEmail right after queuing the fragment transaction.
         */
        @JvmStatic
        fun show(handleDialogClosing: Boolean, userEmail: String, fragmentManager: FragmentManager) {
            val dialog = EmailAlertsStrongOptinDialogFragment()
            val arguments = Bundle()
            arguments.putBoolean(KEY_HANDLE_DIALOG_CLOSING, handleDialogClosing)
            dialog.setArguments(arguments)
            dialog.show(fragmentManager, TAG)
            get<MutablePreferences>().setStrongOptinDialogShown(userEmail)
        }

        @JvmStatic
        fun showForSearchResult(searchId: String, resultId: String, resultPosition: Int?, userEmail: String, fragmentManager: FragmentManager) {
            val dialog = EmailAlertsStrongOptinDialogFragment()
            val arguments = Bundle()
            arguments.putBoolean(KEY_HANDLE_DIALOG_CLOSING, true)
            arguments.putString(KEY_SEARCH_ID, searchId)
            arguments.putString(KEY_RESULT_ID, resultId)
            // A null position is stored as -1 because a bundle int cannot hold null.
            arguments.putInt(KEY_RESULT_POSITION, resultPosition ?: -1)
            dialog.setArguments(arguments)
            dialog.show(fragmentManager, TAG)
            get<MutablePreferences>().setStrongOptinDialogShown(userEmail)
        }
    }
}
