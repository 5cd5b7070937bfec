package taskstack

import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder

/**
 * Builds a back stack with the search form of one vertical under the given intent.
 */
interface FrontDoorTaskStackBuilderFactory {

    fun createWithCarsFrontDoorForm(context: Context, intent: Intent): TaskStackBuilder

    fun createWithFlightsFrontDoorForm(context: Context, intent: Intent): TaskStackBuilder

    fun createWithPackagesFrontDoorForm(context: Context, intent: Intent): TaskStackBuilder

    fun createWithStaysFrontDoorForm(context: Context, intent: Intent): TaskStackBuilder
}
