/*
 * Holds a car rental agency's name, read by Gson from the "name" key.
 */
package com.pelratra.android.search.common.history.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountHistoryCarAgency(
    @SerializedName("name")
    val name: String? = null
) : Parcelable
