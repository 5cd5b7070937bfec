package com.pelratra.android.account.trips.emailsync

import com.pelratra.android.trips.models.preferences.EmailProvider

/**
 * One row of the trips settings' connected mailboxes: [id] is empty for an active mailbox and the
 * subscription id for an expired one; [isRemovable] says the mailbox can be disconnected.
 */
data class EmailSyncAdapterItem(
    val id: String,
    val email: String,
    val type: EmailProvider?,
    val isExpired: Boolean,
    val isRemovable: Boolean,
)
