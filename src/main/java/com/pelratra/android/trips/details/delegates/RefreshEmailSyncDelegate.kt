/*
 * Maps EmailConnectionItem rows to the refresh email sync layout and creates an
 * EmailConnectionViewHolder from each inflated view.
 */
package com.pelratra.android.trips.details.delegates

import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate
import com.pelratra.android.trips.details.items.timeline.EmailConnectionItem
import com.pelratra.android.trips.details.viewholders.EmailConnectionViewHolder

class RefreshEmailSyncDelegate() :
    ViewHolderCreatorDelegate<EmailConnectionItem, EmailConnectionViewHolder>(
        R.layout.trip_details_refresh_email_sync_layout,
        EmailConnectionItem::class.java,
        { view: View -> EmailConnectionViewHolder(view) })
