/*
 * Shows a bottom sheet with one string resource and an OK button. The layout is inflated and bound
 * only in onCreate, so messageResId must be valid when the dialog is shown.
 */
package com.pelratra.android.trips.details.tripsbam

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelratra.android.trips.details.databinding.BottomSheetMessageBinding

internal class MessageBottomSheetDialog(
    context: Context,
    @StringRes val messageResId: Int,
) : BottomSheetDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BottomSheetMessageBinding.inflate(layoutInflater).let {
            setContentView(it.root)
            it.textView.setText(messageResId)
            it.okBtn.setOnClickListener { dismiss() }
        }
    }
}
