/*
 * Sends device-scoped attributes to the server and then stores them locally, so later calls can
 * skip values that need not be sent again. trackDeviceAttribute2 checks that the module is
 * enabled, the scope is DEVICE and the value is a supported primitive. It then has
 * AttributeChangeChecker compare the value with the cached entry before emitting the event and
 * updating the cache.
 */
package core.deviceattributes

import android.content.Context
import core.compliance.AttributeChangeChecker
import core.compliance.SdkComponentRegistry
import core.utils.isModuleEnabled
import core.utils.sendEvent
import org.json.JSONObject
import sdk.model.DeviceAttribute
import sdk.model.DeviceAttribute2
import sdk.model.DeviceAttributeScope
import sdk.model.EventPayload
import sdk.model.SdkInstance

internal class DeviceAttributeHandler(private val sdkInstance: SdkInstance) {

    private val tag = "Core_DeviceAttributeHandler"

    /**
     * Only these six types pass, so a collection, a Date or any other object makes
     * trackDeviceAttribute2 return without sending anything.
     */
    private fun isSupportedAttributeValue(attributeValue: Any): Boolean =
        attributeValue is String || attributeValue is Int || attributeValue is Long
                || attributeValue is Double || attributeValue is Float || attributeValue is Boolean

    internal fun trackDeviceAttribute2(context: Context, attribute: DeviceAttribute, shouldIgnoreCachedValue: Boolean) {
            try {
                sdkInstance.logger.log { "$tag trackDeviceAttribute() : Attribute: $attribute, shouldIgnore" +
                        " cached value: $shouldIgnoreCachedValue" }
                val canHandle =  isModuleEnabled(context, sdkInstance)
                if (!canHandle || attribute.scope != DeviceAttributeScope.DEVICE || !isSupportedAttributeValue(
                        attribute.value)
                ) return
                // The cached copy keeps only the string form, so Int 5 and String "5" produce the
                // same cached entry.
                val deviceAttribute2 = DeviceAttribute2(attribute.key, attribute.value.toString())
                val repository = SdkComponentRegistry.getInteractor(context, sdkInstance)
                val cache = repository.getDeviceAttributeByName(deviceAttribute2.name)
                val isDeltaAllowed = AttributeChangeChecker()
                    .shouldSendAttribute(
                        deviceAttribute = deviceAttribute2,
                        oldValue = cache,
                        shouldIgnoreCachedValue = shouldIgnoreCachedValue
                    )
                if (!isDeltaAllowed) {
                    sdkInstance.logger.log {
                        "$tag trackDeviceAttribute() : Device attribute already sent once will not be sent again."
                    }
                    return
                }
                sdkInstance.logger.log { "$tag trackDeviceAttribute() : Device attribute will be sent to server" }
                // Unlike the cached copy, the event payload keeps the original typed value.
                val attr2Payload = JSONObject().put(attribute.key, attribute.value)
                sendEvent(context, EventPayload("EVENT_ACTION_DEVICE_ATTRIBUTE", attr2Payload), sdkInstance)
                // The cache is updated only after sendEvent returns, so if sendEvent throws, the
                // old cached value stays in place and a later call can try again.
                repository.addOrUpdateDeviceAttribute(deviceAttribute2)
            } catch (t: Throwable) {
                // Errors are logged and swallowed, so callers never see a failure from tracking.
                sdkInstance.logger.log(1, t) { "$tag trackDeviceAttribute() : " }
            }
    }
}
