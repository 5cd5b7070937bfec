/*
 * Turns one TripShare into the display values of a fellow traveler row. The owner row is not
 * clickable, has no top divider and hides the email. Other rows show the email when it is present.
 * The access label is owner, can edit or view only. A click passes the share's encodedUid to the
 * supplied callback.
 */
package com.pelratra.android.trips.share.viewmodels

import android.content.Context
import android.view.View
import androidx.databinding.BaseObservable
import com.pelratra.android.AppResources
import com.pelratra.android.common.uicomponents.AvatarViewModel
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.trips.models.details.TripShare

class FellowTravelerItemViewModel(
    context: Context,
    tripShare: TripShare,
    private val tripShareItemClicked: (String) -> Unit
) : BaseObservable(), AdapterItem {

    val isClickable = !tripShare.isOwner
    val showDividerOnTop: Boolean = !tripShare.isOwner
    val travelerDisplayName: String = tripShare.displayName.orEmpty()
    val travelerDescriptionVisible: Boolean =
        !tripShare.isOwner && !tripShare.emailAddress.isNullOrEmpty()
    val travelerDescription: String = tripShare.emailAddress.orEmpty()
    /**
     * Owner is checked first, so a share flagged as both owner and editor shows the owner label.
     */
    val travelerShareAccessText: String = when {
        tripShare.isOwner -> context.getString(AppResources.string.TRIPS_SHARE_COLLABORATOR_OWNER)
        tripShare.isEditor -> context.getString(AppResources.string.TRIPS_SHARE_COLLABORATOR_CAN_EDIT)
        else -> context.getString(AppResources.string.TRIPS_SHARE_COLLABORATOR_VIEW_ONLY)
    }

    private val encodedUid = tripShare.encodedUid
    val tripShareAvatarViewModel: AvatarViewModel =
        AvatarViewModel(
            context = context,
            avatarUrl = tripShare.avatarUrl,
            name = travelerDisplayName
        )

    /**
     * Nothing is called when encodedUid is null; the listener itself does not check isClickable.
     */
    val onTripShareItemClicked = View.OnClickListener {
        encodedUid?.let(tripShareItemClicked)
    }

    override val bindingGenerator =
        AdapterItem.BindingGenerator(AppResources.layout.trip_share_adapter_fellow_traveler_item, 56)
}
