package com.pelratra.android.appbase.server.business.impl

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.util.Logger
import app.config2.CompactRemoteServerConfig
import app.config2.CompactRemoteServerConfigDictionary
import app.config2.RemoteServer
import io.reactivex.rxjava3.core.Maybe
import schedulers.SchedulersProvider
import server.ServerConfigRepository
import app.init.trace.endTrace
import app.init.trace.startTrace
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicReference

/**
 * Implementation of [ServerConfigRepository] that uses files stored in [assets] to retrieve the
 * configuration of the `RemoteServer` and `CompactRemoteServerConfig` data structures.
 *
 * For the `RemoteServer` model data structure, there is a JSON file stored in `assets` in
 * [ASSET_FILE_NAME] whose structure is defined by the [ServerListResponse] model data structure.
 * For the `CompactRemoteServerConfig` model data structure, there is a JSON file stored in `assets`
 * in [SERVER_CONFIGS_ASSET_FILE_NAME] whose structure is defined by the
 * [CompactRemoteServerConfigDictionary] model data structure.
 *
 * @property context The [Context] of the caller.
 * @property schedulersProvider The [SchedulersProvider] implementation.
 * @property gson The [Gson] JSON parser implementation.
 */
class PreBundledServersProvider(
    private val context: Context,
    private val schedulersProvider: SchedulersProvider,
    private val gson: Gson
) : ServerConfigRepository {

    data class ServerListResponse(
        @SerializedName("brands") val servers: List<RemoteServer> = emptyList()
    ) {
        override fun toString(): String = "Brands(servers=$servers)"
    }

    override fun listServers(): Maybe<List<RemoteServer>> {
        // This is shared by every subscription to the returned Maybe. The compareAndSet in
        // doOnSubscribe means only one trace is open at a time, and a later subscriber does not
        // replace a running handle.
        val traceHandle = AtomicReference<Any?>()

        // A null from a Maybe's callable completes it empty. So a missing or blank asset, or a list
        // that is empty or malformed, reaches subscribers as an empty Maybe and never as an
        // emission.
        return Maybe.fromCallable { readRawContentsOfAsset(ASSET_FILE_NAME) }
            .doOnSubscribe { traceHandle.compareAndSet(null, startTrace("PreBundledServersProvider-listServers")) }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.io())
            .flatMap { rawContents ->
                Maybe.fromCallable { readServers(rawContents!!) }
            }
            .doFinally {
                // Clearing the handle after ending it means the trace ends only once, and the next
                // subscription can start a fresh one.
                traceHandle.get()?.let {
                    endTrace(it)
                    traceHandle.set(null)
                }
            }
    }

    /**
     * This reads and parses on the caller's thread. A missing or blank asset yields an empty map.
     */
    override fun listServerConfigs(): Map<String, CompactRemoteServerConfig> {
        val rawContents = readRawContentsOfAsset(SERVER_CONFIGS_ASSET_FILE_NAME)
        return rawContents?.let { readServerConfigs(it) } ?: emptyMap()
    }

    /**
     * Obtains the raw text content of the asset file [assetName] so it can be parsed later
     * synchronously. If the asset file does not exist or is blank, the return value is "null".
     *
     * @param assetName The name of the asset file to load.
     * @return The textual contents of the asset file (if it exists and is not blank) and null otherwise.
     */
    private fun readRawContentsOfAsset(assetName: String) = try {
        // Only FileNotFoundException is caught; other I/O errors propagate. The reader and the
        // stream are closed by use.
        context.assets.open(assetName)
            .reader()
            .use { it.readText() }
            .takeIf { it.isNotBlank() }
    } catch (e: FileNotFoundException) {
        // Expected. Silently ignored.
        null
    }

    /**
     * Parses out the textual representation of the server configurations into a typed map.
     *
     * If the raw contents of the JSON information is malformed, an empty [Map] is returned.
     *
     * @param rawContents The textual representation of the server configurations to parse out.
     * @return A [Map] containing the server configurations or an empty [Map] if the `rawContents`
     *   parameter value contained bad JSON.
     */
    private fun readServerConfigs(rawContents: String) = try {
        // With associate, if a hostName appears twice, the later entry replaces the earlier one.
        gson.fromJson(rawContents, CompactRemoteServerConfigDictionary::class.java).serverConfigs.associate {
            it.hostName to it.serverConfig
        }
    } catch (e: JsonSyntaxException) {
        // Unlike readServers, this logs malformed JSON before falling back.
        Logger.error(message = "Invalid compact remote server config dictionary", throwable = e)
        emptyMap()
    }

    /**
     * Parses out the textual representation of the servers into a typed list.
     *
     * If the raw contents of the JSON information is malformed or contains no information, the
     * return value is "null".
     *
     * @param rawContents The textual representation of the servers to parse out.
     * @return A [List] containing the servers or "null" if the [rawContents] parameter value
     * contained bad or missing JSON.
     */
    private fun readServers(rawContents: String) = try {
        // An empty list becomes null here, so a file with no servers behaves like a missing one.
        gson.fromJson(rawContents, ServerListResponse::class.java).servers.takeIf { it.isNotEmpty() }
    } catch (e: JsonSyntaxException) {
        // Malformed JSON is treated the same as missing data, without logging.
        null
    }

    companion object {
        private const val ASSET_FILE_NAME = "default_server_list.json"
        private const val SERVER_CONFIGS_ASSET_FILE_NAME = "default_server_configs.json"
    }
}
