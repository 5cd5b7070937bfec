package com.pelratra.android.notification.center.model

import com.google.gson.JsonObject

/**
 * The free-form payload object of an account notification. No caller reads its members, so it is
 * kept as the JSON object the service sent.
 */
typealias AccountNotificationPayload = JsonObject
