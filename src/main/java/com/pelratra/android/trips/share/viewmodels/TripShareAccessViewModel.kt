/*
 * Drives the access dialog for one collaborator. From each emitted TripDetails it picks the share
 * whose encodedUid matches tripShareUID. It derives the title and the view-only and can-edit
 * selections from that share. Button clicks read the share's uid at click time and forward it to
 * the callbacks, with the chosen editor flag or for removal.
 */
package com.pelratra.android.trips.share.viewmodels

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.TripShare

class TripShareAccessViewModel(
    app: Application,
    tripShareUID: String,
    tripDetailsObservable: LiveData<TripDetails>,
    private val tripShareCanEditClicked: (encodedUid: String, updatedIsEditor: Boolean) -> Unit,
    private val tripShareRemoveClicked: (encodedUid: String) -> Unit
) : BaseViewModel(app) {

    /**
     * Emits null when no share matches, for example after the person was removed. Both flags then
     * read false, and the title gets an empty name.
     */
    private val tripShareObservable: LiveData<TripShare?> = tripDetailsObservable.map { tripDetails ->
        tripDetails.tripShares.firstOrNull { it.encodedUid == tripShareUID }
    }

    val dialogTitle: LiveData<String> = tripShareObservable.map { tripShare ->
        getString(AppResources.string.TRIPS_SHARE_CHOOSE_ACCESS_DIALOG_TITLE, tripShare?.displayName.orEmpty())
    }
    /**
     * Owners get false here and in canEditOnly, so neither option appears selected for them.
     */
    val canViewOnly: LiveData<Boolean> = tripShareObservable.map { tripShare ->
        tripShare != null && !tripShare.isEditor && !tripShare.isOwner
    }
    val canEditOnly: LiveData<Boolean> = tripShareObservable.map { tripShare ->
        tripShare != null && tripShare.isEditor && !tripShare.isOwner
    }

    /**
     * LiveData.map only computes values while it is observed. So this stays null, and all three
     * buttons do nothing, until something observes one of the derived values.
     */
    private val encodedUid: String?
        get() = tripShareObservable.value?.encodedUid

    val onTripShareViewOnlyClicked = View.OnClickListener {
        encodedUid?.let { encodedUid ->
            tripShareCanEditClicked.invoke(encodedUid, false)
        }
    }

    val onTripShareCanEditClicked = View.OnClickListener {
        encodedUid?.let { encodedUid ->
            tripShareCanEditClicked.invoke(encodedUid, true)
        }
    }

    val onTripShareRemoveClicked = View.OnClickListener {
        encodedUid?.let(tripShareRemoveClicked)
    }
}
