package com.pelratra.android.common.uicomponents.standarddialog

import android.content.DialogInterface

/**
 * Parameters for the standard dialog.
 */
data class StandardDialogParams(
    val title: String? = null,
    val message: String? = null,
    val positiveButtonTitle: String? = null,
    val negativeButtonTitle: String? = null,
    val positiveButtonClickListener: ((DialogInterface) -> Unit)? = null,
    val negativeButtonClickListener: ((DialogInterface) -> Unit)? = null
)
