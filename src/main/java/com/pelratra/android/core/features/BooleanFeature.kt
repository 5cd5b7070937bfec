package com.pelratra.android.core.features

/**
 * Marks a method of the app's feature configuration as an on/off feature. Runtime retention lets
 * getAnnotation read this through reflection.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class BooleanFeature(
    val overrideName: String,
    val defaultValue: Boolean = false,
    val explanation: String = "",
    /**
     * The server's feature settings are expected to hold a value for [overrideName].
     */
    val requireMatchingProp: Boolean = false,
    /**
     * A client experiment that turns the feature on when its value is false.
     */
    val clientXpName: String = "",
)
