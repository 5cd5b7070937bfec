/*
 * Card that builds its email list by appending rows to one container in call order: title rows for
 * each email, and clickable rows for the email itself and its attachments. Each call creates a new
 * row, and nothing here removes rows, so calling again appends duplicates. The caller decides
 * which row is last, which hides that row's separator.
 */
package com.pelratra.android.trips.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.pelratra.android.AppResources
import com.pelratra.android.databinding.TripsEventBookingEmailsBinding

class TripsEventBookingEmailsView(context: Context, attrs: AttributeSet) :
    MaterialCardView(context, attrs) {

    private val binding: TripsEventBookingEmailsBinding =
        TripsEventBookingEmailsBinding.inflate(LayoutInflater.from(context), this, true)

    fun addEmailTitleRow(from: String?, formattedDate: String) {
        // Created with only a context, so the row uses default attributes.
        val titleView = TripsEventBookingEmailTitleView(context)
        titleView.initRow(from, formattedDate)
        binding.emailsAndAttachmentsContainer.addView(titleView)
    }

    /**
     * The listener covers the whole row, not just the icon or text.
     */
    fun addEmailRow(email: String?, isLastRow: Boolean, clickListener: OnClickListener) {
        val emailAttachmentView = TripsEventBookingEmailAttachmentView(context)
        emailAttachmentView.initRow(AppResources.DrawableResources.ic_brivelio_email, email, isLastRow)
        binding.emailsAndAttachmentsContainer.addView(emailAttachmentView)
        emailAttachmentView.setOnClickListener(clickListener)
    }

    /**
     * Same as addEmailRow but with the paper clip icon; the file name may be null.
     */
    fun addAttachmentRow(fileName: String?, isLastRow: Boolean, clickListener: OnClickListener) {
        val emailAttachmentView = TripsEventBookingEmailAttachmentView(context)
        emailAttachmentView.initRow(AppResources.DrawableResources.ic_paper_clip, fileName, isLastRow)
        binding.emailsAndAttachmentsContainer.addView(emailAttachmentView)
        emailAttachmentView.setOnClickListener(clickListener)
    }
}
