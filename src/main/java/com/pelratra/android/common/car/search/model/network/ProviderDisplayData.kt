/*
 * Gson-mapped, parcelable ordering of payment-option tabs plus per-option tab data; both fields
 * default to empty when absent.
 */
package com.pelratra.android.common.car.search.model.network

import android.os.Parcelable
import app.iris.car.PaymentOption
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProviderDisplayData(
    @SerializedName("tabIdOrder")
    val tabIdOrder: List<PaymentOption> = emptyList(),
    @SerializedName("tabDataMap")
    val tabDataMap: Map<PaymentOption, TabData> = emptyMap(),
) : Parcelable
