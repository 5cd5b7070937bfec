/*
 * Shows the freemium saving info banner for SavedTripItem rows, a type from the freemium package,
 * and builds a FreemiumWarningViewHolder from each view.
 */
package com.pelratra.android.trips.details.delegates

import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate
import com.pelratra.android.trips.details.viewholders.FreemiumWarningViewHolder
import freemium.SavedTripItem

class FreemiumSavingInfoBannerDelegate :
    ViewHolderCreatorDelegate<SavedTripItem, FreemiumWarningViewHolder>(
        R.layout.trip_details_freemium_saving_info_banner,
        SavedTripItem::class.java,
        { view: View ->
            FreemiumWarningViewHolder(
                view
            )
        })
