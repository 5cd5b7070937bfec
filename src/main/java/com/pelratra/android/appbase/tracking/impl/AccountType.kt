/*
 * Lists the account kinds, each mapped to its lowercase string value.
 */
package com.pelratra.android.appbase.tracking.impl

enum class AccountType(val value: String) {
    PERSONAL("personal"),
    K4B("k4b"),
    ENTERPRISE("enterprise"),
}
