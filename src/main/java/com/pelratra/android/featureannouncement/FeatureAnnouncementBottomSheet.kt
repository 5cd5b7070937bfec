package com.pelratra.android.featureannouncement

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The announcement pager of [FeatureAnnouncementDialog] in a bottom sheet, for portrait-only
 * devices (phones).
 */
class FeatureAnnouncementBottomSheet : FeatureAnnouncementDialog() {

    // 0: the bottom sheet theme of the activity's theme, not the centred dialog style.
    override fun getTheme(): Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)

    companion object {
        private const val TAG = "featureAnnouncementBottomSheet"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            FeatureAnnouncementBottomSheet().apply { isCancelable = false }.show(fragmentManager, TAG)
        }
    }
}
