/*
 * Times the creation of each BaseActivity. A trace named after the activity class starts just
 * before onCreate and ends just after it, matched by activity. For other activities nothing is
 * stored, so the remove returns null and no trace is ended.
 */
package com.pelratra.android.common.view

import android.app.Activity
import android.os.Bundle
import app.init.trace.endTrace
import app.init.trace.startTrace
import java.util.WeakHashMap
import lifecycle.ActivityLifecycleObserver

class ActivityCreationTracer : ActivityLifecycleObserver {

    /**
     * Weak keys mean an activity whose creation never reaches post-create is not kept alive by its
     * pending trace.
     */
    private val activitiesTraceMap: WeakHashMap<Activity, Any> = WeakHashMap()

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is BaseActivity) {
            val trace = startTrace("${activity::class.simpleName}-creation")
            activitiesTraceMap[activity] = trace
        }
    }

    override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
        val trace = activitiesTraceMap.remove(activity)
        if (trace != null) {
            endTrace(trace)
        }
    }
}
