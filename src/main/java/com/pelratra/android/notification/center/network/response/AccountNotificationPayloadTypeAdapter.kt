/*
 * Converts AccountNotificationPayload to and from JSON with a default Gson instance. Reading
 * accepts the payload either as an inline JSON object or as a string that holds JSON. Writing
 * turns a non-null payload into a JSON string and writes it as a single string value.
 */
package com.pelratra.android.notification.center.network.response

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.pelratra.android.notification.center.model.AccountNotificationPayload

class AccountNotificationPayloadTypeAdapter : TypeAdapter<AccountNotificationPayload?>() {
    private val gson: Gson = GsonBuilder().create()

    override fun write(out: JsonWriter?, value: AccountNotificationPayload?) {
        value?.let { out?.value(gson.toJson(it)) } ?: out?.nullValue()
    }

    override fun read(reader: JsonReader?): AccountNotificationPayload? {
        return reader?.let {
            // A null token is consumed and yields null. A string token's text is parsed as JSON.
            // Any other token is handed to Gson to read in place.
            return when (reader.peek()) {
                JsonToken.NULL -> {
                    reader.nextNull()
                    null
                }
                JsonToken.STRING -> {
                    gson.fromJson(reader.nextString(), AccountNotificationPayload::class.java)
                }
                else -> {
                    gson.fromJson(reader, AccountNotificationPayload::class.java)
                }
            }
        }
    }

}
