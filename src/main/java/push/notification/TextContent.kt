/*
 * Value holding title, message and summary text as CharSequence values.
 */
package push.notification

data class TextContent(val title: CharSequence, val message: CharSequence, val summary: CharSequence)
