/*
 * Runtime annotation for Int flag methods; NULL_DEFAULT_VALUE is reported back as having no
 * default.
 */
package com.pelratra.android.core.features

@Retention(AnnotationRetention.RUNTIME)
annotation class IntFeatureFlag(
    val overrideName: String,
    val defaultValue: Int = NULL_DEFAULT_VALUE,
    val explanation: String = ""
){
    companion object {
        const val NULL_DEFAULT_VALUE = -11111
    }
}
