package com.pelratra.android.elvavo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A booking provider's logo, as a details response maps it by provider code. */
@Parcelize
data class ProviderLogo(
    @SerializedName("verticalLogo") val verticalLogo: String?,
) : Parcelable
