/*
 * Shows a freemium warning with the number of days left before a saved trip's limit runs out. That
 * number is LIMIT_DAYS minus the whole days since the item's modification time. It feeds the
 * plural message, and the row is hidden once it drops below 1. Tapping the row starts the trips
 * login challenge when the view's context is an Activity.
 */
package com.pelratra.android.trips.details.viewholders

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.core.toolkit.text.setSpannableInDelimiter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.databinding.ItemFreemiumWarningBinding
import styling.TextStyles as HeaderSpans
import freemium.SavedTripItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

class FreemiumWarningViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    Bindable<SavedTripItem>, KoinComponent {

    /**
     * Starts at zero. bindTo overwrites it before it is read.
     */
    private var remainingDays: Int = LIMIT_DAYS.minus(LIMIT_DAYS)
    private val binding = ItemFreemiumWarningBinding.bind(itemView)

    private val loginChallengeLauncher: LoginChallengeLauncher by inject()

    override fun bindTo(data: SavedTripItem?) {
        calculateRemainingDays(data)

        val message = itemView.context.resources.getQuantityString(
            R.plurals.FREEMIUM_SAVED_TRIPS_DIALOG_MESSAGE,
            remainingDays, remainingDays,
        ).setSpannableInDelimiter(HeaderSpans.bodyMediumEmphasis(itemView.context))
        binding.warningMessage.text = message

        // Both sides are non-null Ints, so the result is never null here. For example, a change 3
        // days ago gives 7 - 3 = 4 and the row shows, while a change 8 days ago gives -1 and the
        // row is hidden.
        if (remainingDays.isLessThan(1) == true) {
            binding.root.visibility = View.GONE
        } else {
            binding.root.visibility = View.VISIBLE
        }

        // If the context is not an Activity this is null, and the click listener does nothing.
        val activity = ContextUtils.castContextTo(itemView.context, Activity::class.java)
        binding.root.setOnClickListener {
            activity?.also {
                loginChallengeLauncher.launchLoginChallenge(
                    it,
                    LoginChallengeType.TRIPS,
                    LannenexLoginPayloadEventInvoker.TRIPS,
                )
            }
        }
    }

    private fun calculateRemainingDays(data: SavedTripItem?) {
        val modificationDateTime = LocalDateTime.ofInstant(
            data?.let { Instant.ofEpochMilli(it.modificationTimeStamp) },
            ZoneId.systemDefault(),
        )
        val currentDateTime = LocalDateTime.now()
        // Counts whole 24-hour periods, so 47 hours gives 1. A modification time in the future
        // gives a negative count and more than 7 remaining days.
        val days = ChronoUnit.DAYS.between(modificationDateTime, currentDateTime)
        remainingDays = LIMIT_DAYS.minus(days.toInt())
    }

    // Returns null when either side is null
    fun <T : Comparable<T>> T?.isLessThan(other: T?): Boolean? {
        if (this != null && other != null) {
            return this < other
        }
        return null
    }

    companion object {
        const val LIMIT_DAYS = 7
    }
}
