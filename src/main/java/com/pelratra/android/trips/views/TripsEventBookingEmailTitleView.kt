/*
 * Header row for one email, showing the sender and its received date, which the caller has already
 * formatted.
 */
package com.pelratra.android.trips.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pelratra.android.databinding.TripsEventBookingEmailTitleBinding

class TripsEventBookingEmailTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: TripsEventBookingEmailTitleBinding =
        TripsEventBookingEmailTitleBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A null sender is set as-is, and the date is shown exactly as passed.
     */
    fun initRow(from: String?, formattedDate: String) {
        binding.tvFrom.text = from
        binding.tvReceivedDate.text = formattedDate
    }
}
