/*
 * Keeps one client experiments response in memory, backed by a file on disk and a bundled JSON
 * asset. A read tries memory first, then the file, then the asset, and keeps whatever it finds in
 * memory. The file is used only if it was written under the current app version code, which is
 * recorded in shared preferences. A write replaces the memory copy and writes the file, and
 * records the version only when FileStorage reports success.
 */
package com.pelratra.android.core.experiments

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.pelratra.android.core.io.StreamUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.preferences.ReadablePreferences
import app.media.FileStorage

/**
 * Manages the client experiment responses.
 */
class ClientExperimentsStore(
    private val context: Context,
    private val gson: Gson,
    coreSettings: ReadablePreferences
) : ClientExperimentsSource {

    private val appVersion: Int = coreSettings.versionCode
    /**
     * Lazy, so SharedPreferences is opened only on the first file-version read or write.
     */
    private val preferences by lazy { context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE) }
    private var inMemoryClientExperimentsResponse: ClientExperimentsResponse? = null
    /**
     * Reads 0 when no successful write has been recorded.
     */
    private val fileVersion: Int
        get() = preferences.getInt(KEY_FILE_VERSION, 0)

    private fun readFromAssets(): ClientExperimentsResponse? {
        try {
            return context.assets.open(ASSET_FILE_NAME).use { inputStream ->
                val json = StreamUtils.convertStreamToString(inputStream)
                // Uses a new default Gson rather than the injected one, so any adapters registered
                // on that instance do not apply to the asset.
                GsonBuilder().create().fromJson(json, ClientExperimentsResponse::class.java)
            }
        } catch (e: Exception) {
            // Any failure, such as a missing asset or malformed JSON, is logged and gives null.
            Logger.error(throwable = e)
            return null
        }
    }

    private fun readFromFileForCurrentAppVersion(): ClientExperimentsResponse? {
        // After an app update the version code changes, so an older file is ignored until the next
        // write. For example, file version 41 with app version 42 falls through to the asset.
        return if (fileVersion == appVersion) {
            FileStorage.readObjectFromFile(FILE_NAME, gson, ClientExperimentsResponse::class.java)
        } else {
            null
        }
    }

    internal fun writeToFile(clientExperimentsResponse: ClientExperimentsResponse?) {
        // The version is recorded only after a successful write, so a failed write leaves the
        // earlier version mark in place.
        if (FileStorage.write(clientExperimentsResponse, FILE_NAME)) {
            setFileVersion(appVersion)
        }
    }

    private fun setFileVersion(version: Int) {
        preferences.edit {
            putInt(KEY_FILE_VERSION, version)
        }
    }

    override fun getClientExperimentsResponse(): ClientExperimentsResponse? {
        // A null from all three sources is cached too, so the next call tries the file and the
        // asset again.
        return (inMemoryClientExperimentsResponse
            ?: readFromFileForCurrentAppVersion()
            ?: readFromAssets())
            .also { inMemoryClientExperimentsResponse = it }
    }

    override fun setClientExperimentsResponse(clientExperimentsResponse: ClientExperimentsResponse?) {
        // Passing null clears the memory copy, and null is also handed to FileStorage.write.
        inMemoryClientExperimentsResponse = clientExperimentsResponse
        writeToFile(clientExperimentsResponse)
    }

    companion object {
        const val ASSET_FILE_NAME = "client_experiments.json"

        private const val PREFERENCES_NAME = "CLIENT_EXPERIMENTS_FILE_PREFERENCES"
        private const val FILE_NAME = "client_experiments"
        private const val KEY_FILE_VERSION = "KEY_CLIENT_EXPERIMENT_FILE_VERSION"
    }
}
