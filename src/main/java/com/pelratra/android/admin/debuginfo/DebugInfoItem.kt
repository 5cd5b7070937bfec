/*
 * A titled debug entry, with optional type and request key fields.
 */
package com.pelratra.android.admin.debuginfo

data class DebugInfoItem(
    val title: String,
    val details: String,
    val type: String? = null,
    val requestKey: String? = null,
)
