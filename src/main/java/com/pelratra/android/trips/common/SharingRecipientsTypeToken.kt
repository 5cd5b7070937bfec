/*
 * Gives Gson the full generic list type for decoding stored trip sharing recipients.
 */
package com.pelratra.android.trips.common

import com.google.gson.reflect.TypeToken
import com.pelratra.android.trips.models.share.TripSharingRecipient
import java.util.ArrayList

class SharingRecipientsTypeToken : TypeToken<ArrayList<TripSharingRecipient?>?>()
