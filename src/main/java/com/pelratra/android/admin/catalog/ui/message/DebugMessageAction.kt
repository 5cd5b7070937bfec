/*
 * Logs a debug line tagged with a per-instance random id each time the action executes, ignoring
 * the activity and fragment it receives.
 */
package com.pelratra.android.admin.catalog.ui.message

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.core.util.Logger
import java.util.UUID

/**
 * An [Action] that logs its message at debug level.
 */
class DebugMessageAction(private val message: String? = null) : Action {
    /**
     * This is fixed at construction, so every execute of one instance logs the same id.
     */
    private val uuid = UUID.randomUUID().mostSignificantBits

    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        Logger.debug(message = "Action: $uuid Message: $message")
    }
}
