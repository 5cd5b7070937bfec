/*
 * Holds a self-transfer row's banner and expanded flags, with a click listener and a styled title.
 */
package com.pelratra.android.details.flight.ui

import android.content.Context
import android.view.View
import com.pelratra.android.core.toolkit.text.setSpannableInDelimiter
import com.pelratra.android.details.flight.R
import styling.TextStyles

data class SelfTransferItem(val isBannerVisible: Boolean = false, val isExpanded: Boolean = false, val onItemClicked: (SelfTransferItem) -> Unit) {

    /**
     * Built once per instance, the listener passes this item to onItemClicked; a copy with new
     * flags gets its own listener.
     */
    val itemClickListener = View.OnClickListener { onItemClicked(this@SelfTransferItem) }

    fun getTitle(context: Context): CharSequence =
        context.getString(R.string.FLIGHTS_DETAILS_SELF_TRANSFER_MESSAGE).setSpannableInDelimiter(TextStyles.bodyMediumEmphasis(context))
}
