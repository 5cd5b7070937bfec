package com.pelratra.android.trips.models.preferences

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A prompt the server has active for a mailbox connection that is about to expire or has expired;
 * its [name] is what the app remembers once the user dismisses it.
 */
@Parcelize
data class InboxSubscriptionCTA(@SerializedName("name") val name: String) : Parcelable
