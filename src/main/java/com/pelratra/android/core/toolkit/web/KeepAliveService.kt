package com.pelratra.android.core.toolkit.web

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/**
 * Service that hands the same shared [Binder] to every client that binds to it.
 */
class KeepAliveService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return sBinder
    }

    companion object {

        /**
         * One Binder per process, returned to every client of every instance; it handles no custom
         * calls.
         */
        private val sBinder = Binder()
    }
}
