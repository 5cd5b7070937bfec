package com.pelratra.android.search.details.stays.modular.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.elvavo.model.hotel.modular.ColorPalette
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularPress
import kotlinx.parcelize.Parcelize

/** The promoted stay's details: the colours its details screen takes and its press coverage. */
@Parcelize
data class ZensaRenDetails(
    @SerializedName("palette") val palette: ColorPalette? = null,
    @SerializedName("press") val press: HotelModularPress? = null,
) : Parcelable
