/*
 * Downloads a server's config as a raw string, checks that it parses as JSON with Gson, stores it
 * through the DAO, then sets the shared LiveData to true on the main thread. downloadServerConfig
 * takes the server from a change event and marks the stored config as loading first. On any
 * failure it clears that flag, logs, and completes anyway. refreshServerConfig reads the stored
 * server instead, skips the loading flag, and lets errors reach the subscriber. Both paths share
 * downloadFromUrl and save, so a response that fails the check is never written.
 */
package com.pelratra.android.core.server.data.impl

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.pelratra.android.core.server.data.database.ServerConfigDao
import com.pelratra.android.core.server.data.database.ServerDao
import com.pelratra.android.core.server.model.business.ServerChangeEvent
import com.pelratra.android.core.util.Logger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import app.server.config.ServerOptionMapper
import net.torranor.ServerConfigApi
import org.koin.core.component.KoinComponent
import app.config2.RemoteServerConfig
import server2.ServerConfigManager
import schedulers.SchedulersProvider
import server.getCompleteUrl
import com.pelratra.android.core.server.model.database.DatabaseServerConfig

class ServerConfigRepository(
    private val rx3SchedulersProvider: SchedulersProvider,
    private val serverConfigDao: ServerConfigDao,
    private val serverDao: ServerDao,
    private val remoteServerConfigRetrofitService: ServerConfigApi,
    private val updateListenerLiveData: MutableLiveData<Boolean>,
    private val mapping: ServerOptionMapper
) : ServerConfigManager, KoinComponent {

    private fun getStartLoading(): Completable =
        Completable.fromAction {
            serverConfigDao.setLoading()
        }
            .subscribeOn(rx3SchedulersProvider.io())

    /**
     * The URL is built from the event's server plus CONFIG_REQUEST_PATH on the io scheduler, then
     * fetched and saved in sequence.
     */
    private fun download(event: ServerChangeEvent): Completable =
        Single.fromCallable { event.server.getCompleteUrl(CONFIG_REQUEST_PATH) }
            .subscribeOn(rx3SchedulersProvider.io())
            .flatMap { downloadFromUrl(it) }
            .flatMapCompletable { save(it) }

    /**
     * A throw from checkRawConfig in doOnSuccess turns the Single into an error, so the mapping
     * and any later save never run.
     */
    private fun downloadFromUrl(url: String): Single<DatabaseServerConfig> =
        remoteServerConfigRetrofitService.getServerConfig(url)
            .doOnSuccess { checkRawConfig(it) }
            .map { DatabaseServerConfig(serverConfig = it) }
            .subscribeOn(rx3SchedulersProvider.io())

    // Validates the raw response by parsing it; throws on blank or malformed input
    @SuppressLint("CheckResult")
    private fun checkRawConfig(rawConfig: String) {
        if (rawConfig.isNotBlank()) {
            Gson().fromJson(rawConfig, RemoteServerConfig::class.java)
        } else {
            throw IllegalArgumentException("Empty server config")
        }
    }

    private fun save(serverConfig: DatabaseServerConfig): Completable =
        Completable.fromAction {
            serverConfigDao.upsertServerConfig(serverConfig)
        }
            .subscribeOn(rx3SchedulersProvider.io())

    /**
     * Clearing the flag is wrapped so that a DAO failure here is logged on its own and does not
     * stop the original download error from being logged.
     */
    private fun handleError(error: Throwable) {
        try {
            serverConfigDao.setLoading(false)
        } catch (e: Exception) {
            Logger.error(null, "Failed to clear loading status of server config on error", e)
        }

        Logger.error(null, "Failed to download server config", error)
    }

    override fun downloadServerConfig(event: ServerChangeEvent): Completable =
        getStartLoading()
            .andThen(download(event))
            .onErrorComplete {
                // Returning true completes the chain for every error, so doOnComplete below also
                // runs after a failed download.
                handleError(it)
                true
            }
            .observeOn(rx3SchedulersProvider.main())
            .doOnComplete { updateListenerLiveData.value = true }

    // Stays empty when no server URL is known, which resolves to "not refreshed"
    override fun refreshServerConfig(): Completable =
        Maybe.fromCallable<String> {
            // A null server or null extracted URL ends the ?. chain with null, which
            // Maybe.fromCallable treats as empty. A successful save maps to true so that
            // defaultIfEmpty can tell the two cases apart.
            serverDao.getServer()?.let { mapping.extractServerUrl(it) }?.getCompleteUrl(CONFIG_REQUEST_PATH)
        }
            .subscribeOn(rx3SchedulersProvider.io())
            .flatMapSingle { downloadFromUrl(it) }
            .flatMapSingle { save(it).andThen(Single.just(true)) }
            .defaultIfEmpty(false)
            .observeOn(rx3SchedulersProvider.main())
            .doOnSuccess { isRefreshed -> if (isRefreshed) updateListenerLiveData.value = true }
            .ignoreElement()

    companion object {
        const val CONFIG_REQUEST_PATH = "/a/api/staticdata/serverConfigData"
    }
}
