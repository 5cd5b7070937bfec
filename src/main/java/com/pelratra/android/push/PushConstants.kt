/*
 * Holds shared push constants: string keys naming intent extras, some of which the dismissal
 * receiver and launch tracker read, and integer ids for kinds of notification.
 */
package com.pelratra.android.push

object PushConstants {

    // GCM Keys
    const val KEY_URL = "com.pelratra.android.push.payload.GcmPayload.KEY_URL"
    const val KEY_AFFILIATE = "com.pelratra.android.push.payload.GcmPayload.KEY_AFFILIATE"
    const val KEY_CAMPAIGN = "com.pelratra.android.push.payload.GcmPayload.KEY_CAMPAIGN"
    const val KEY_ASSIGN_XP = "com.pelratra.android.push.payload.GcmPayload.KEY_ASSIGN_XP"
    const val KEY_VERTICAL = "com.pelratra.android.push.payload.GcmPayload.KEY_VERTICAL"
    /**
     * Read as a boolean extra defaulting to false; only when it is true does the launch tracker
     * queue read work and record the open.
     */
    const val KEY_LAUNCHED_FROM_NOTIFICATION = "com.pelratra.android.push.payload.GcmPayload.KEY_LAUNCHED_FROM_NOTIFICATION"
    const val KEY_PRICE_ALERT_ID = "com.pelratra.android.push.payload.GcmPayload.KEY_PRICE_ALERT_ID"
    /**
     * Unlike its neighbours, the stored string ends in HERMES_XP rather than KEY_HERMES_XP;
     * changing it changes which extra the launch tracker reads as the xp value.
     */
    const val KEY_HERMES_XP = "com.pelratra.android.push.payload.GcmPayload.HERMES_XP"
    const val KEY_NOTIFICATION_MESSAGE = "com.pelratra.android.push.payload.GcmPayload.KEY_NOTIFICATION_MESSAGE"
    const val KEY_NOTIFICATION_MESSAGE_TITLE = "com.pelratra.android.push.payload.GcmPayload.KEY_NOTIFICATION_MESSAGE_TITLE"
    const val KEY_PUSH_TYPE = "com.pelratra.android.push.payload.GcmPayload.KEY_PUSH_TYPE"
    /**
     * Also a boolean; when true, the launch tracker skips recording the open, though read work is
     * still queued.
     */
    const val KEY_LAUNCHED_FROM_ACCOUNT_NOTIFICATION_ITEM = "com.pelratra.android.push.payload.GcmPayload.KEY_LAUNCHED_FROM_ACCOUNT_NOTIFICATION_ITEM"
    const val KEY_PUSH_ID = "com.pelratra.android.push.payload.GcmPayload.KEY_PUSH_ID"

    // IDs
    const val FLIGHT_NOTIFICATION_ID = 1
    const val PRICE_NOTIFICATION_ID = 2
    const val MOBILE_JIT_NOTIFICATION_ID = 4
    const val TRIP_CREATED_NOTIFICATION_ID = 5
    const val TRIP_UPDATED_NOTIFICATION_ID = 6
    const val INTERNAL_URL_NOTIFICATION_ID = 7
    const val TRIP_STATS_NOTIFICATION_ID = 8
    const val TRIP_EMAIL_SYNC_EXPIRED_NOTIFICATION_ID = 9
    const val TRIP_ACCESS_PERMISSIONS_NOTIFICATION_ID = 10
    const val BULK_MARKETING_NOTIFICATION_ID = 11
    const val TRIP_COLLABORATION_NOTIFICATION_ID = 12
    /**
     * Values jump from 12 to 16; 3 and 13 through 15 are not assigned here.
     */
    const val ANONYMOUS_TRIP_REMINDER_NOTIFICATION_ID = 16
    const val SIMPLE_NOTIFICATION_NOTIFICATION_ID = 17
}
