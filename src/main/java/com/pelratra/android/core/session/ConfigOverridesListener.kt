/*
 * Callback that receives a map of configuration override values keyed by name.
 */
package com.pelratra.android.core.session

interface ConfigOverridesListener {

    fun onNewConfigOverrides(configOverrides: Map<String, Any>)
}
