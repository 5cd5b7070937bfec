/*
 * Outcomes a watch or unwatch request can report.
 */
package com.pelratra.android.search.hotels.service

enum class WatchResultType {
    SUCCESS,
    OFFLINE,
    INVALID_LOGIN,
    DUPLICATE,
}
