/*
 * Chooses and runs the builder for a rich push notification's collapsed view, based on the
 * collapsed template's type string, and returns whether it was built. Stylized basic and image
 * banner types go to their own builders, and both timer types go to TimerBuilder. A missing
 * collapsed template, a timer type whose template is not a TimerTemplate, or an unknown type all
 * return false.
 */
package richpush

import android.content.Context
import model.ProgressProperties
import model.Template
import model.TimerTemplate
import push.notification.RichPushNotification
import sdk.model.SdkInstance

/**
 * progressProperties is passed on only for the two timer types.
 */
internal class CollapsedTemplateBuilder(
    private val context: Context,
    private val template: Template,
    private val metaData: RichPushNotification,
    private val sdkInstance: SdkInstance,
    private val progressProperties: ProgressProperties
) {

    private val tag = "RichPush_6.1.0_CollapsedTemplateBuilder"
    fun build(): Boolean {
        if (template.collapsedTemplate == null) return false

        // Type strings must match exactly and are case-sensitive, so "Timer" falls through to the
        // else branch.
        return when (template.collapsedTemplate.type) {
            "stylizedBasic" -> StylizedBasicBuilder(
                context,
                template,
                metaData,
                sdkInstance
            ).buildCollapsedTemplate()
            "timer" -> if (template is TimerTemplate) TimerBuilder(
                context,
                template, metaData, sdkInstance, progressProperties
            ).buildCollapsedTimerTemplate() else false
            "timerWithProgressbar" -> if (template is TimerTemplate) TimerBuilder(
                context,
                template, metaData, sdkInstance, progressProperties
            ).buildCollapsedProgressTemplate() else false
            "imageBanner" -> ImageBannerBuilder(
                context,
                template,
                metaData,
                sdkInstance
            ).buildCollapsedTemplate()
            else -> {
                // Only unsupported types are logged; the other false results are silent.
                sdkInstance.logger.log {
                    "$tag build() : Given collapsed type not supported. Type: ${template.collapsedTemplate.type}"
                }
                false
            }
        }
    }

}
