/*
 * Lists each metric the app can count, pairing the dotted name sent to the server with its
 * aggregation type. Every entry here is a count.
 */
package com.pelratra.android.core.logging.metrics

/**
 * The metrics the app records; [metricName] is the name sent.
 */
enum class MetricName(val metricName: String, val metricType: MetricType) {
    /**
     * The constant names follow the dotted names in upper case with underscores. Only metricName
     * is sent, so renaming a constant without changing its string leaves what the server sees
     * unchanged.
     */
    AUTH_LOGIN_ERROR_EXPECTED("auth.login.error.expected", MetricType.COUNT),
    CLIENT_XP_CLEANUP("client.xp.cleanup", MetricType.COUNT),
    FA_ID_ERROR_EXPECTED("fa.id.error.expected", MetricType.COUNT),
    NET_ASYNC_EVENT_TIMEOUT_EXPECTED("net.async.event.timeout.expected", MetricType.COUNT),
    NET_DNS_ERROR_EXPECTED("net.dns.error.expected", MetricType.COUNT),
    NET_FCM_ERROR_EXPECTED("net.fcm.error.expected", MetricType.COUNT),
    NET_GENERAL_ERROR_EXPECTED("net.general.error.expected", MetricType.COUNT),
    NET_PICASSO_ERROR_EXPECTED("net.picasso.error.expected", MetricType.COUNT),
    NET_SESSION_ERROR_EXPECTED("net.session.error.expected", MetricType.COUNT),
    NON_FATAL_EXCEEDED_THRESHOLD("non.fatal.exceeded.threshold", MetricType.COUNT),
    SEARCH_ERROR_DIALOG_SHOWN("search.error.dialog.shown", MetricType.COUNT),
}
