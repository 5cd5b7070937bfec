// Stands in for the FullStory Android SDK's FSStatusListener (told when recording starts or stops).
package com.fullstory

interface FSStatusListener {

    fun onFSDisabled(reason: FSReason?)

    fun onFSError(error: FSReason?)

    fun onSession(sessionData: FSSessionData?)

    fun onSessionDisabled(reason: FSReason?)
}
