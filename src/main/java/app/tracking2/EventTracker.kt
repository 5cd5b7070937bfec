/*
 * Accepts one analytics event and checks that the SDK, storage and API are enabled, that blacklist
 * and opt-out rules allow the event, and that it is within the size limit. It then passes the
 * event to in-app handling, storage and reporting. A counter held by this instance grows with each
 * accepted event. A sync is triggered when the event name is configured for flushing, or when the
 * counter reaches the batch limit, which also resets the counter. Every rejection, and any
 * Throwable, is logged and returned as false rather than thrown.
 */
package app.tracking2

import android.content.Context
import app.logging.serializeData
import core.compliance.CoreInternalHelper
import core.compliance.GdprWhitelist
import core.compliance.SdkComponentRegistry
import inapp.InAppManager
import logdata.CartItem
import utils.SdkUtils
import sdk.core.ContextUtils
import sdk.model.EventPayload
import sdk.model.SdkInstance
import sync.SyncManager
import sync.TriggerPoint
import reporting.ReportManager

class EventTracker(private val sdkInstance: SdkInstance) {

    private val logTag = "Core_EventHandler"

    /**
     * Counts the events accepted since the last batch-limit sync. It is kept only in this instance
     * and starts at 0 for each new tracker.
     */
    private var eventCount = 0


    /**
     * Returns true only when the event was persisted. The checks run in order, and the first one
     * that fails logs and returns false, so later checks and storage are skipped.
     */
    fun trackEvent(context: Context, event: EventPayload): Boolean {
        try {
            sdkInstance.logger.log(
                priority = 4, message = { trackEventHeaderMessage()
                },
                payload = { serializeEventList(event) },
            )

            // Both switches must be on. Short-circuiting means the storage/API check is not
            // queried when the SDK is disabled.
            if (!ContextUtils.isSdkEnabled(context, sdkInstance)
                || !CoreInternalHelper.isStorageAndApiEnabled(context, sdkInstance)
            ) {
                sdkInstance.logger.log(
                    message = { sdkDisabledMessage()
                    }
                )
                return false
            }

            // Opt-out state is read from the privacy interactor on every call. The whitelist comes
            // from GdprWhitelist and the blacklist from eventConfig.
            if (!shouldTrackEvent(
                    SdkComponentRegistry.getInteractor(
                        context,
                        sdkInstance
                    ).privacy.isOptedOut(), GdprWhitelist.whitelistedEvents(),
                    sdkInstance.config.eventConfig.blacklistedEvents, event.name
                )
            ) {
                sdkInstance.logger.log(
                    priority = 3,
                    message = { cannotTrackEventMessage(event)
                    }
                )
                return false
            }

            // Size is measured on event.toString(), not on the serialized payload logged above. A
            // 200000-byte string is rejected, while one of exactly 199680 bytes still passes.
            val eventSize = SdkUtils.sizeInBytes(event.toString())
            // events larger than this many bytes are dropped
            if (eventSize > 199680) {
                sdkInstance.logger.log(
                    priority = 2,
                    message = { trackEventSizeMessage(event, eventSize) }
                )
                return false
            }

            // Persisting runs before either sync trigger below, so the event has been handed to
            // storage before any sync is requested.
            persistEvent(context, event)

            // Counted only after persisting succeeds. If persistEvent throws, the catch returns
            // false and the count stays unchanged.
            eventCount += 1
            SdkUtils.notifyEventTracked(context, event, sdkInstance)
            // 1. check if we need to sync data
            flushIfRequired(context, event)
            sdkInstance.logger.log(
                message = { cacheCounterMessage() }
            )
            // 2. check if we need to report data
            if (eventCount == sdkInstance.config.eventConfig.batchLimit) {
                sdkInstance.logger.log(
                    message = { batchLimitMessage() }
                )
                SyncManager.triggerSync(
                    context,
                    sdkInstance,
                    TriggerPoint.EVENT_BATCH_COUNT_LIMIT_REACHED
                )
                eventCount = 0
            }
            return true
        } catch (e: Throwable) {
            sdkInstance.logger.log(
                priority = 1,
                throwable = e,
                message = { trackEventPrefixMessage() }
            )
            return false
        }
    }

    private fun sdkDisabledMessage() = "$logTag trackEvent() : Sdk disabled or Storage and Network calls are disabled"

    private fun trackEventHeaderMessage() = "$logTag trackEvent(): "

    /**
     * Wraps the serialized event as a single CartItem labelled Event, which becomes the log
     * payload.
     */
    private fun serializeEventList(event: EventPayload) = listOf(CartItem("Event", serializeData(EventPayload.serializer(), event)))

    private fun trackEventPrefixMessage() = "$logTag trackEvent() : "

    private fun batchLimitMessage() = "$logTag trackEvent() : Batch count reached will flush events"

    private fun cacheCounterMessage() = "$logTag trackEvent() : Cache counter $eventCount"

    private fun cannotTrackEventMessage(event: EventPayload) = "$logTag trackEvent() : Cannot track event ${event.name}"

    private fun optedOutMessage() = "${logTag} shouldTrackEvent(): data tracking opted-out"

    private fun gdprNotWhitelistedMessage(eventName: String) = "$logTag shouldTrackEvent(): $eventName is not whitelisted in gdpr"

    /**
     * The blacklist is checked first and wins over everything else. For opted-out users only
     * whitelisted names pass; otherwise every name that is not blacklisted passes. For example, an
     * opted-out user's event that is both whitelisted and blacklisted returns false.
     */
    fun shouldTrackEvent(
        isDataTrackingOptedOut: Boolean,
        gdprWhitelistEvent: Set<String>,
        blackListEvents: Set<String>,
        eventName: String,
    ): Boolean {
        // If event is blacklisted, don't track.
        if (blackListEvents.contains(eventName)) {
            sdkInstance.logger.log {
                blacklistedEventMessage(
                    eventName
                )
            }
            return false
        }

        if (isDataTrackingOptedOut) {
            sdkInstance.logger.log {
                optedOutMessage()
            }
            // If opted out, only track gdpr whitelisted names.
            val isEventGdprWhiteListed = gdprWhitelistEvent.contains(eventName)
            if (!isEventGdprWhiteListed) {
                sdkInstance.logger.log {
                    gdprNotWhitelistedMessage(eventName)
                }
            }
            return isEventGdprWhiteListed
        }

        return true
    }

    private fun blacklistedEventMessage(eventName: String) = "$logTag shouldTrackEvent(): $eventName event is blacklisted"



    /**
     * Runs in-app handling, then the storage save, then reporting. An exception at any step skips
     * the remaining steps and reaches the catch in trackEvent.
     */
    private fun persistEvent(context: Context, event: EventPayload) {
        InAppManager.handleAction(context, event, sdkInstance)
        SdkComponentRegistry.getStorageController(context, sdkInstance).saveEvent(event)
        ReportManager.reportEvent(sdkInstance, event)
    }

    /**
     * Triggers a sync only when the event name exactly matches an entry in flushEvents.
     */
    private fun flushIfRequired(context: Context, event: EventPayload) {
        if (sdkInstance.config.eventConfig.flushEvents.contains(event.name)) {
            sdkInstance.logger.log(
                message = { flushIfRequiredMessage(event) }
            )
            SyncManager.triggerSync(context, sdkInstance, TriggerPoint.EVENT_TRIGGERED_DATA_FLUSH)
        }
    }

    private fun flushIfRequiredMessage(event: EventPayload) = "$logTag flushIfRequired() : flushing data, event: ${event.name}"

    private fun trackEventSizeMessage(
        event: EventPayload,
        eventSize: Int,
    ) = "$logTag trackEvent() : Can't track ${event.name} size of $eventSize"

}
