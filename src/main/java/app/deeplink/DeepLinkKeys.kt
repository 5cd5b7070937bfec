/*
 * Holds one constant string key for flagging a deep-link launch.
 */
package app.deeplink

object DeepLinkKeys {
    const val KEY_LAUNCHED_FROM_DEEP_LINK = "com.pelratra.android.linking.KEY_LAUNCHED_FROM_DEEP_LINK"
}
