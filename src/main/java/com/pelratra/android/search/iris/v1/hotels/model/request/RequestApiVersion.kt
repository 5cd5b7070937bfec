/*
 * Request API version with one constant, which Gson serializes as "v1".
 */
package com.pelratra.android.search.iris.v1.hotels.model.request

import com.google.gson.annotations.SerializedName

enum class RequestApiVersion {
    @SerializedName("v1")
    V1
}
