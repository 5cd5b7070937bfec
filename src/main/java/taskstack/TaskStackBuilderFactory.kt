package taskstack

import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder

/**
 * Builds the back stack a deep link opens: the intents in order, the last one on top.
 */
interface TaskStackBuilderFactory {

    fun create(context: Context, intents: List<Intent>): TaskStackBuilder

    fun create(context: Context, intent: Intent): TaskStackBuilder = create(context, listOf(intent))
}
