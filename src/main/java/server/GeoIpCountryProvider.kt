/*
 * Supplies a geo-IP country code as a Maybe, which may complete empty.
 */
package server

import io.reactivex.rxjava3.core.Maybe

interface GeoIpCountryProvider {
    fun fetchGeoIpCountryCode(): Maybe<String>
}
