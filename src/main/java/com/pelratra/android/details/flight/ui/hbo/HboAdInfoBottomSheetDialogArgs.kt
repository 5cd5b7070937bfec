/*
 * A navigation key that opens HboAdInfoBottomSheetDialog and hands it the disclaimer message as
 * arguments.
 */
package com.pelratra.android.details.flight.ui.hbo

import android.os.Bundle
import androidx.core.os.bundleOf
import navigation.BaseDialogKey

class HboAdInfoBottomSheetDialogArgs(private val disclaimerMessage: String) :
    BaseDialogKey(HboAdInfoBottomSheetDialog::class) {

    /**
     * Stores the message under the dialog's own key constant.
     */
    override fun getArgs(): Bundle {
        return bundleOf(HboAdInfoBottomSheetDialog.ARG_PARTNER_DISCLAIMER to disclaimerMessage)
    }
}
