package com.pelratra.android.core.features

interface FeaturesManager2 {
    fun addOverride(key: String, value: Boolean)
    /**
     * Only the integer override accepts null; the repository always passes a non-null Int here.
     */
    fun addIntegerOverride(key: String, value: Int?)
    fun addStringOverride(key: String, value: String)
    /** Clear the list of currently overridden features  */
    fun clearOverrides()

    fun getSessionProperty(key: String): Any?

    fun restoreFeatures()

    /**
     * Updates saved features with [featuresConfig].
     */
    fun updateFeatures(featuresConfig: Map<String, Any>?)

    /**
     * Reset all features to the value defined on the client.
     */
    fun resetToClientDefaults()
}
