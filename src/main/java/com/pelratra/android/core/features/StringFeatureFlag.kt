/*
 * Runtime annotation for String flag methods; NULL_DEFAULT_VALUE is reported back as having no
 * default.
 */
package com.pelratra.android.core.features

@Retention(AnnotationRetention.RUNTIME)
annotation class StringFeatureFlag(
    val overrideName: String,
    val defaultValue: String = NULL_DEFAULT_VALUE,
    val explanation: String = ""
){
    companion object {
        const val NULL_DEFAULT_VALUE = "VOID"
    }
}
