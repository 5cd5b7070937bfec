/*
 * Defines the events that splash screens send through their uiEvent callback; the download link
 * tap is the only one.
 */
package com.pelratra.android.splash

import uievent.UiEvent

sealed interface SplashUiEvent : UiEvent {
    data object DownloadKayakClicked : SplashUiEvent
}
