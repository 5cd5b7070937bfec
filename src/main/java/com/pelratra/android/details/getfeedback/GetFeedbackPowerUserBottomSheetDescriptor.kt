/*
 * Exposes the power-user feedback bottom sheet class as a dialog navigation key.
 */
package com.pelratra.android.details.getfeedback

import navigation.BaseDialogKey

object GetFeedbackPowerUserBottomSheetDescriptor : BaseDialogKey(
    GetFeedbackPowerUserBottomSheet::class
)
