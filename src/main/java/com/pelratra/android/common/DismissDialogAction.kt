package com.pelratra.android.common

import action.Action
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Action to dismiss- hide currently opened dialog if not `null`.
 */
object DismissDialogAction : Action {
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        // Does nothing when fragment is null or not a DialogFragment; state loss is allowed so
        // dismissing after state is saved does not throw.
        if (fragment is DialogFragment) {
            fragment.dismissAllowingStateLoss()
        }
    }
}
