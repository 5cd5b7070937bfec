package app.user

import event.EventProperties
import status.AppStatus
import task.SdkTask
import android.content.Context
import core.compliance.SdkComponentRegistry
import core.compliance.SdkInstanceStore
import utils.getValueType
import sdk.model.DeviceAttribute
import sdk.model.SdkInstance

/**
 * Entry points for tracking user identity, attributes, status and events.
 */
object UserTracker {

    /**
     * Sets the users unique identifier.
     *
     * @param identity The unique identifier for the user.
     * @param workspaceId The id of the SDK instance against which the method is invoked.
     */
    fun setUniqueId(context: Context, identity: String, workspaceId: String? = null) {
        // The single identifier is sent as an identity map under the key "uid". A null workspaceId
        // is passed through unchanged to the instance lookup.
        setUserIdentity(context, mapOf("uid" to identity), workspaceId)
    }

    /**
     * Sets the identifiers that uniquely identify the user.
     *
     * @param identity Key-value pair of identifiers to uniquely identify the user.
     * @param workspaceId The id of the SDK instance against which the method is invoked.
     */
    fun setUserIdentity(context: Context, identity: Map<String, String>, workspaceId: String?) {
        // If no instance matches workspaceId, the call returns silently and nothing is queued or
        // sent.
        val instance = SdkInstanceStore.getWorkspaceInstance(workspaceId) ?: return
        // Identity updates are handed to the instance's repository as an SdkTask rather than sent
        // inline, unlike status and attribute updates.
        instance.repository.execute(
            SdkTask(actionId = "TAG_USER_IDENTITY_SET", false) {
                sendUserIdentity(instance, context, identity)
            }
        )
    }

    /**
     * Sends the given status for the default SDK instance.
     *
     * @param status The status to be sent.
     */
    fun updatePushStatus(context: Context, status: AppStatus) {
        // Status updates always target the default instance. Without one, the status is dropped
        // silently.
        val defaultInstance = SdkInstanceStore.getDefaultInstance() ?: run {
            return
        }
        // This is sent straight to the core controller without being wrapped in an SdkTask.
        sendPushStatus(context, status, defaultInstance)
    }

    /**
     * Sets a user attribute.
     *
     * @param context  of the application.
     * @param name     Unique key for the User attribute.
     * @param value    Value of the User attribute.
     * @param appId The id of the SDK instance against which the method is invoked.
     */
    fun setUserAttribute(context: Context, name: String, value: Any, appId: String) {
        // This looks up by appId with getInstance, not getWorkspaceInstance. An unknown appId
        // drops the attribute silently.
        val instance = SdkInstanceStore.getInstance(appId) ?: return
        // The attribute's type comes from the runtime value through getValueType, so the same name
        // can carry a different type per call.
        sendUserAttribute(context, DeviceAttribute(name, value, value.getValueType()), instance)
    }

    /**
     * Tracks the given event
     *
     * @param context   The application context.
     * @param eventName The event name to be tracked.
     * @param properties  [EventProperties] to be attached with the event tracked.
     */
    fun trackEvent(
        context: Context,
        eventName: String,
        properties: EventProperties
    ) {
        // This overload always uses the default instance. Use trackEventForApp to target a
        // specific one.
        val instance = SdkInstanceStore.getDefaultInstance() ?: return
        postTrackEvent(context, eventName, properties, instance)
    }

    /**
     * Tracks the given event
     *
     * @param context   The application context.
     * @param eventName The event name to be tracked.
     * @param properties  [EventProperties] to be attached with the event tracked.
     * @param appId The id of the SDK instance against which the method is invoked.
     */
    fun trackEventForApp(
        context: Context,
        eventName: String,
        properties: EventProperties,
        appId: String
    ) {
        val instance = SdkInstanceStore.getInstance(appId) ?: return
        // Named arguments are mixed with positional ones, which Kotlin allows only while each
        // keeps its declared position.
        postTrackEvent(context = context, eventName = eventName, properties, instance)
    }

    /**
     * Internal function to set user identity for a SDK instance.
     *
     * @param instance The SDK instance whose user identities would be updated.
     * @param context The application context.
     * @param identities The user identities to be set.
     */
    private fun sendUserIdentity(
        instance: SdkInstance,
        context: Context,
        identities: Map<String, String?>
    ) {
        // The identities parameter accepts null values, so both the String and String? maps reach
        // the controller through this path.
        SdkComponentRegistry
            .getCoreController(instance)
            .sendUserIdentity(context, identities)
    }

    /**
     * Internal function to send the status for given SDK instance.
     *
     * @param context The application context.
     * @param appStatus The status to be sent.
     * @param instance The SDK instance.
     */
    private fun sendPushStatus(
        context: Context,
        appStatus: AppStatus,
        instance: SdkInstance
    ) {
        SdkComponentRegistry
            .getCoreController(instance)
            .updatePushStatus(context, appStatus)
    }

    /**
     * Internal function to set User attribute for given SDK instance.
     *
     * @param context The application context.
     * @param data The user attribute to be set.
     * @param instance The SDK instance.
     */
    private fun sendUserAttribute(context: Context, data: DeviceAttribute, instance: SdkInstance) {
        SdkComponentRegistry
            .getCoreController(instance)
            .setUserAttribute(context = context, data = data)
    }

    /**
     * Internal function to post track event task for given SDK instance.
     *
     * @param context The application context.
     * @param eventName The event name to be tracked.
     * @param properties [EventProperties] to be attached with the event.
     * @param instance The SDK instance.
     */
    private fun postTrackEvent(
        context: Context,
        eventName: String,
        properties: EventProperties,
        instance: SdkInstance
    ) {
        // Both trackEvent overloads funnel into this one queued "TRACK_EVENT" task.
        instance.repository.execute(
            SdkTask("TRACK_EVENT", false) {
                trackEventInternal(instance, context, eventName, properties)
            }
        )
    }

    /**
     * Internal function to track event for the given SDK instance.
     *
     * @param instance The SDK instance.
     * @param context The application context.
     * @param eventName The event name to be tracked.
     * @param properties [EventProperties] to be attached with the event.
     */
    private fun trackEventInternal(
        instance: SdkInstance,
        context: Context,
        eventName: String,
        properties: EventProperties
    ) {
        SdkComponentRegistry
            .getCoreController(instance)
            .trackEvent(context, eventName, properties)
    }
}
