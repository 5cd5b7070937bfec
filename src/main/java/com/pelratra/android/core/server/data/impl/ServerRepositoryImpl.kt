/*
 * Implements ServerSelector by combining the remote server and environment lists from ConfigApi
 * with the single server row stored through ServerDao. Read paths zip a remote list with the
 * stored row, wrapped in Optional2, and turn them into Environment or ServerOption models through
 * ServerOptionMapper, marking which entry is selected. Write paths build a DatabaseServer, either
 * from a chosen option or by copying the stored row with changed business or enterprise flags, and
 * upsert it through saveServer on the io scheduler. Small function objects and classes hold the
 * individual RxJava map, filter and combine steps.
 */
package com.pelratra.android.core.server.data.impl

import com.pelratra.android.core.Optional2
import com.pelratra.android.core.server.data.database.ServerDao
import com.pelratra.android.core.server.model.business.Environment
import com.pelratra.android.core.server.model.business.ServerOption
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import schedulers.SchedulersProvider
import net.torranor.ConfigApi
import app.server.config.ServerOptionMapper
import app.config2.EnvironmentsResponse
import app.config2.RemoteEnvironment
import app.config2.RemoteServer
import app.config2.ServersResponse
import server2.ServerInfo
import server2.ServerSelector
import com.pelratra.android.core.server.model.database.DatabaseServer
import java.util.Locale

internal class ServerRepositoryImpl(
    private val rx3SchedulersProvider: SchedulersProvider,
    private val environmentSettingsProvider: ServerInfo,
    private val serverDao: ServerDao,
    private val environmentsRetrofitServiceProvider: ConfigApi,
    private val entitiesMapping: ServerOptionMapper
) : ServerSelector {
    /**
     * Passing null requests the production list. Hosts are collected into a set, so duplicates
     * collapse: hosts a (regular), b (business) and a again give {a} when business is excluded and
     * {a, b} when it is included.
     */
    override fun listProductionDomains(isBusinessIncluded: Boolean): Single<Set<String>> =
        listServers(null)
            .subscribeOn(rx3SchedulersProvider.io())
            .observeOn(rx3SchedulersProvider.io())
            .map(ProductionDomainsMapper(isBusinessIncluded))

    /**
     * Emits only when a stored row exists and is custom, otherwise completes empty; the cast
     * relies on the mapper returning a Custom option for such a row.
     */
    override val customServerOption: Maybe<ServerOption.Custom> get() =
        getCurrentServer()
            .filter(CustomServerPredicate)
            .map {
                entitiesMapping.toOption(it.get(), isSelected = true) as ServerOption.Custom
            }

    /**
     * The stored row's nonProductionEnvironment picks the selected environment by name; with no
     * stored row the compared value is null.
     */
    override fun listEnvironments(): Single<List<Environment>> = Single
        .zip(
            environmentsRetrofitServiceProvider.listEnvironments()
                .subscribeOn(rx3SchedulersProvider.io())
                .map(EnvironmentsExtractor),
            getCurrentServer(),
            EnvironmentsWithNonProdCombiner
        )
        .observeOn(rx3SchedulersProvider.computation())
        .map { pair: Pair<List<RemoteEnvironment>, String?> ->
            pair.first.map { entitiesMapping.toBusiness(it, it.name == pair.second) }
        }

    /**
     * A null environment, and so a null id, means the production server list.
     */
    override fun listServerOptions(environment: Environment?): Single<List<ServerOption.Regular>> {
        val environmentId = environment?.id
        return Single
            .zip(listServers(environmentId), getCurrentServer(), ServersWithSelectedCombiner)
            .observeOn(rx3SchedulersProvider.computation())
            .map { serverInfo ->
                generateServerOptions(
                    environmentId,
                    serverInfo.first,
                    serverInfo.second
                )
            }
    }

    /**
     * The option matching the device language wins, else the first one, so the list must not be
     * empty because first() throws on an empty list. Option subtypes outside the three handled
     * ones complete without saving anything.
     */
    override fun selectServer(serverOptions: List<ServerOption>, isNonProductionUsed: Boolean): Completable =
        when (val option = getBestMatchingOption(serverOptions)) {
            is ServerOption.Custom -> generateServer(option)
            is ServerOption.EnterpriseBusiness -> generateServer(option)
            is ServerOption.Regular -> generateServer(option)
            else -> null
        }?.flatMapCompletable { server ->
            saveServer(
                server.copy(isSessionInfoUpdateRequired = isNonProductionUsed)
            )
        } ?: Completable.complete()

    /**
     * Saves nothing when there is no stored row, the row is already business, or it lacks the
     * business host it needs.
     */
    override fun switchToBusinessMode(): Completable = getCurrentServer()
        .filter(BusinessHostPredicate)
        .map(BusinessModeMapper)
        .flatMapCompletable { saveServer(it) }

    /**
     * Maybe.fromCallable completes empty when the DAO returns null, so a missing row saves
     * nothing. Business rows always pass the filter; on logout every non-custom row passes too.
     */
    override fun switchToPersonalMode(isForLogout: Boolean): Completable = Maybe
        .fromCallable { serverDao.getServer() }
        .subscribeOn(rx3SchedulersProvider.io())
        .observeOn(rx3SchedulersProvider.computation())
        .filter(PersonalModePredicate(isForLogout))
        .map(PersonalModeMapper(isForLogout, this))
        .flatMapCompletable { saveServer(it) }

    /**
     * Only business rows are rewritten; the enterprise fields are kept and the session-info flag
     * is always cleared.
     */
    override fun switchToPersonalModeForRelogin(): Completable = Maybe
        .fromCallable { serverDao.getServer() }
        .subscribeOn(rx3SchedulersProvider.io())
        .observeOn(rx3SchedulersProvider.io())
        .filter(BusinessServerPredicate)
        .map { mapServerSwitchingToPersonal(it).copy(isSessionInfoUpdateRequired = false) }
        .flatMapCompletable { saveServer(it) }

    /**
     *  @param environmentId the id of the environment to fetch the server list from, or null to fetch production servers
     */
    fun listServers(environmentId: String?): Single<List<RemoteServer>> =
        environmentsRetrofitServiceProvider.listServers(environmentId, environmentSettingsProvider.brand)
            .map(ServersExtractor)

    /**
     * Single cannot emit null, so the possibly missing row is wrapped in Optional2 instead.
     */
    private fun getCurrentServer(): Single<Optional2<DatabaseServer>> = Single
        .fromCallable { Optional2<DatabaseServer>(serverDao.getServer()) }
        .subscribeOn(rx3SchedulersProvider.io())

    /**
     * When isEnvironmentFromCurrentServerNeeded is true, environmentId is ignored and the stored
     * row's non-production environment is used.
     */
    private fun getCurrentServerAndListOfServers(
        environmentId: String? = null,
        isEnvironmentFromCurrentServerNeeded: Boolean = false
    ): Single<Pair<DatabaseServer?, List<RemoteServer>>> = getCurrentServer()
        .flatMap(ServersFlatMapper(isEnvironmentFromCurrentServerNeeded, environmentId, this))

    /**
     * The mapper receives the stored row, or null when none exists.
     */
    private fun generateServer(option: ServerOption.Custom): Single<DatabaseServer> = getCurrentServer()
        .observeOn(rx3SchedulersProvider.computation())
        .map { currentServer ->
            entitiesMapping.toDatabase(option, currentServer.orNull())
        }

    private fun generateServer(option: ServerOption.Regular): Single<DatabaseServer> = getCurrentServer()
        .observeOn(rx3SchedulersProvider.computation())
        .map { currentServer ->
            entitiesMapping.toDatabase(option, currentServer.orNull())
        }

    /**
     * Fetches the server list for the stored row's non-production environment (null means
     * production) together with the stored row, which is passed as null when it is custom.
     */
    private fun generateServer(option: ServerOption.EnterpriseBusiness): Single<DatabaseServer> =
        getCurrentServerAndListOfServers(isEnvironmentFromCurrentServerNeeded = true)
            .observeOn(rx3SchedulersProvider.computation())
            .map { entitiesMapping.toDatabase(option, it.first, it.second) }

    private fun generateServerOptions(
        environmentId: String?,
        servers: List<RemoteServer>,
        selectedServer: DatabaseServer?
    ): List<ServerOption.Regular> {
        // A custom stored row is treated as no selection, so no regular option is marked selected.
        val currentServer = selectedServer.takeIf { it?.isCustom == false }
        // Country codes are compared in lowercase on both sides; a missing code becomes an empty
        // string.
        val countryCode = currentServer?.countryCode.orEmpty().lowercase()
        val host = currentServer?.personalHost
        // Servers without a language are dropped when the same host and country is also offered with a language.
        val regularServersWithNoLanguages = servers
            .filter { !it.isBusiness && !it.isEnterprise }
            .filter { !it.languageCode.isNullOrEmpty() }
            .map { it.host to it.countryCode.lowercase() }
            .toSet()
        return servers
            .filter { !it.isBusiness && !it.isEnterprise }
            .filter {
                // The set holds host and country keys of regular servers that have a language.
                // Example: (h1, "US", no language) and (h1, "us", "en") share key (h1, "us"), so
                // the first is dropped; servers with a language are always kept.
                !(it.host to it.countryCode.lowercase()).let { key ->
                    it.languageCode.isNullOrEmpty() && regularServersWithNoLanguages.contains(key)
                }
            }
            .map {
                // Selected when host and lowercased country equal the stored row's personal host
                // and country.
                entitiesMapping.toOption(
                    it,
                    servers,
                    isSelected = it.host == host && it.countryCode.lowercase() == countryCode,
                    isProduction = environmentId == null,
                    environmentId
                )
            }
    }

    /**
     * Options with a null language code never match, since the device language is never null.
     */
    private fun getBestMatchingOption(options: List<ServerOption>): ServerOption {
        val userLanguage = Locale.getDefault().language.lowercase()
        return options.find { option ->
            option.languageCode?.lowercase() == userLanguage
        } ?: options.first()
    }

    /**
     * The write is deferred until subscription and then runs on the io scheduler.
     */
    private fun saveServer(server: DatabaseServer): Completable = Completable
        .fromAction {
            serverDao.upsertServer(server)
        }
        .subscribeOn(rx3SchedulersProvider.io())

    /**
     * Keeps the enterprise fields, so a later switch back to business mode can reuse them.
     */
    fun mapServerSwitchingToPersonal(currentServer: DatabaseServer) =
        currentServer.copy(isBusiness = false)

    /**
     * Clears the enterprise flag, its host and the name as well as the business flag.
     */
    fun mapServerSwitchingToPersonalClearingEnterprise(currentServer: DatabaseServer) =
        currentServer.copy(
            isBusiness = false,
            isEnterprise = false,
            enterpriseBusinessHost = null,
            name = null
        )

    private object ServersExtractor : Function<ServersResponse, List<RemoteServer>> {
        override fun apply(it: ServersResponse): List<RemoteServer> = it.servers
    }

    private object EnvironmentsExtractor : Function<EnvironmentsResponse, List<RemoteEnvironment>> {
        override fun apply(it: EnvironmentsResponse): List<RemoteEnvironment> = it.environments
    }

    /**
     * Unwraps the stored row to null when absent so the pair can carry it directly.
     */
    private object ServersWithSelectedCombiner :
        BiFunction<List<RemoteServer>, Optional2<DatabaseServer>, Pair<List<RemoteServer>, DatabaseServer?>> {
        override fun apply(
            servers: List<RemoteServer>,
            selectedServer: Optional2<DatabaseServer>
        ) = servers to selectedServer.orNull()
    }

    /**
     * Pairs the environments with the stored row's non-production environment name, used to mark
     * the selected one.
     */
    private object EnvironmentsWithNonProdCombiner :
        BiFunction<List<RemoteEnvironment>, Optional2<DatabaseServer>, Pair<List<RemoteEnvironment>, String?>> {
        override fun apply(
            environments: List<RemoteEnvironment>,
            currentServer: Optional2<DatabaseServer>
        ) = environments to currentServer.orNull()?.nonProductionEnvironment
    }

    private object CustomServerPredicate : Predicate<Optional2<DatabaseServer>> {
        override fun test(it: Optional2<DatabaseServer>): Boolean = it.isPresent && it.get().isCustom
    }

    /**
     * Requires a present row that is not yet business and has the host field matching its kind:
     * the enterprise business host for enterprise rows, the business host otherwise.
     */
    private object BusinessHostPredicate : Predicate<Optional2<DatabaseServer>> {
        override fun test(wrapper: Optional2<DatabaseServer>): Boolean =
            wrapper.isPresent && wrapper.get().run {
                if (isBusiness) {
                    // Already switched
                    false
                } else {
                    // Switching to Business Mode
                    // There must be a valid host configured depending on if it is an Enterprise server or not
                    if (isEnterprise) !enterpriseBusinessHost.isNullOrEmpty() else !businessHost.isNullOrEmpty()
                }
            }
    }

    /**
     * get() relies on BusinessHostPredicate having already filtered out absent rows.
     */
    private object BusinessModeMapper : Function<Optional2<DatabaseServer>, DatabaseServer> {
        override fun apply(it: Optional2<DatabaseServer>) =
            it.get().copy(isBusiness = true)
    }

    /**
     * Business rows always pass; when logging out, non-custom personal rows pass as well so their
     * enterprise data gets cleared.
     */
    private class PersonalModePredicate(private val isForLogout: Boolean) : Predicate<DatabaseServer> {
        override fun test(it: DatabaseServer) = it.isBusiness || (isForLogout && !it.isCustom)
    }

    private object BusinessServerPredicate : Predicate<DatabaseServer> {
        override fun test(it: DatabaseServer): Boolean = it.isBusiness
    }

    /**
     * Holds the repository to reuse its two copy helpers; the logout flag chooses between them.
     */
    private class PersonalModeMapper(
        private val isForLogout: Boolean,
        private val repository: ServerRepositoryImpl
    ) : Function<DatabaseServer, DatabaseServer> {
        override fun apply(it: DatabaseServer) = when {
            // Clear enterprise host when logging out a non-custom server.
            isForLogout && !it.isCustom -> repository.mapServerSwitchingToPersonalClearingEnterprise(it)
            else -> repository.mapServerSwitchingToPersonal(it)
        }
    }

    private class ProductionDomainsMapper(private val isBusinessIncluded: Boolean) :
        Function<List<RemoteServer>, Set<String>> {
        override fun apply(remoteServers: List<RemoteServer>) = remoteServers
            .map { server ->
                if (!isBusinessIncluded && (server.isBusiness || server.isEnterprise)) {
                    // Business and enterprise hosts become null here and are removed by
                    // mapNotNull.
                    null
                } else {
                    server.host
                }
            }
            .mapNotNull { it }
            .toSet()
    }

    private class ServersFlatMapper(
        private val isEnvironmentFromCurrentServerNeeded: Boolean,
        private val environmentId: String?,
        private val repository: ServerRepositoryImpl
    ) : Function<Optional2<DatabaseServer>, SingleSource<out Pair<DatabaseServer?, List<RemoteServer>>>> {

        override fun apply(currentServer: Optional2<DatabaseServer>): SingleSource<out Pair<DatabaseServer?, List<RemoteServer>>> {
            // Chooses between the stored row's non-production environment and the id given at
            // construction.
            val environmentId = if (isEnvironmentFromCurrentServerNeeded) {
                currentServer.orNull()?.nonProductionEnvironment
            } else {
                environmentId
            }
            return repository
                .listServers(environmentId)
                .map(ServerListPairMapper(currentServer))
        }

        private class ServerListPairMapper(
            private val currentServer: Optional2<DatabaseServer>
        ) : Function<List<RemoteServer>, Pair<DatabaseServer?, List<RemoteServer>>> {
            /**
             * A custom stored row is replaced by null, so callers only see a non-custom row or
             * nothing.
             */
            override fun apply(servers: List<RemoteServer>): Pair<DatabaseServer?, List<RemoteServer>> =
                (currentServer.orNull()?.takeIf { server -> !server.isCustom }) to servers
        }
    }
}
