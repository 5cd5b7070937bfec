/*
 * Provides a sample onboarding push payload as a JSON string.
 */
package com.pelratra.android.push

class PushPayloadSamples {
    companion object {
        @JvmField
        var PUSH_ONBOARDING = """
            {
            "pushId":"abcdef",
            "affiliate":"onboarding",
            "body":"Thanks for downloading the app - now, let's make travel happen. Tap to plan your next trip",
            "url":"http://www.tripnest.example",
            "title":"Welcome to Tripnest👋",
            "type":"onboarding"
            }
        """.trimIndent()
    }
}
