/*
 * Turns optional trip event data into banner state. A banner is built only when the feature flag
 * is on and the data is marked as a TripBam event; otherwise a hidden item is returned. Canceled
 * events get the canceled message with negative styling, and all other events get the changed
 * message with action styling. Tapping the banner opens a sheet that explains the state.
 * Dismissing it records the event id before onDismiss runs, so later create calls hide the banner.
 */
package com.pelratra.android.trips.details.tripsbam

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.trips.details.R
import tripbam.TripBamEventData

/**
 * Creates [TripsBamBannerItem] based on given [TripBamEventData]
 */
internal class TripsBamBannerItemFactory(
    private val appConfig: AppFeatureConfig,
    private val tripsBamFormatter: TripsBamMessageFormatter,
    private val tripsBamPreferences: TripsBamPreferences,
) {

    fun create(
        context: Context,
        data: TripBamEventData?,
        onDismiss: (() -> Unit)?,
    ): TripsBamBannerItem {
        val isVisible = appConfig.Feature_PWC_K4B_TripBam() && data != null && data.isTripsBam
        // The null check is repeated here because the Boolean local does not smart-cast data
        // inside the branch.
        return if (data != null && isVisible) {
            val (bannerMessage, backgroundRes, textColorRes) = if (data.isCanceled) {
                Triple(
                    tripsBamFormatter.formatCanceledMessage(context, data.tripsBamDate),
                    R.drawable.ripple_background_alt_negative,
                    R.color.background_alt_negative_content,
                )
            } else {
                Triple(
                    tripsBamFormatter.formatChangedMessage(context),
                    R.drawable.ripple_background_alt_action,
                    R.color.background_alt_action_content,
                )
            }
            // Even when the flag and event qualify, the item is hidden if this event id was
            // dismissed earlier. Canceled banners get no dismiss icon.
            TripsBamBannerItem(
                isVisible = !tripsBamPreferences.isTripBamBannerDismissedForEventId(data.eventId),
                isDismissIconVisible = !data.isCanceled,
                bannerMessage = bannerMessage,
                background = ContextCompat.getDrawable(context, backgroundRes),
                textColorRes = ContextCompat.getColor(context, textColorRes),
                itemClickListener = View.OnClickListener {
                    // The event state is read when the banner is tapped, using the data captured
                    // at create time.
                    val messageResId = if (data.isCanceled) {
                        R.string.TRIP_DETAILS_TRIPBAM_BANNER_BOOKING_CANCELED_EXPLANATION
                    } else {
                        R.string.TRIP_DETAILS_TRIPBAM_BANNER_CONFIRMATION_CHANGED_EXPLANATION
                    }
                    MessageBottomSheetDialog(context, messageResId).show()
                },
                dismissBannerClickListener = View.OnClickListener {
                    // The id is saved before onDismiss so that a callback which rebuilds through
                    // create already sees the event as dismissed.
                    tripsBamPreferences.setTripBamBannerDismissedForEventId(data.eventId)
                    onDismiss?.invoke()
                },
            )
        } else {
            TripsBamBannerItem(
                isVisible = false,
            )
        }
    }
}
