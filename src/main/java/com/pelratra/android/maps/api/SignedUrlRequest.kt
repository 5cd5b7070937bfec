package com.pelratra.android.maps.api

import com.google.gson.annotations.SerializedName

/**
 * Request DTO for requesting a signed Google Maps URL.
 */
class SignedUrlRequest(@SerializedName("path") val path: String, @SerializedName("queryString") val queryString: String) {
    /**
     * The query string is sent as whatever toString() returns for the given object.
     */
    constructor(path: String, queryString: CharSequence) : this(path, queryString.toString())
}
