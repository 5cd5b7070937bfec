package com.pelratra.android.common.data.profile.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A card saved on the user's account, as the saved-cards list returns it: the masked number, the
 * name and billing address on the card, and the PCI id that the edit, delete and preferred-card
 * calls send back.
 */
@Parcelize
data class AccountPaymentsCreditCard(
    @SerializedName("pciId") val pciId: String,
    @SerializedName("cardType") val cardType: String,
    @SerializedName("displayCardNumber") val displayCardNumber: String,
    @SerializedName("name") val name: String,
    @SerializedName("preferred") val isPreferred: Boolean,
    @SerializedName("expirationMonth") val expirationMonth: Int,
    @SerializedName("expirationYear") val expirationYear: Int,
    @SerializedName("streetAddress1") val streetAddress1: String?,
    @SerializedName("streetAddress2") val streetAddress2: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("regionCode") val regionCode: String?,
    @SerializedName("postalCode") val postalCode: String?,
    @SerializedName("countryCode") val countryCode: String?,
) : Parcelable
