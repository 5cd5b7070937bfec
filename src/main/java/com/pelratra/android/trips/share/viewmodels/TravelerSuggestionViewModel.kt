/*
 * Wraps one TripSharingRecipient as a suggestion row that shows its email, which may be null. A
 * click hands the whole recipient, not just the email, back to the callback.
 */
package com.pelratra.android.trips.share.viewmodels

import android.view.View
import androidx.databinding.BaseObservable
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.trips.models.share.TripSharingRecipient

class TravelerSuggestionViewModel(
    private val tripSharingRecipient: TripSharingRecipient,
    private val sharingRecipientItemClicked: (TripSharingRecipient) -> Unit
) : BaseObservable(), AdapterItem {

    val recipientEmail: String? = tripSharingRecipient.emailAddress

    val onSharingRecipientItemClicked = View.OnClickListener {
        sharingRecipientItemClicked(tripSharingRecipient)
    }

    /**
     * Declared as a getter, so a new BindingGenerator is built on every read, unlike the stored
     * one in FellowTravelerItemViewModel.
     */
    override val bindingGenerator get() =
        AdapterItem.BindingGenerator(AppResources.layout.trip_share_adapter_traveler_suggestion_item, 56)
}
