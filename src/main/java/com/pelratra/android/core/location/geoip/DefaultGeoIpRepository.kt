/*
 * Supplies the device's GeoIp: when the device reports online it fetches it from GeoIpService,
 * converts it and stores it in preferences, and otherwise it reads back the last stored copy. Both
 * paths subscribe on the io scheduler.
 */
package com.pelratra.android.core.location.geoip

import app.network2.NetworkInfoProvider
import com.pelratra.android.preferences.BasePreferences
import com.pelratra.android.preferences.GeoIp
import com.pelratra.android.preferences.ReadablePreferences
import io.reactivex.rxjava3.core.Single
import schedulers.SchedulersProvider

internal class DefaultGeoIpRepository(
        private val networkStateManager: NetworkInfoProvider,
        private val coreSettings: ReadablePreferences,
        private val coreSettingsRepository: BasePreferences,
        private val service: GeoIpService,
        private val schedulersProvider: SchedulersProvider,
) : GeoIpRepository {

    override fun fetchGeoIp(): Single<GeoIp> {
        // The online check runs when fetchGeoIp is called, not when the returned Single is
        // subscribed.
        return if (networkStateManager.isDeviceOnline) {
            service.fetchGeoIp()
                    .subscribeOn(schedulersProvider.io())
                    .map { geoip -> geoip.toGeoIp() }
                    .doOnSuccess { geoIp -> coreSettingsRepository.setGeoIp(geoIp) }
        } else {
            getCachedGeoIp()
        }
    }

    override fun getCachedGeoIp(): Single<GeoIp> {
        // With nothing stored, requireNotNull throws inside fromCallable, so the Single fails with
        // "No GeoIp stored" instead of emitting.
        return Single.fromCallable { requireNotNull(coreSettings.getGeoIp()) { "No GeoIp stored" } }
                .subscribeOn(schedulersProvider.io())
    }

    private fun IrisGeoIp.toGeoIp(): GeoIp =
            GeoIp(countryCode, fallbackServerCountryCode, isLocaleMatchingUIPromptEnabled)
}
