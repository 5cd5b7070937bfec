/*
 * Concrete dialog built from StandardDialogParams, shown through a static helper that always uses
 * one fixed fragment tag.
 */
package com.pelratra.android.common.uicomponents.standarddialog

import androidx.fragment.app.FragmentManager

class SimpleStandardDialogFragment(params: StandardDialogParams = StandardDialogParams()) : StandardDialogFragment(params) {

    companion object {

        private const val TAG =
            "com.pelratra.android.common.uicomponents.standarddialog.SimpleStandardDialogFragment.TAG"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, params: StandardDialogParams) {
            // Each call adds a new instance, and the fixed tag does not prevent a second dialog
            // being added while one is open.
            SimpleStandardDialogFragment(params).show(fragmentManager, TAG)
        }
    }
}
