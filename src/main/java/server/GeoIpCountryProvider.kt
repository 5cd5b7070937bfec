package server

import io.reactivex.rxjava3.core.Maybe as l_2

interface GeoIpCountryProvider {
    fun fetchGeoIpCountryCode(): l_2<String>
}
