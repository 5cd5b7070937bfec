/*
 * Lists push token kinds; Gson writes each kind as its own constant name.
 */
package com.pelratra.android.push

import com.google.gson.annotations.SerializedName

enum class PushTokenType {
    @SerializedName("FIREBASE_INSTANCE_ID")
    FIREBASE_INSTANCE_ID,
    @SerializedName("FIREBASE_MESSAGING")
    FIREBASE_MESSAGING
}
