/*
 * Supplies the shared log tag and a JSONObject lookup that returns null for absent keys instead of
 * throwing.
 */
package com.pelratra.android.notification.swrve

import org.json.JSONObject

internal const val TAG = "SwrveManagerImpl"

internal fun JSONObject.getOptionalString(key: String): String? = takeIf { has(key) }?.getString(key)
