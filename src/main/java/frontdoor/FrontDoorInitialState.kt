/*
 * Pairs the last selected search vertical with whether the welcome message was shown.
 */
package frontdoor

import com.pelratra.android.search.common.SearchVertical

data class FrontDoorInitialState(
        val lastSelectedVertical: SearchVertical,
        val wasWelcomeMessageShown: Boolean
)
