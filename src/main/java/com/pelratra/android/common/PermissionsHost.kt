package com.pelratra.android.common

/**
 * A screen that asks for runtime permissions through its own [PermissionsDelegate]; permission
 * actions find the delegate through it.
 */
interface PermissionsHost {
    val permissionsDelegate: PermissionsDelegate
}
