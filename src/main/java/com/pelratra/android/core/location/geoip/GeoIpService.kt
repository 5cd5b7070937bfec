/*
 * Retrofit endpoint returning the device location record as one IrisGeoIp.
 */
package com.pelratra.android.core.location.geoip

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET

internal interface GeoIpService {
    @GET("/i/api/device/v1/location")
    fun fetchGeoIp(): Single<IrisGeoIp>
}
