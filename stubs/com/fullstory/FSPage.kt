// Stands in for the FullStory Android SDK's FSPage (a named page of a recorded session): kept locally only.
package com.fullstory

/**
 * A page of the app named [name]; [start] makes it [FS.currentPage].
 */
class FSPage internal constructor(val name: String) {

    fun start() {
        FS.currentPage = name
    }
}
