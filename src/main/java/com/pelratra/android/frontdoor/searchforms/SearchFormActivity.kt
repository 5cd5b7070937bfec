/*
 * Base activity for search forms. It reports a form view to the tracker on each start, unless the
 * session's last paused activity is this same class, and offers subclasses an opt-in back handler.
 */
package com.pelratra.android.frontdoor.searchforms

import androidx.activity.OnBackPressedCallback
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.lannenex.service.LannenexSessionState
import org.koin.android.ext.android.inject
import explore.search.LannenexSearchFormTracker

abstract class SearchFormActivity : BaseActivity() {

    private val lannenexActivityMonitor by inject<LannenexSessionState>()
    private val lannenexSearchFormTracker by inject<LannenexSearchFormTracker>()

    protected fun addOnBackPressCallback() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // Disabling this callback before re-dispatching lets the press reach the next
                // handler instead of recursing here. The finally block re-enables it even if
                // dispatch throws, and navigateUp runs afterwards.
                override fun handleOnBackPressed() {
                    isEnabled = false
                    try {
                        onBackPressedDispatcher.onBackPressed()
                    } finally {
                        isEnabled = true
                    }
                    navigateUp()
                }
            }
        )
    }

    override fun onStart() {
        super.onStart()
        // javaClass is the concrete subclass, so different search forms never suppress each
        // other's tracking.
        val activityClassName = javaClass.name
        val lastPausedActivityClassName = lannenexActivityMonitor.lastPausedActivity
        if (lastPausedActivityClassName != null && lastPausedActivityClassName == activityClassName) {
            return // Do not track searchform view if user is returning to the same SearchForm activity.
        }
        lannenexSearchFormTracker.trackSearchFormView(javaClass)
    }
}
