/*
 * Routes each Fullstory SDK call through a debug-mode check: when ApplicationSettings.isDebugMode
 * is set, most methods only log a warning and currentSessionUrl returns null, otherwise they call
 * FS directly. identify is the exception, calling FS.identify in both modes and also logging in
 * debug. The methods are open so they can be overridden, and the nested listener only writes SDK
 * status callbacks to the debug log.
 */
package com.pelratra.android.fullstory.data

import app.settings.ApplicationSettings
import com.fullstory.FS
import com.fullstory.FSReason
import com.fullstory.FSSessionData
import com.fullstory.FSStatusListener
import com.pelratra.android.core.util.Logger

open class FullstoryWrapper(private val applicationSettings: ApplicationSettings) {

    open fun currentSessionUrl(): String? {
        return if (applicationSettings.isDebugMode) {
            null
        } else {
            FS.getCurrentSessionURL(true)
        }
    }

    open fun event(name: String, properties: Map<String, Any> = emptyMap()) {
        if (applicationSettings.isDebugMode) {
            Logger.warn(TAG, "A custom event would have been sent to Fullstory: $name containing $properties")
        } else {
            FS.event(name, properties)
        }
    }

    /**
     * FS.identify runs before the debug check, so the uid reaches the SDK even in debug mode.
     */
    open fun identify(uid: String) {
        FS.identify(uid)
        if (applicationSettings.isDebugMode) {
            Logger.warn(TAG, "Setting uid to Fullstory: $uid")
        }
    }

    open fun page(pageName: String) {
        if (applicationSettings.isDebugMode) {
            Logger.warn(TAG, "Setting Fullstory page: $pageName")
        } else {
            // A page object is created for the name and started at once.
            FS.page(pageName).start()
        }
    }

    open fun restart() {
        if (applicationSettings.isDebugMode) {
            Logger.warn(TAG, "At this point Fullstory should have been restarted")
        } else {
            FS.restart()
        }
    }

    open fun setFullstoryStatusListener() {
        if (applicationSettings.isDebugMode) {
            Logger.warn(TAG, "Set Fullstory status listener")
        } else {
            // Each call registers a new listener instance.
            FS.registerStatusListener(FullstoryStatusLogger())
        }
    }

    open fun setUserVars(userVars: Map<String, Any>) {
        if (applicationSettings.isDebugMode) {
            // The debug log leaves out the map contents, unlike event.
            Logger.warn(TAG, "Set variables to Fullstory")
        } else {
            FS.setUserVars(userVars)
        }
    }

    open fun shutdown() {
        if (applicationSettings.isDebugMode) {
            Logger.warn(TAG, "At this point Fullstory should have been shutdown")
        } else {
            FS.shutdown()
        }
    }

    /**
     * Null reasons or session data are logged as the text null.
     */
    private class FullstoryStatusLogger : FSStatusListener {

        override fun onFSDisabled(reason: FSReason?) {
            Logger.debug("FS", "Fullstory disabled: ${reason?.code} ${reason?.message}")
        }

        override fun onFSError(error: FSReason?) {
            Logger.debug("FS", "Fullstory error: ${error?.code} ${error?.message}")
        }

        override fun onSession(sessionData: FSSessionData?) {
            Logger.debug("FS", "Fullstory session: ${sessionData?.currentSessionURL}")
        }

        override fun onSessionDisabled(reason: FSReason?) {
            Logger.debug("FS", "Fullstory session disabled: ${reason?.code} ${reason?.message}")
        }
    }

    companion object {
        private const val TAG = "Fullstory"
    }
}
