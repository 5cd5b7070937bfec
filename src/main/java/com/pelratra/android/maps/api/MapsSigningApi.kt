package com.pelratra.android.maps.api

import io.reactivex.rxjava3.core.C_2
import un.a_2
import un.o_2

interface MapsSigningApi {

    /**
     * The relative path is resolved against the client's base URL. The response's path and query
     * are later prefixed with the Maps domain in SignedUrlResponse.
     */
    @o_2("/i/api/signing/v1/maps")
    fun getSignedUrl(@a_2 request: SignedUrlRequest): C_2<SignedUrlResponse>
}
