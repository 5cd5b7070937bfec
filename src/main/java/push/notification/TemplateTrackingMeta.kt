/*
 * Template card and widget identifiers, with a toString quoting the template name.
 */
package push.notification

class TemplateTrackingMeta(val templateName: String, val cardId: Int, val widgetId: Int) {

    override fun toString(): String =
        "TemplateTrackingMeta(templateName='$templateName', cardId=$cardId, widgetId=$widgetId)"
}
