package com.pelratra.android.details.getfeedback

import dialog.BaseDialogKey

/**
 * Key that identifies the dialog by the GetFeedbackPowerUserBottomSheet class.
 */
object GetFeedbackPowerUserBottomSheetDescriptor : BaseDialogKey(
    GetFeedbackPowerUserBottomSheet::class
)
