/*
 * Converts a social-account link status between its JSON integer form and the
 * LinkSocialAccountStatus enum by matching statusValue. A JSON null maps to a null status, and the
 * reverse also holds.
 */
package com.pelratra.android.core.user.remote

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import app.user.remote.LinkSocialAccountStatus

class LinkSocialAccountResponseStatusAdapter : TypeAdapter<LinkSocialAccountStatus?>() {
    override fun read(jsonReader: JsonReader): LinkSocialAccountStatus? {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return null
        }

        // An integer that matches no entry's statusValue falls through to null, so unknown codes
        // read the same as an absent status.
        val intValue = jsonReader.nextInt()
        for (accountStatus in LinkSocialAccountStatus.entries) {
            if (accountStatus.statusValue == intValue) {
                return accountStatus
            }
        }

        return null
    }

    override fun write(out: JsonWriter, value: LinkSocialAccountStatus?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value.statusValue)
        }
    }
}
