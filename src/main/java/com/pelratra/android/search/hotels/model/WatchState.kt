package com.pelratra.android.search.hotels.model

/**
 * Whether a stay result is watched (saved) by the user; UNDETERMINED until the watched ids are known.
 */
enum class WatchState {
    UNDETERMINED,
    WATCHED,
    NOT_WATCHED,
}
