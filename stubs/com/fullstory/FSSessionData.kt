// Stands in for the FullStory Android SDK's FSSessionData (the session a status listener is told of).
package com.fullstory

/**
 * A started session, known by its [currentSessionURL].
 */
class FSSessionData(val currentSessionURL: String?)
