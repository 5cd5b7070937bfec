package com.pelratra.android.core.features

import java.lang.reflect.Method

/**
 * Reads the feature methods of the app's configuration and their current values.
 */
interface AppConfigHandler {

    fun getDeclaredMethods(): List<Method>

    /**
     * The value the configuration gives for [featureMethod].
     */
    fun getValueBy(featureMethod: Method): Any?
}
