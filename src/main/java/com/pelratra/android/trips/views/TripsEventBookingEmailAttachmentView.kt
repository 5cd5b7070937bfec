/*
 * One row in the booking emails card, showing an icon and a name, with a separator below every row
 * except the last.
 */
package com.pelratra.android.trips.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fullstory.FS
import com.pelratra.android.databinding.TripsEventBookingEmailAttachmentBinding
import resources.ContextColors

class TripsEventBookingEmailAttachmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: TripsEventBookingEmailAttachmentBinding =
        TripsEventBookingEmailAttachmentBinding.inflate(LayoutInflater.from(context), this, true)

    fun initRow(iconResId: Int, displayName: String?, isLastRow: Boolean) {
        // GONE rather than INVISIBLE, so the last row takes no space for its separator.
        binding.separator.setVisibility(if (isLastRow) View.GONE else View.VISIBLE)

        // The icon and the name are set only when the resource resolves to a drawable. Otherwise
        // both keep their layout defaults, and displayName is dropped.
        if (ContextColors.getDrawable(context, iconResId) != null) {
            FS.Resources_setImageResource(binding.ivIcon, iconResId)
            binding.tvAttachmentName.text = displayName
        }
    }
}
