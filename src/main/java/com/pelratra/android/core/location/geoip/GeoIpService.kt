package com.pelratra.android.core.location.geoip

import io.reactivex.rxjava3.core.Single
import un.f_2

internal interface GeoIpService {
    /**
     * Relative path of the device location endpoint returning IrisGeoIp.
     */
    @f_2("/i/api/device/v1/location")
    fun fetchGeoIp(): Single<IrisGeoIp>
}
