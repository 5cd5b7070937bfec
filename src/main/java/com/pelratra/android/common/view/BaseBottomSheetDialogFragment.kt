/*
 * Base bottom sheet that opens expanded. It routes no-internet dialogs to the host BaseActivity,
 * and opens error dialogs either in its own child fragment manager or through a builder given the
 * host.
 */
package com.pelratra.android.common.view

import android.app.Dialog
import android.os.Bundle

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.core.ui.tooling.widget.dialog.setExpandedWhenShown
import com.pelratra.android.errors.ExpectedErrorDialog
import com.pelratra.android.errors.UnexpectedErrorDialog

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    protected fun showNoInternetDialog() {
        // Defaults to keeping the activity open after dismissal.
        showNoInternetDialog(false)
    }

    /**
     * Does nothing when detached. A host that is not a BaseActivity throws ClassCastException.
     */
    protected open fun showNoInternetDialog(closeActivityOnDismiss: Boolean) {
        (activity as BaseActivity?)?.showNoInternetDialog(closeActivityOnDismiss)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setExpandedWhenShown()
        }
    }

    protected open fun showExpectedErrorDialog(messageResId: Int) {
        // Shown in the child fragment manager, so it belongs to this sheet rather than the
        // activity.
        ExpectedErrorDialog
            .withMessage(messageResId)
            .show(childFragmentManager, "ExpectedErrorDialog.TAG")
    }

    protected open fun showUnexpectedErrorDialog(forceClose: Boolean) {
        // forceClose is passed straight to the builder's finish-on-close setting.
        UnexpectedErrorDialog.Builder(activity as BaseActivity?)
            .setFinishActivityOnClose(forceClose)
            .showWithPendingAction()
    }
}
