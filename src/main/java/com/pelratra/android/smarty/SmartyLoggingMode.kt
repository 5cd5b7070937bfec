package com.pelratra.android.smarty

/**
 * How a place was picked in the autocomplete, which decides how the pick is logged: from the
 * result list, or as the user's current location.
 */
enum class SmartyLoggingMode {
    LIST_ITEM,
    CURRENT_LOCATION,
}
