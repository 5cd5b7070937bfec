/*
 * States of an in-app update flow; only RequestUpdate carries data, the Play Core AppUpdateInfo
 * describing the available update.
 */
package com.pelratra.android.frontdoor

import com.google.android.play.core.appupdate.AppUpdateInfo

sealed class UpdateState {
    data class RequestUpdate(val updateInfo: AppUpdateInfo) : UpdateState()
    data object UpdateRequested : UpdateState()
    data object RequestInstall : UpdateState()
    data object Downloading : UpdateState()
    data object Installing : UpdateState()
    data object UpdatedSuccess : UpdateState()
    data object UserCancelled : UpdateState()
    data object UpdateFailed : UpdateState()
    data object NoUpdate : UpdateState()
}
