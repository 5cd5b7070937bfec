/*
 * Holds an SdkInstance. Each createHandler call runs a new RichPushTemplateProcessor over the
 * notification metadata and returns its template state.
 */
package richpush.action

import android.content.Context
import push.notification.RichPushNotification
import push.notification.RichPushTemplateState
import richpush.RichPushTemplateProcessor
import sdk.model.SdkInstance

internal class PushHandlerFactory(
    private val sdkInstance: SdkInstance
) {

    fun createHandler(context: Context, metaData: RichPushNotification): RichPushTemplateState {
        return RichPushTemplateProcessor().process(context, metaData, sdkInstance)
    }
}
