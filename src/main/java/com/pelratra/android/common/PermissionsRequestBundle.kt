/*
 * Carries one permission result, its request code, and the optional callbacks the gateway defers
 * until onResume.
 */
package com.pelratra.android.common

data class PermissionsRequestBundle @JvmOverloads constructor(
    val permissionGrantedAction: (() -> Unit)? = null,
    val permissionDeniedAction: (() -> Unit)? = null,
    val requestCode: Int,
    val permissions: Array<String>,
    val grantResults: IntArray,
    val shouldUseDeniedActionDialog: Boolean = false
)
