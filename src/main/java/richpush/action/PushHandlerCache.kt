/*
 * Keeps one PushHandlerFactory per SDK instance id. The factory is created on the first request
 * and the same object is returned afterwards.
 */
package richpush.action

import sdk.model.SdkInstance

internal object PushHandlerCache {
    private val processors = LinkedHashMap<String, PushHandlerFactory>()

    fun getProcessor(sdkInstance: SdkInstance): PushHandlerFactory {
        val instanceId = sdkInstance.instanceMeta.instanceId
        var processor: PushHandlerFactory? = processors[instanceId]
        // The first read is unlocked. The re-check and the creation run under a lock on the
        // PushHandlerFactory class, so concurrent first callers for one id share one factory.
        if (processor == null) {
            synchronized(PushHandlerFactory::class.java) {
                processor = processors[instanceId]
                if (processor == null) {
                    processor = PushHandlerFactory(sdkInstance)
                }
                processors[instanceId] = processor!!
            }
        }
        return processor!!
    }

}
