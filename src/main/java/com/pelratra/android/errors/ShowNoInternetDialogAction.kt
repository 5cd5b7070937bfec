package com.pelratra.android.errors

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.common.view.BaseActivity

/**
 * Shows a `NoInternetDialog` to the user when the activity is a [BaseActivity].
 */
data class ShowNoInternetDialogAction(private val closeActivityOnDismiss: Boolean = false) : Action {

    /**
     * Activities that are not a BaseActivity are skipped silently; closeActivityOnDismiss is
     * passed through unchanged.
     */
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        (activity as? BaseActivity)?.showNoInternetDialog(closeActivityOnDismiss)
    }

}
