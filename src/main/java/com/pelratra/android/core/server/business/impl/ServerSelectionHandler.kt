/*
 * Decides whether the app must choose a server, at startup or during a sanity check, and if so
 * picks one and hands it to the ServerSelector. onStart and onServerSanityCheck first build a
 * ServerCheckStatus from the stored DatabaseServer, the remote server list and optionally a geo-IP
 * country code. pickAServer then tries several sources in a fixed order, and the first non-empty
 * list of options wins. completeServerSelection turns any failure into a logged completion. The
 * sanity check also reads and sets a preference flag, so forced geo-IP comparison can happen only
 * once across calls.
 */
package com.pelratra.android.core.server.business.impl

import net.torranor.ConfigApi
import com.pelratra.android.core.Optional2
import com.pelratra.android.core.server.data.database.ServerDao
import com.pelratra.android.core.server.model.business.ServerOption
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.preferences.BasePreferences
import com.pelratra.android.preferences.ReadablePreferences
import com.pelratra.android.core.server.model.database.DatabaseServer
import server2.ServerInfo
import server2.ServerSelector
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import app.server.config.ServerOptionMapper
import app.network2.NetworkInfoProvider
import org.koin.core.component.KoinComponent
import app.config2.RemoteServer
import schedulers.SchedulersProvider
import server.ServerConfigRepository
import server.ServerLifecycle
import server.ServerMigration
import java.util.Locale

class ServerSelectionHandler(
    private val networkStateManager: NetworkInfoProvider,
    private val rx3SchedulersProvider: SchedulersProvider,
    private val serverDao: ServerDao,
    private val environmentSettingsProvider: ServerInfo,
    private val environmentsRetrofitServiceProvider: ConfigApi,
    private val serverRepository: ServerSelector,
    private val entitiesMapping: ServerOptionMapper,
    private val coreSettings: ReadablePreferences,
    private val coreSettingsRepository: BasePreferences,
    private val serverMigrationAssistant: ServerMigration,
    private val preBundledServersProvider: ServerConfigRepository
) : ServerLifecycle, KoinComponent {
    /**
     * A server is picked only when none is stored. doStartupCheck produces only NoServerPickStatus
     * or ServerPickRequiredStatus, so the else branch is reached by no status it emits today.
     * Passing the default environment means the pre-bundled list step in pickAServer is skipped
     * whenever that value is non-null.
     */
    override fun onStart(): Completable {
        return doStartupCheck()
            .flatMapCompletable { checkStatus ->
                when (checkStatus) {
                    is ServerCheckStatus.NoServerPickStatus -> {
                        Completable.complete()
                    }

                    is ServerCheckStatus.ServerPickRequiredStatus -> {
                        pickAServer(checkStatus, environmentSettingsProvider.defaultEnvironment)
                    }

                    else -> {
                        Logger.errorWithExtras(message = "Unexpected startup server check status") {
                            addExtra("serverCheckStatus", checkStatus)
                        }
                        Completable.complete()
                    }
                }
            }
    }

    /**
     * Selects the enterprise server as the only option, built from the login data.
     */
    override fun onLogin(enterpriseBusinessHost: String, countryCode: String, name: String): Completable {
        val enterpriseServer = ServerOption.EnterpriseBusiness(host = enterpriseBusinessHost, name = name, countryCode = countryCode)
        return serverRepository.selectServer(listOf(enterpriseServer))
    }

    override fun onLogout(): Completable {
        return serverRepository.switchToPersonalMode(true)
    }

    /**
     * Passes a null environment, so a required pick may use the pre-bundled list and queries the
     * production server list.
     */
    override fun onServerSanityCheck(isGeoIpUsedForServerPick: Boolean): Completable {
        return doSanityCheck(isGeoIpUsedForServerPick)
            .flatMapCompletable { checkStatus ->
                if (checkStatus is ServerCheckStatus.NoServerPickStatus) {
                    Completable.complete()
                } else {
                    pickAServer(checkStatus, null)
                }
            }
    }

    /**
     * Maybe.fromCallable completes empty when getServer returns null. Any stored server maps to
     * NoServerPickStatus; otherwise the geo-IP preference is read inside defer, at subscription
     * time.
     */
    private fun doStartupCheck(): Single<ServerCheckStatus> {
        return Maybe
            .fromCallable { serverDao.getServer() }
            .subscribeOn(rx3SchedulersProvider.io())
            .map<ServerCheckStatus> { ServerCheckStatus.NoServerPickStatus }
            .switchIfEmpty(
                Single.defer {
                    val isGeoIpUsedToPickServer = coreSettings.isGeoIpUsedDuringInitialServerPick()
                    val startupServerCheckStatus =
                        ServerCheckStatus.ServerPickRequiredStatus(isGeoIpUsedToPickServer)
                    Single.just(startupServerCheckStatus)
                }
            )
    }

    /**
     * An offline device skips the whole check.
     */
    private fun doSanityCheck(isGeoIpUsedForServerPick: Boolean): Single<ServerCheckStatus> {
        if (networkStateManager.isDeviceOffline) {
            return Single.just(ServerCheckStatus.NoServerPickStatus)
        }

        // Forced geo-IP is possible only while the flag is still unset. The first call reads false
        // and gets true here; every later call reads true and gets false.
        val isForcedGeoIpUsedToPickServer = coreSettings.isForcedGeoIpServerPickDone().not()
        // Written eagerly when this method runs, before subscription and before the database read,
        // so it is set even if the returned Single is never subscribed or fails.
        coreSettingsRepository.setForcedGeoIpServerPickDone(true)

        return Maybe
            .fromCallable { serverDao.getServer() }
            .subscribeOn(rx3SchedulersProvider.io())
            .flatMapSingle { doSanityCheckOnCurrentServer(it, isForcedGeoIpUsedToPickServer, isGeoIpUsedForServerPick) }
            .switchIfEmpty(Single.just<ServerCheckStatus>(ServerCheckStatus.ServerPickRequiredStatus(isGeoIpUsedForServerPick)))
    }

    /**
     * Only production servers that are not custom are checked. If geo-IP yields a country that
     * differs from the stored one, the result is MigrationStatus. For example, stored "us" and
     * geo-IP "DE" gives migration. Geo-IP "US" is filtered out, case ignored, and falls through to
     * the list check.
     */
    private fun doSanityCheckOnCurrentServer(
        currentServer: DatabaseServer,
        isForcedGeoIpPossible: Boolean,
        isGeoIpUsedForServerPick: Boolean
    ): Single<ServerCheckStatus> {
        return if (currentServer.isProduction && !currentServer.isCustom) {
            getGeoIpCountryCodeIfNeeded(isForcedGeoIpPossible, isGeoIpUsedForServerPick)
                .filter { geoIpCountryCode -> !geoIpCountryCode.equals(currentServer.countryCode, ignoreCase = true) }
                .map { ServerCheckStatus.MigrationStatus as ServerCheckStatus }
                .switchIfEmpty(
                    isOkAsRegularProductionServer(currentServer, isGeoIpUsedForServerPick)
                )
        } else {
            Single.just(ServerCheckStatus.NoServerPickStatus)
        }
    }

    private fun getGeoIpCountryCodeIfNeeded(
        isForcedGeoIpPossible: Boolean,
        isGeoIpUsedForServerPick: Boolean
    ): Maybe<String> {
        // Geo-IP is fetched only when the caller allows it and the one-time forced flag permits
        // it; otherwise the result is empty.
        return if (isGeoIpUsedForServerPick && isForcedGeoIpPossible) {
            environmentsRetrofitServiceProvider.fetchGeoIpCountryCode()
        } else {
            Maybe.empty()
        }
    }

    private fun isOkAsRegularProductionServer(
        currentServer: DatabaseServer,
        isGeoIpUsedForServerPick: Boolean
    ): Single<ServerCheckStatus> {
        // Fetches the production list (null environmentId) and checks the stored hosts against it.
        // The personal host must match a non-business server with the same country, compared
        // lowercase.
        return environmentsRetrofitServiceProvider.listServers(
            environmentId = null,
            brand = environmentSettingsProvider.brand
        ).observeOn(rx3SchedulersProvider.io())
            .map { it.servers }
            .map { servers ->
                val isPersonalServerOk = servers
                    .any { server ->
                        server.isBusiness.not() &&
                            server.host == currentServer.personalHost &&
                            server.countryCode.lowercase() == currentServer.countryCode.lowercase()
                    }

                // The business host is verified only for non-enterprise servers that have a
                // businessHost.
                val isEnterpriseServerOk = if (currentServer.isEnterprise || currentServer.businessHost == null) {
                    true
                } else {
                    servers
                        .any { server ->
                            server.isBusiness &&
                                server.host == currentServer.businessHost &&
                                server.countryCode.lowercase() == currentServer.countryCode.lowercase()
                        }
                }

                // Any mismatch returns RegularServerStatus, which makes onServerSanityCheck
                // re-pick a server.
                if (isPersonalServerOk.not() || isEnterpriseServerOk.not()) {
                    ServerCheckStatus.RegularServerStatus(isGeoIpUsedForServerPick)
                } else {
                    ServerCheckStatus.NoServerPickStatus
                }
            }
    }

    /**
     * Migration is tried only when a pick is required. The pre-bundled list is tried only when a
     * pick is required and no environment is given. Geo-IP is tried only when the status flag is
     * set. The deferred sources make no request until the chain reaches them.
     */
    private fun pickAServer(serverCheckStatus: ServerCheckStatus, environment: String?): Completable {
        val pickServerUsingMigrationObservable = if (serverCheckStatus is ServerCheckStatus.ServerPickRequiredStatus) {
            serverMigrationAssistant.tryToMigrateServerFromSharedPreferences()
        } else {
            Maybe.empty()
        }

        val pickServerUsingDownloadedJsonObservable =
            if (serverCheckStatus is ServerCheckStatus.ServerPickRequiredStatus && environment == null) {
                pickServerUsingPreDownloadedJson()
            } else {
                Maybe.empty()
            }

        val pickServerUsingGeoIpObservable = if (serverCheckStatus.isGeoIpUsedToPickServer) {
            pickServerUsingGeoIPFlow(environment)
        } else {
            Maybe.empty()
        }

        // With no forced country this falls back to the device-locale choice in
        // getBestPersonalServers.
        val pickBestProductionServerObservable = pickServerFlow(null, environment)

        // Each source is only tried when all the previous ones came back empty
        val pickAServerObservable = pickServerUsingMigrationObservable
            .switchIfEmpty(pickServerUsingDownloadedJsonObservable)
            .switchIfEmpty(pickServerUsingGeoIpObservable)
            .switchIfEmpty(pickBestProductionServerObservable)

        return completeServerSelection(pickAServerObservable)
    }

    /**
     * When every source is empty nothing is selected and the Completable just completes. Errors
     * from any source or from selectServer are logged and swallowed, so callers never fail because
     * of server picking.
     */
    private fun completeServerSelection(pickAServerObservable: Maybe<List<ServerOption>>): Completable {
        return pickAServerObservable
            .flatMapCompletable { serverRepository.selectServer(it, false) }
            .onErrorComplete { error ->
                Logger.error(message = "Complete server selection error", throwable = error)
                true
            }
    }

    /**
     * A geo-IP call that returns no code becomes a null forced country, so the pick falls back to
     * the device locale instead of ending empty. Errors are not converted and propagate.
     */
    private fun pickServerUsingGeoIPFlow(environment: String?): Maybe<List<ServerOption>> {
        return Maybe
            .defer {
                environmentsRetrofitServiceProvider.fetchGeoIpCountryCode()
                    .map { code -> Optional2(code) }
                    .defaultIfEmpty(Optional2.empty())
                    .flatMapMaybe { countryOptional -> pickServerFlow(countryOptional.orNull(), environment) }
            }
    }

    /**
     * Uses the pre-bundled list with no forced country and no environment, so the options are
     * production ones chosen by device locale.
     */
    private fun pickServerUsingPreDownloadedJson(): Maybe<List<ServerOption>> {
        return Maybe
            .defer {
                preBundledServersProvider.listServers()
                    .observeOn(rx3SchedulersProvider.io())
                    .flatMap { remoteServers -> pickMostSuitableOption(remoteServers, null, null) }
            }
    }

    private fun pickServerFlow(forcedCountryCode: String?, environment: String?): Maybe<List<ServerOption>> {
        return Maybe
            .defer {
                environmentsRetrofitServiceProvider.listServers(environmentId = environment, brand = environmentSettingsProvider.brand)
                    .observeOn(rx3SchedulersProvider.io())
                    .map { response -> response.servers }
                    .flatMapMaybe { servers -> pickMostSuitableOption(servers, forcedCountryCode, environment) }
            }
    }

    /**
     * Builds options on the io scheduler. An empty result becomes an empty Maybe so the next
     * source in pickAServer is tried. Options are production when environment is null or blank.
     * For example, "" gives isProduction true and a null nonProductionEnvironmentId, while "qa"
     * gives false and "qa".
     */
    private fun pickMostSuitableOption(
        servers: List<RemoteServer>,
        forcedCountryCode: String?,
        environment: String?
    ): Maybe<List<ServerOption>> = Single.fromCallable<List<ServerOption>> {
        val personalServers = if (forcedCountryCode != null) {
            val selectedPersonalServer = getMatchingPersonalServer(servers, forcedCountryCode)
            selectedPersonalServer?.let { listOf(it) } ?: emptyList()
        } else {
            getBestPersonalServers(servers)
        }

        personalServers
            .map { server ->
                entitiesMapping.toOption(
                    remoteServer = server,
                    servers = servers,
                    isSelected = false,
                    isProduction = environment.isNullOrBlank(),
                    nonProductionEnvironmentId = environment.takeIf { it.isNullOrBlank().not() }
                )
            }
    }
        .filter { it.isNotEmpty() }
        .subscribeOn(rx3SchedulersProvider.io())

    /**
     * Returns the first non-business server for the country, compared case-insensitively, or null
     * when none exists. Null then yields an empty option list.
     */
    private fun getMatchingPersonalServer(servers: List<RemoteServer>, forcedCountryCode: String): RemoteServer? {
        // Kenya is served by the US server
        val countryCode = if (forcedCountryCode.equals("KE", ignoreCase = true)) {
            "US"
        } else {
            forcedCountryCode
        }
        return servers.firstOrNull { it.isBusiness.not() && it.countryCode.equals(countryCode, ignoreCase = true) }
    }

    private fun getBestPersonalServers(servers: List<RemoteServer>): List<RemoteServer> {
        // Returns every personal server matching the device locale country, with "ke" mapped to
        // "us". Without a match it returns the first personal server in list order, or an empty
        // list when there is none. For example, locale FR with [business fr, personal de, personal
        // fr] gives [personal fr]. Locale JP with the same list gives [personal de].
        val deviceLocaleCountryCode = Locale.getDefault().country.lowercase()
        val signUpLocaleCountryCode = if (deviceLocaleCountryCode == "ke") {
            "us"
        } else {
            deviceLocaleCountryCode
        }

        val bestPersonalServers = servers
            .filter { it.isBusiness.not() }
            .filter { it.countryCode.lowercase() == signUpLocaleCountryCode }
            .takeIf { it.isNotEmpty() }
            ?: servers
                .firstOrNull { it.isBusiness.not() }
                ?.let {
                    listOf(it)
                }
                ?: emptyList()

        return bestPersonalServers
    }

    /**
     * The flag tells pickAServer whether to try the geo-IP source. MigrationStatus always sets it,
     * NoServerPickStatus never does, and the other two carry the caller's value.
     */
    private sealed class ServerCheckStatus(val isGeoIpUsedToPickServer: Boolean) {
        object MigrationStatus : ServerCheckStatus(true)
        class RegularServerStatus(isGeoIpUsedToPickServer: Boolean) : ServerCheckStatus(isGeoIpUsedToPickServer)
        class ServerPickRequiredStatus(isGeoIpUsedToPickServer: Boolean) : ServerCheckStatus(isGeoIpUsedToPickServer)
        object NoServerPickStatus : ServerCheckStatus(false)
    }
}
