/*
 * Lists the app's feature flags as display items and lets callers override or reset them.
 * fetchSyriVia reflects over AppConfigHandler's declared methods and reads each current value
 * through it. It turns each method with a flag annotation matching its return type into a
 * ClientFeatureDataItem, adding the session property FeaturesManager2 reports. The write and reset
 * methods forward to FeaturesManager2, and every public method runs on the default dispatcher.
 */
package com.pelratra.android.core.features

import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.withContext
import java.lang.reflect.Method

class SyriViaRepository(
    private val appConfigHandler: AppConfigHandler,
    private val dispatchers: CoroutineDispatchers,
    private val featuresManager: FeaturesManager2,
) {

    /**
     * The value is read for every declared method, including those later dropped as unsupported or
     * unannotated.
     */
    suspend fun fetchSyriVia(): List<ClientFeatureDataItem> =
        withContext(dispatchers.default){
            appConfigHandler.getDeclaredMethods().mapNotNull { method ->
                createFeatureDataItem(method = method, value = appConfigHandler.getValueBy(featureMethod = method))
            }
        }

    /**
     * Restores every feature to its client-defined value, whereas resetToSession only clears the
     * overrides.
     */
    suspend fun resetToClient() = withContext(dispatchers.default){ featuresManager.resetToClientDefaults() }

    suspend fun resetToSession() = withContext(dispatchers.default){ featuresManager.clearOverrides() }

    /**
     * The value must be non-null and match valueType, or the cast throws before any override is
     * stored.
     */
    suspend fun setFeatureValue(featureName: String, valueType: FeatureValueType, value: Any?) = withContext(dispatchers.default){
        when (valueType) {
            FeatureValueType.STRING -> featuresManager.addStringOverride(key = featureName, value = value as String)
            FeatureValueType.INT -> featuresManager.addIntegerOverride(key = featureName, value = value as Int)
            FeatureValueType.BOOL -> featuresManager.addOverride(key = featureName, value = value as Boolean)
        }
    }

    /**
     * This method doesn't handle arrays or List of values. Only String, Int, Bool
     */
    private fun createFeatureDataItem(method: Method, value: Any?): ClientFeatureDataItem? {
        // A supported return type without its matching annotation yields null, so mapNotNull
        // leaves that method out.
        return when {
            method.returnType == Boolean::class.java -> {
                val annotation = method.getAnnotation(BooleanFeature::class.java) ?: return null
                val sessionProperty = featuresManager.getSessionProperty(annotation.overrideName)
                // For example, a missing session property with requireMatchingProp true and
                // default false gives true; a session value or a true default gives false.
                val isBroken =
                    sessionProperty == null && annotation.requireMatchingProp && annotation.defaultValue == false
                ClientFeatureDataItem(
                    name = annotation.overrideName.ifEmpty { method.name },
                    value = value,
                    defaultValue = annotation.defaultValue,
                    valueType = FeatureValueType.BOOL,
                    description = annotation.explanation,
                    extra = null,
                    isBroken = isBroken,
                    matchedSessionProperty = sessionProperty
                )
            }
            // Accepts both boxed Integer and primitive int return types.
            method.returnType == Int::class.javaObjectType || method.returnType == Int::class.java -> {
                val annotation = method.getAnnotation(IntFeatureFlag::class.java) ?: return null
                val sessionProperty = featuresManager.getSessionProperty(annotation.overrideName)
                // Any Number is narrowed to Int, so a session value of 3.7 becomes 3; non-numeric
                // values become null.
                val intSessionProperty = (sessionProperty as? Number)?.toInt()
                ClientFeatureDataItem(
                    name = annotation.overrideName.ifEmpty { method.name },
                    value = value,
                    defaultValue = annotation.defaultValue.takeIf { it != IntFeatureFlag.NULL_DEFAULT_VALUE },
                    valueType = FeatureValueType.INT,
                    description = annotation.explanation,
                    extra = null,
                    isBroken = false,
                    matchedSessionProperty = intSessionProperty
                )
            }
            method.returnType == String::class.java -> {
                val annotation = method.getAnnotation(StringFeatureFlag::class.java) ?: return null
                val sessionProperty = featuresManager.getSessionProperty(annotation.overrideName)
                ClientFeatureDataItem(
                    name = annotation.overrideName.ifEmpty { method.name },
                    value = value?.toString()?.ifBlank { null },
                    defaultValue = annotation.defaultValue.takeIf { it != StringFeatureFlag.NULL_DEFAULT_VALUE },
                    valueType = FeatureValueType.STRING,
                    description = annotation.explanation,
                    extra = null,
                    isBroken = false,
                    matchedSessionProperty = sessionProperty
                )
            }
            else -> {
                // The return type name is logged, then null drops the method from the list.
                Logger.errorWithExtras(message = "Unsupported return type for feature flag") {
                    addExtra("returnType", method.returnType.canonicalName)
                }
                null
            }
        }
    }
}
