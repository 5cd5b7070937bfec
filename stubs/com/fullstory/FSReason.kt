// Stands in for the FullStory Android SDK's FSReason (why recording is off or failed).
package com.fullstory

/**
 * Why the SDK is not recording: a [code] and a readable [message].
 */
class FSReason(val code: Int, val message: String)
