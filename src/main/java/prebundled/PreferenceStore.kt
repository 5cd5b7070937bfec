package prebundled

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.features.bundled.FeatureValue
import com.pelratra.android.core.util.Logger
import com.pelratra.android.preferences.ReadablePreferences
import java.io.FileNotFoundException

/**
 * [PreBundledFeaturesDataSource] that reads the values shipped with the app from the JSON asset
 * [ASSET_FILE_NAME]: client features, server features and cookies, each an object keyed by name.
 * The asset is read once, on the first call; a missing, blank or malformed asset gives no values.
 * The values do not depend on [preferences], which the features module passes in.
 */
@Suppress("unused")
class PreferenceStore(
    private val preferences: Lazy<ReadablePreferences>,
    private val context: Context,
    private val gson: Gson,
) : PreBundledFeaturesDataSource {

    private data class PreBundledValues(
        @SerializedName("clientFeatures") val clientFeatures: Map<String, FeatureValue<Any>?>? = null,
        @SerializedName("serverFeatures") val serverFeatures: Map<String, FeatureValue<Any>?>? = null,
        @SerializedName("cookies") val cookies: Map<String, String?>? = null,
    )

    private val values: PreBundledValues by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { readValues() }

    override fun getPreBundledSyriVia(): Map<String, FeatureValue<Any>> = values.clientFeatures.withoutNulls()

    override fun getPreBundledCookies(): Map<String, String> = values.cookies.withoutNulls()

    override fun getPreBundledServerFeatures(): Map<String, FeatureValue<Any>> = values.serverFeatures.withoutNulls()

    private fun readValues(): PreBundledValues {
        val rawContents = try {
            context.assets.open(ASSET_FILE_NAME)
                .reader()
                .use { it.readText() }
                .takeIf { it.isNotBlank() }
        } catch (e: FileNotFoundException) {
            // No values are bundled with this build.
            null
        } ?: return PreBundledValues()

        return try {
            gson.fromJson(rawContents, PreBundledValues::class.java) ?: PreBundledValues()
        } catch (e: JsonParseException) {
            Logger.error(message = "Invalid pre-bundled features", throwable = e)
            PreBundledValues()
        } catch (e: IllegalStateException) {
            // A feature value that is an array or an object.
            Logger.error(message = "Invalid pre-bundled feature value", throwable = e)
            PreBundledValues()
        }
    }

    private fun <V : Any> Map<String, V?>?.withoutNulls(): Map<String, V> =
        this?.mapNotNull { (key, value) -> value?.let { key to it } }?.toMap().orEmpty()

    companion object {
        const val ASSET_FILE_NAME = "prebundled_features.json"
    }
}
