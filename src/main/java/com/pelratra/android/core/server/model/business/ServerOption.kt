package com.pelratra.android.core.server.model.business

/**
 * A server the user can pick in the server settings.
 */
sealed class ServerOption {

    abstract val countryCode: String

    abstract val name: String?

    abstract val isSelected: Boolean

    abstract val languageCode: String?

    /**
     * A server from the server list: the personal site of a country and language, with the
     * business site of the same brand when there is one.
     */
    data class Regular(
        override val countryCode: String,
        override val isSelected: Boolean,
        override val languageCode: String?,
        override val name: String,
        val personalHost: String,
        val businessHost: String?,
        val nonProductionEnvironmentId: String?,
        val isProduction: Boolean,
    ) : ServerOption()

    /**
     * A server whose hosts were typed in.
     */
    data class Custom(
        override val countryCode: String,
        override val languageCode: String?,
        override val name: String? = null,
        override val isSelected: Boolean = false,
        val personalHost: String,
        val businessHost: String?,
    ) : ServerOption()

    /**
     * The business site of one enterprise.
     */
    data class EnterpriseBusiness(
        override val countryCode: String,
        val host: String,
        override val name: String?,
        override val isSelected: Boolean = false,
    ) : ServerOption() {
        override val languageCode: String?
            get() = null
    }
}
