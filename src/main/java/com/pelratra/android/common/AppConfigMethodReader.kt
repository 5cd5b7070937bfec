package com.pelratra.android.common

import com.pelratra.android.core.features.AppConfigHandler
import java.lang.reflect.Method

/**
 * Implementation of [AppConfigHandler] that iterates through all the methods in BaseAppConfig
 */
class AppConfigMethodReader(
    private val appConfig: AppFeatureConfig
) : AppConfigHandler {

    /**
     * Only methods declared directly on BaseAppConfig, not inherited ones.
     */
    override fun getDeclaredMethods(): List<Method> = BaseAppConfig::class.java.declaredMethods.toList()

    /**
     * Invoked with no arguments, so every listed method must take none.
     */
    override fun getValueBy(method: Method): Any? = method.invoke(appConfig)
}
