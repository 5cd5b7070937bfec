/*
 * Room type converters that store AccountNotificationPayload and OpenLinkAction as JSON text
 * columns. One shared Gson instance does the work. Each from/to pair reads back the format it
 * writes, so a column written by a from method round-trips through the matching to method. The
 * payload pair passes null through, while the OpenLinkAction pair takes and returns non-null
 * values.
 */
package com.pelratra.android.notification.center.network.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.pelratra.android.core.io.CanonicalLocalDateTimeTypeAdapter
import com.pelratra.android.lorrazo.actions.OpenLinkAction
import com.pelratra.android.notification.center.network.response.AccountNotificationPayloadTypeAdapter
import com.pelratra.android.notification.center.model.AccountNotificationPayload
import org.koin.core.component.KoinComponent
import java.time.LocalDateTime

class AccountNotificationTypeConverters : KoinComponent {
    /**
     * Registered adapters also apply wherever LocalDateTime or the payload type appears as a
     * nested field of a serialized object.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(
            LocalDateTime::class.java,
            CanonicalLocalDateTimeTypeAdapter()
        )
        .registerTypeAdapter(AccountNotificationPayload::class.java, AccountNotificationPayloadTypeAdapter())
        .create()

    @TypeConverter
    fun toCreatorAccountNotificationPayload(creator: String?): AccountNotificationPayload? {
        // Gson returns null for a null JSON string, so a null column yields a null payload.
        return gson.fromJson(creator, AccountNotificationPayload::class.java)
    }

    @TypeConverter
    fun fromCreatorAccountNotificationPayload(creator: AccountNotificationPayload?): String? {
        return if (creator != null) gson.toJson(creator) else null
    }

    @TypeConverter
    fun toCreatorOpenLinkAction(creator: String): OpenLinkAction {
        return gson.fromJson(creator, OpenLinkAction::class.java)
    }

    @TypeConverter
    fun fromCreatorOpenLinkAction(creator: OpenLinkAction): String {
        return gson.toJson(creator)
    }
}
