/*
 * Contract for getting the GeoIp, either fetched fresh or from storage.
 */
package com.pelratra.android.core.location.geoip

import com.pelratra.android.preferences.GeoIp
import io.reactivex.rxjava3.core.Single

interface GeoIpRepository {
    
    fun fetchGeoIp(): Single<GeoIp>
    
    fun getCachedGeoIp(): Single<GeoIp>
}
