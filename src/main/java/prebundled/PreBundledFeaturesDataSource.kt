package prebundled

import com.pelratra.android.core.features.bundled.FeatureValue

/**
 * Feature values shipped with the app, which win over the server's and the overrides.
 */
interface PreBundledFeaturesDataSource {

    /**
     * The values by feature name, without the "feature." prefix.
     */
    fun getPreBundledSyriVia(): Map<String, FeatureValue<Any>>

    /**
     * The cookies to set, value by cookie name.
     */
    fun getPreBundledCookies(): Map<String, String>

    /**
     * The server features to switch on, by feature name.
     */
    fun getPreBundledServerFeatures(): Map<String, FeatureValue<Any>>
}
