package com.pelratra.android.push.payload

import android.content.Context
import android.graphics.Bitmap
import com.pelratra.android.push.jobs.UpdatePushTokenBackgroundJob

class SilentPingPayload : GcmPayload() {

    companion object {
        /**
         * This string needs to match what the server sends for this payload type
         */
        const val GCM_TYPE = "silentPing"
    }

    override fun isPayloadBlockable(): Boolean {
        return false
    }

    /**
     * Shows nothing: the ping only triggers a push token update, and the bitmap arguments are
     * ignored.
     */
    public override fun buildNotification(context: Context, imageBitmap: Bitmap?, largeIconBitmap: Bitmap?) {
        UpdatePushTokenBackgroundJob.updatePushToken()
    }
}
