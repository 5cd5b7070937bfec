package com.pelratra.android.web.k4b.cart.models

import android.os.Parcelable
import app.trips.payload.Status2
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * What the cart checkout page reports when the checkout did not go through: its status and the
 * message it gave. Handed back to the screen that opened the checkout as the activity result.
 */
@Parcelize
data class CartFailurePayload(
    @SerializedName("status")
    val status: Status2? = null,
    @SerializedName("message")
    val message: String? = null
) : Parcelable
