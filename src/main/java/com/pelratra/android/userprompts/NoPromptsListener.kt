/*
 * A callback with one method, onNoPromptsToShow, that takes no arguments.
 */
package com.pelratra.android.userprompts

interface NoPromptsListener {
    fun onNoPromptsToShow()
}
