/*
 * Gives Gson the full generic list type for decoding stored shown check-in notifications.
 */
package com.pelratra.android.trips.common

import com.google.gson.reflect.TypeToken
import com.pelratra.android.trips.models.checkin.ShownCheckInNotification
import java.util.ArrayList

class CheckInNotificationsTypeToken : TypeToken<ArrayList<ShownCheckInNotification?>?>()
