/*
 * Builds an androidx TaskStackBuilder by adding the given intents in list order, so the last
 * intent ends up on top of the back stack.
 */
package com.pelratra.android.linking

import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import taskstack.TaskStackBuilderFactory

class TaskStackIntentFactory : TaskStackBuilderFactory {

    override fun create(context: Context, intents: List<Intent>): TaskStackBuilder {
        return TaskStackBuilder.create(context).apply {
            intents.forEach { intent -> addNextIntent(intent) }
        }
    }
}
