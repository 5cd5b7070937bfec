package com.pelratra.android.core.cookie.model

/**
 * The cookies the app itself reads or sets on the server's domain; [cookieName] is the name the
 * cookie has.
 */
enum class CookieName(val cookieName: String) {
    SESSION("session"),
    TOKEN("token"),
    CLUSTER("cluster"),
    TRACEGRAPH("tracegraph"),
    HC_AFFILIATE("hc_affiliate"),
    HC_APP_VERSION("hc_app_version"),
    HC_BRAND("hc_brand"),
    HC_BRAND_ID("hc_brand_id"),
    HC_LABEL("hc_label");

    /**
     * The session, its login token and its server cluster are kept until they are replaced or
     * cleared; the others last a day.
     */
    fun isNeverExpiring(): Boolean = this == SESSION || this == TOKEN || this == CLUSTER

    companion object {
        /**
         * The names of all these cookies.
         */
        @JvmField
        val cookieNames: Set<String> = entries.map { it.cookieName }.toSet()
    }
}
