/*
 * Parcelable title, description and provider passed into the member rate dialog through its
 * fragment arguments.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.os.Parcelable
import com.pelratra.android.search.hotels.model.HotelProvider
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelDetailsMemberRateDialogArguments(val title: String,
                                                 val description: String,
                                                 val payload: HotelProvider) : Parcelable
