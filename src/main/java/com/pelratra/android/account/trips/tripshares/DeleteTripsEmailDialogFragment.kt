/*
 * Asks the user to confirm removing an email address that shares trips with them, with a checkbox
 * choosing whether that user's trips are deleted too. The email reaches the dialog through the
 * arguments bundle that showWith sets. On confirmation the auto-login gate runs first, and its
 * success callback passes the email and checkbox state to the hosting TripsSharesWithMeActivity.
 */
package com.pelratra.android.account.trips.tripshares

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelratra.android.R
import com.pelratra.android.common.data.user.autologin.AutoLoginGate
import com.pelratra.android.common.uicomponents.BrandAwareAlertDialog
import org.koin.android.ext.android.inject

class DeleteTripsEmailDialogFragment : DialogFragment() {

    private val autoLoginGate: AutoLoginGate by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent because the dialog builder attaches the view through setView.
        val view = LayoutInflater.from(context).inflate(R.layout.trips_remove_email_dialog, null)
        val box: CheckBox = view.requireViewById(R.id.checkBox)

        val email = requireArguments().getString(KEY_EMAIL)
        box.text = getString(R.string.TRIPS_USERS_WHO_SHARE_TRIPS_WITH_YOU_DELETE_TRIPS_FROM_USER, email)

        // Cancel has no listener, so it only dismisses; confirm casts the host activity, so the
        // dialog must be shown from TripsSharesWithMeActivity.
        return BrandAwareAlertDialog.BrandAwareAlertDialogBuilder(requireContext())
            .setView(view)
            .setTitle(R.string.TRIPS_USERS_WHO_SHARE_TRIPS_WITH_YOU_DELETE_EMAIL_TITLE)
            .setMessage(getString(R.string.TRIPS_USERS_WHO_SHARE_TRIPS_WITH_YOU_DELETE_EMAIL_EXPLANATION, email))
            .setNegativeButton(R.string.CANCEL, null)
            .setPositiveButton(R.string.TRIPS_USERS_WHO_SHARE_TRIPS_WITH_YOU_DELETE_EMAIL_CONFIRMATION_BUTTON) { _, _ ->
                // The deletion only runs once the auto-login gate lets it through
                autoLoginGate.gateAutoLoginIfNeeded(this, successAction = {
                    val activity = activity as TripsSharesWithMeActivity
                    activity.deleteEmailThatSharesTripsWithMe(email!!, box.isChecked)
                })
            }
            .create()
    }

    companion object {
        private const val TAG = "DeleteTripsEmailDialogFragment.TAG"
        private const val KEY_EMAIL = "DeleteTripsEmailDialogFragment.KEY_EMAIL"

        fun showWith(fm: FragmentManager, email: String) {
            // A dialog already present under TAG blocks a second one, so a repeated tap shows a
            // single dialog.
            if (fm.findFragmentByTag(TAG) == null) {
                val args = Bundle()
                args.putString(KEY_EMAIL, email)
                // The email is kept in arguments so it is still available when the fragment is
                // recreated.
                DeleteTripsEmailDialogFragment().apply { arguments = args }.show(fm, TAG)
            }
        }
    }
}
