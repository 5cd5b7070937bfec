/*
 * Keeps an in-memory copy of the selected server and of the remote server config, fed by two
 * reactive database streams that the constructor starts. The server stream maps each stored row to
 * a business Server and stores it. It calls the change listener only when an already known server
 * is replaced, and posts a change signal for every emission. The config stream reads the stored
 * config once, then follows live updates, parsing the JSON and updating both a loading flag and
 * the current config. serverConfig() blocks until that flag is false, while serverConfigUnsafe()
 * returns the current value at once.
 */
package com.pelratra.android.core.server.business.impl

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.pelratra.android.core.Optional2
import com.pelratra.android.core.server.data.database.ServerConfigDao
import com.pelratra.android.core.server.data.database.ServerDao
import com.pelratra.android.core.server.model.business.CompactServerConfig
import com.pelratra.android.core.server.model.business.Server
import com.pelratra.android.core.server.model.business.ServerChangeEvent
import com.pelratra.android.core.server.model.business.ServerChangeSignal
import com.pelratra.android.core.server.model.business.ServerConfig
import com.pelratra.android.core.server.model.business.SimpleServerChangeLiveData
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.preferences.ReadablePreferences
import com.pelratra.android.core.server.model.database.DatabaseServer
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.server.config.ServerOptionMapper
import app.config2.RemoteServerConfig
import schedulers.SchedulersProvider
import server.ServerChangeListener
import server.ServerConfigProvider
import server.ServerConfigRepository
import app.init.trace.endTrace
import app.init.trace.startTrace
import java.util.concurrent.TimeUnit

class ServerMonitorImpl(
    private val coreSettings: ReadablePreferences,
    private val serverDao: ServerDao,
    private val serverConfigDao: ServerConfigDao,
    private val rx3SchedulersProvider: SchedulersProvider,
    private val entitiesMapping: ServerOptionMapper,
    private val serverChangeListener: ServerChangeListener,
    private val simpleServerChangeLiveData: SimpleServerChangeLiveData,
    private val serverConfigRefreshWorkerManager: ServerConfigRefreshWorkerManager,
    private val preBundledServersProvider: ServerConfigRepository
) : ServerConfigProvider {

    /**
     * Null only until the first server emission; from then on it holds a Server, with an empty
     * Server() standing in for a missing row.
     */
    private var selectedServer: Server? = null
    /**
     * Starts at false, so serverConfig() called before any config is processed returns the default
     * ServerConfig() without waiting.
     */
    private val serverConfigLoading = BehaviorSubject.createDefault(false)

    @Transient
    private var currentServerConfig: ServerConfig = ServerConfig()

    @Transient
    private var loadingDisposable: Disposable? = null

    /**
     * Both flows subscribe on the io scheduler, so construction returns without waiting for the
     * database.
     */
    init {
        initServerFlow()
        initServerConfigFlow()
    }

    /**
     * Errors are logged and yield the default config. Both a failed read and a row still marked as
     * loading schedule a one-time refresh. isLoading is not passed to the parser here, so blank or
     * invalid JSON also schedules one.
     */
    private fun getFirstServerConfigLoadingFromDatabase(): Single<RemoteServerConfig> {
        return Maybe.fromCallable { serverConfigDao.getServerConfig() }
            .subscribeOn(rx3SchedulersProvider.io())
            .onErrorResumeNext {
                Logger.error(TAG, "Error while getting server config", it)
                serverConfigRefreshWorkerManager.launchOneTimeRefreshWork()
                Maybe.empty()
            }
            .map {
                if (it.isLoading) {
                    Logger.error(TAG, "Server config was already loading when the app started")
                    serverConfigRefreshWorkerManager.launchOneTimeRefreshWork()
                }
                parseRemoteServerConfigJson(it.serverConfig)
            }
            .defaultIfEmpty(RemoteServerConfig())
    }

    /**
     * The first load is always emitted as not loading (false), so after start-up the loading flag
     * is cleared even if the stored row was marked as loading.
     */
    private fun getFirstServerConfigLoadingFromDatabaseWithTrace(): Completable {
        return Single.fromCallable { startTrace("getLiveServerConfigTiming") }
            .flatMap { traceName ->
                getFirstServerConfigLoadingFromDatabase()
                    .map {
                        Pair(it, traceName)
                    }
            }
            .map {
                endTrace(it.second!!)
                return@map Pair(false, it.first)
            }
            .flatMapCompletable {
                processServerConfigChange(it)
            }
    }

    /**
     * The DAO emits a list, and only its first element is kept, wrapped as absent when the list is
     * empty; duplicates are dropped before this mapping.
     */
    private fun getLiveServer(): Flowable<Optional2<DatabaseServer>> {
        return serverDao.getLiveServer()
            .subscribeOn(rx3SchedulersProvider.io())
            .distinctUntilChanged()
            .map {
                Optional2<DatabaseServer>(it.firstOrNull())
            }
            .toFlowable(BackpressureStrategy.BUFFER)
    }

    /**
     * skip(1) drops the live query's initial emission, because the one-shot read has already
     * processed that state. Each later list becomes (isLoading, parsed config), and an empty list
     * becomes (false, default config). concatMapSingle parses the lists one at a time in order.
     */
    private fun getLiveServerConfig(): Flowable<Pair<Boolean, RemoteServerConfig>> {
        return serverConfigDao.getLiveServerConfig()
            .subscribeOn(rx3SchedulersProvider.io())
            .skip(1)
            .distinctUntilChanged()
            .concatMapSingle { serverConfigs ->
                Maybe
                    .fromCallable {
                        val databaseServerConfig = serverConfigs.firstOrNull()

                        databaseServerConfig?.let {
                            return@fromCallable Pair(
                                it.isLoading,
                                parseRemoteServerConfigJson(
                                    serverConfigJson = it.serverConfig,
                                    isLoading = it.isLoading
                                )
                            )
                        }

                        return@fromCallable null
                    }
                    .subscribeOn(rx3SchedulersProvider.io())
                    .defaultIfEmpty(Pair(false, RemoteServerConfig()))
            }
            .toFlowable(BackpressureStrategy.BUFFER)
    }

    /**
     * andThen makes live updates start only after the initial config has been processed, and
     * concatMapCompletable applies changes strictly in arrival order.
     */
    @SuppressLint("CheckResult")
    private fun initServerConfigFlow() {
        getFirstServerConfigLoadingFromDatabaseWithTrace()
            .andThen(getLiveServerConfig())
            .concatMapCompletable {
                processServerConfigChange(it)
            }
            .subscribe(
                RxErrorHandlers.RX3_DO_NOTHING
            ) {
                Logger.error(TAG, "Flow-ending exception on live server config", it)
            }

        // sanity check - server config must not be stuck loading for a long time
        serverConfigInitialLoadingSanityCheck()
    }

    @SuppressLint("CheckResult")
    private fun initServerFlow() {
        getLiveServer()
            .observeOn(rx3SchedulersProvider.io())
            .map { newServer ->
                val isSessionInfoUpdateRequired = newServer.orNull()?.isSessionInfoUpdateRequired ?: true

                val selectedServerBusiness = newServer.orNull()?.let { serverEntity ->
                    entitiesMapping.toBusiness(serverEntity)
                }

                // The first emission never counts as a change because selectedServer is still
                // null. After that, a differing row counts, and so does a later missing row, since
                // stored Server() is not equal to null.
                val isServerChanged = (selectedServer != null) && (selectedServer != selectedServerBusiness)

                return@map Triple(isServerChanged, selectedServerBusiness, isSessionInfoUpdateRequired)
            }
            .doOnNext {
                // A missing row is stored as Server(), so selectedServer() and the next comparison
                // both see a non-null value.
                selectedServer = it.second ?: Server()
            }
            .flatMapCompletable {
                notifyServerChange(it.first, it.second, it.third)
            }
            .subscribe(
                RxErrorHandlers.RX3_DO_NOTHING,
                RxErrorHandlers.rx3LogExceptions()
            )
    }

    /**
     * When the server changed, the live-data signal is posted only after the listener's
     * Completable finishes. Otherwise it is posted immediately.
     */
    private fun notifyServerChange(
        isServerChanged: Boolean,
        newServer: Server?,
        isSessionInfoUpdateRequired: Boolean
    ): Completable {
        return if (isServerChanged) {
            serverChangeListener.onServerChanged(
                ServerChangeEvent(
                    server = newServer ?: Server(),
                    isSessionInfoUpdateRequired = isSessionInfoUpdateRequired
                )
            )
        } else {
            Completable.complete()
        }.andThen(
            Completable.fromAction {
                simpleServerChangeLiveData.postValue(ServerChangeSignal())
            }
        )
    }

    /**
     * Blank or unparsable JSON always yields a default RemoteServerConfig. The refresh and the
     * error log are skipped while the row is marked as loading, because the content is then
     * expected to be incomplete.
     */
    private fun parseRemoteServerConfigJson(serverConfigJson: String, isLoading: Boolean = false): RemoteServerConfig {
        if (serverConfigJson.isBlank()) {
            if (!isLoading) {
                serverConfigRefreshWorkerManager.launchOneTimeRefreshWork()
                Logger.error(TAG, "We expected remote server config JSON but got empty")
            }

            return RemoteServerConfig()
        }

        return try {
            Gson().fromJson(serverConfigJson, RemoteServerConfig::class.java)
        } catch (e: JsonSyntaxException) {
            if (!isLoading) {
                serverConfigRefreshWorkerManager.launchOneTimeRefreshWork()
                Logger.errorWithExtras(TAG, "Invalid server config JSON", e) {
                    addExtra("serverConfigJson", serverConfigJson)
                }
            }

            RemoteServerConfig()
        }
    }

    /**
     * The mapping to the business model runs on io. A loading state starts or restarts the wait
     * timer, and a finished state cancels it. The flag is published before currentServerConfig is
     * assigned. Errors are logged and swallowed so the enclosing stream keeps running.
     */
    private fun processServerConfigChange(serverConfigChange: Pair<Boolean, RemoteServerConfig>): Completable {
        return Single.fromCallable {
            Pair(
                serverConfigChange.first,
                entitiesMapping.toBusiness(serverConfigChange.second)
            )
        }
            .subscribeOn(rx3SchedulersProvider.io())
            .flatMapCompletable { (isLoading, inputServerConfig) ->
                Completable.fromAction {
                    if (isLoading) {
                        triggerLoadingWait()
                    } else {
                        loadingDisposable?.dispose()
                    }

                    serverConfigLoading.onNext(isLoading)

                    currentServerConfig = inputServerConfig
                }
            }
            .onErrorComplete {
                Logger.error(TAG, "Error while getting server config", it)
                true
            }
    }

    /**
     * Ticks at 5, 10 and 15 seconds (values 0 to 2). If the flag is still true at a tick, the
     * logged time is (value + 1) * 5, for example 15 seconds for value 2.
     */
    private fun serverConfigInitialLoadingSanityCheck() {
        Observable
            .interval(5, 5, TimeUnit.SECONDS)
            .take(3)
            .subscribe { value ->
                if (serverConfigLoading.value == true) {
                    Logger.errorWithExtras(TAG, "Server config is still loading after a long time") {
                        addExtra("loadingTimeSeconds", (value + 1) * 5)
                    }
                }
            }
    }

    /**
     * Caps how long the loading state lasts. After serverConfigLoadWaitTimeMs the flag is forced
     * to false, even if no finished config arrived, which releases callers blocked in
     * serverConfig(). Each new loading emission cancels the previous timer and starts a fresh one.
     */
    private fun triggerLoadingWait() {
        loadingDisposable?.dispose()
        loadingDisposable = Completable
            .timer(
                coreSettings.serverConfigLoadWaitTimeMs,
                TimeUnit.MILLISECONDS
            )
            .subscribe(
                {
                    serverConfigLoading.onNext(false)
                },
                RxErrorHandlers.rx3LogExceptions {
                    serverConfigLoading.onNext(false)
                }
            )
    }

    /**
     * Pre-bundled configs are keyed by the selected server's host.host. The result is an empty
     * CompactServerConfig when no server is selected or no entry matches.
     */
    override fun compactPreBundledServerConfig(): CompactServerConfig {
        val configs = preBundledServersProvider.listServerConfigs()

        val selectedServerConfig = selectedServer?.host?.host
            ?.let { authority ->
                configs[authority]
            }

        return selectedServerConfig
            ?.let {
                entitiesMapping.toBusiness(it)
            }
            ?: CompactServerConfig()
    }

    override fun selectedServer(): Server {
        return selectedServer ?: Server()
    }

    /**
     * Blocks the calling thread until the loading flag is false. BehaviorSubject replays its
     * current value, so this returns at once when the flag is not set. A failure while waiting is
     * logged, and the current config is returned anyway.
     */
    override fun serverConfig(): ServerConfig {
        try {
            serverConfigLoading
                .filter { !it }
                .firstElement()
                .ignoreElement()
                .blockingAwait()
        } catch (e: RuntimeException) {
            Logger.error(TAG, "Waiting for server config failed", e)
        }

        return currentServerConfig
    }

    /**
     * Never waits, so it may return a config from before an in-progress load finishes.
     */
    override fun serverConfigUnsafe(): ServerConfig {
        return currentServerConfig
    }

    companion object {
        private const val TAG = "ServerMonitor"
    }

}
