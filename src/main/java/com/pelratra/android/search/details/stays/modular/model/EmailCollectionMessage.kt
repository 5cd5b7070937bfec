package com.pelratra.android.search.details.stays.modular.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The e-mail sign-up section of a stay's details, with the messages shown after a sign-up succeeds or fails. */
@Parcelize
data class EmailCollectionMessage(
    @SerializedName("localizedTitle") val title: String? = null,
    @SerializedName("localizedDescription") val description: String? = null,
    @SerializedName("localizedFormLabel") val formLabel: String? = null,
    @SerializedName("localizedButtonText") val buttonText: String? = null,
    @SerializedName("signUpConfirmation") val signUpConfirmation: SignUpMessage? = null,
    @SerializedName("signUpError") val signUpError: SignUpMessage? = null,
) : Parcelable
