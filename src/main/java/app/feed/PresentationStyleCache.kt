/*
 * Caches the presentation style of each screen, keyed by the same strings as the map given to
 * addAll. get returns null for a null or empty key, for an unknown key, or when the stored style
 * is itself null.
 */
package app.feed

import alert.UnitSection
import app.ui.model.NavigationPresentation
import java.util.HashMap

/**
 * A cache class that holds [NavigationPresentation] styles for each screen.
 */
public class PresentationStyleCache {

    private val presentationStyles = HashMap<String, NavigationPresentation?>()

    public fun addAll(screensInfo: Map<String, UnitSection>?) {
        // Clearing first means each call replaces the cache rather than merging into it, so a null
        // or empty map leaves the cache empty.
        presentationStyles.clear()

        if (!screensInfo.isNullOrEmpty()) {
            presentationStyles.putAll(screensInfo.mapValues { it.value.presentationStyle })
        }
    }

    public operator fun get(key: String?): NavigationPresentation? {
        return if (key.isNullOrEmpty()) {
            null
        } else {
            presentationStyles[key]
        }
    }
}
