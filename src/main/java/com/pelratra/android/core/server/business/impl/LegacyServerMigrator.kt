package com.pelratra.android.core.server.business.impl

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.pelratra.android.core.server.model.business.ServerOption
import io.reactivex.rxjava3.core.Maybe
import kotlin.reflect.KClass
import schedulers.SchedulersProvider
import server.ServerMigration

internal class LegacyServerMigrator(
    private val context: Context,
    private val schedulersProvider: SchedulersProvider,
) : ServerMigration {
    /**
     * Entry of the stored server lists, whose domain may be stored as a full URL or as a bare
     * host.
     */
    data class LegacyServerOption(
        @SerializedName("fullDomainName") private val fullDomainName: String = "",
        @SerializedName("countryName") val name: String = "",
        @SerializedName("countryCode") val countryCode: String = "",
    ) {
        val domain: String
            get() {
                // A value starting with a scheme is parsed and reduced to its host, so a stored
                // URL with a path yields only the host name; any other value is returned
                // unchanged.
                return if (fullDomainName.startsWith("http") || fullDomainName.startsWith("https")) {
                    Uri.parse(fullDomainName).host!!
                } else {
                    fullDomainName
                }
            }
    }

    /**
     * The selected server stored under KEY_SERVER; every field defaults to an empty string, so a
     * missing JSON field reads as empty rather than null.
     */
    data class LegacyServer(
        @SerializedName("countryCode") val countryCode: String = "",
        @SerializedName("countryName") val name: String = "",
        @SerializedName("domain") val domain: String = "",
        @SerializedName("serverType") private val serverType: String = "",
    ) {
        /**
         * Decides which branch of generateServerOptionFromLegacy applies: a domain with this
         * prefix is treated as the business host, any other as the personal host.
         */
        val isBusiness: Boolean
            get() = domain.startsWith("business")

        val isProduction: Boolean
            get() = serverType == "PRODUCTION"
    }

    override fun tryToMigrateServerFromSharedPreferences(): Maybe<List<ServerOption>> {
        // Deferred so the preferences are read only on subscription and again on each one; a null
        // result from the callable completes the Maybe empty, otherwise it emits a one-element
        // list, and a parse exception becomes an error.
        return Maybe.defer {
            Maybe.fromCallable {
                generateServerOptionFromLegacy()
            }.subscribeOn(schedulersProvider.io()).map { listOf(it) }
        }
    }

    // Rebuilds the selected production server from the legacy preferences, if there is one
    private fun generateServerOptionFromLegacy(): ServerOption? {
        val preferences = context.getSharedPreferences(LEGACY_PREFERENCES, Context.MODE_PRIVATE)
        val gson = Gson()

        // A non-production selected server is dropped here, so the whole result is null.
        val server = preferences.read(gson, KEY_SERVER, LegacyServer::class)?.takeIf { it.isProduction }
        val prodServerList = preferences.readList<LegacyServerOption>(gson, KEY_SERVER_LIST)
        val prodK4BServerList = preferences.readList<LegacyServerOption>(gson, KEY_K4B_SERVER_LIST)

        val externalAuthServerHost = preferences.getString(KEY_EXTERNAL_AUTH_SERVER, null)

        return server?.let {
            when {
                // An external auth host takes priority for business servers; the country code is
                // lowercased only in this branch.
                it.isBusiness && externalAuthServerHost != null -> ServerOption.EnterpriseBusiness(
                    host = externalAuthServerHost,
                    countryCode = it.countryCode.lowercase(),
                    name = it.name,
                )
                // Without an external host, the personal server for the same country
                // (case-insensitive, so "de" matches "DE") supplies the name and personal host,
                // while the selected domain becomes the business host.
                it.isBusiness -> {
                    val legacyServerOption =
                        prodServerList.firstOrNull { option -> option.countryCode.equals(it.countryCode, ignoreCase = true) }
                    if (legacyServerOption != null) {
                        ServerOption.Regular(
                            countryCode = it.countryCode,
                            isSelected = false,
                            languageCode = null,
                            name = legacyServerOption.name,
                            personalHost = legacyServerOption.domain,
                            businessHost = it.domain,
                            nonProductionEnvironmentId = null,
                            isProduction = true,
                        )
                    } else {
                        // No personal entry for the country gives no option at all, so the Maybe
                        // completes empty.
                        null
                    }
                }
                else -> {
                    // For a personal server the business host is optional: a matching K4B entry
                    // supplies it, otherwise it stays null.
                    val k4bServer =
                        prodK4BServerList.firstOrNull { option -> option.countryCode.equals(it.countryCode, ignoreCase = true) }

                    ServerOption.Regular(
                        countryCode = it.countryCode,
                        isSelected = false,
                        languageCode = null,
                        name = it.name,
                        personalHost = it.domain,
                        businessHost = k4bServer?.domain,
                        nonProductionEnvironmentId = null,
                        isProduction = true,
                    )
                }
            }
        }
    }

    /**
     * A missing or blank value yields null instead of reaching Gson.
     */
    private inline fun <T : Any> SharedPreferences.read(gson: Gson, key: String, type: KClass<T>): T? {
        return getString(key, null)
            ?.takeIf { it.isNotBlank() }
            ?.let { gson.fromJson(it, type.java) }
    }

    /**
     * Reified so the TypeToken keeps the element type; a missing or blank value yields an empty
     * list, which makes later lookups find nothing.
     */
    private inline fun <reified T> SharedPreferences.readList(gson: Gson, key: String): List<T> {
        val typeToken = object : TypeToken<List<T>>() {}.type

        return getString(key, null)
            ?.takeIf { it.isNotBlank() }
            ?.let { gson.fromJson<List<T>>(it, typeToken) }
            ?: emptyList()
    }

    companion object {
        /**
         * Legacy preference file and keys read once per subscription by
         * generateServerOptionFromLegacy; they must match the names the values were stored under.
         */
        private const val LEGACY_PREFERENCES = "SERVERS_PREFERENCES"
        private const val KEY_SERVER = "KEY_SELECTED_SERVER"
        private const val KEY_SERVER_LIST = "KEY_PROD_SERVER_LIST"
        private const val KEY_K4B_SERVER_LIST = "KEY_K4B_PROD_SERVER_LIST"
        private const val KEY_EXTERNAL_AUTH_SERVER = "EXTERNAL_AUTH_SERVER_HOST"
    }
}
