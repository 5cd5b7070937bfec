/*
 * Converts a NotificationChannels value into an Android NotificationChannel using its id, name and
 * importance level.
 */
package com.pelratra.android.push

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color

@SuppressLint("WrongConstant")
fun NotificationChannels.toAndroidChannel(context: Context): NotificationChannel {
    val channel = NotificationChannel(getId(context), getName(context), importanceLevel)
    // Only maximum-importance channels get red lights and vibration enabled; other levels keep a
    // new channel's defaults.
    if (importanceLevel == NotificationManager.IMPORTANCE_MAX) {
        channel.lightColor = Color.RED
        channel.enableVibration(true)
        channel.enableLights(true)
    }
    return channel
}

fun NotificationChannels.toAndroidChannelSafe(context: Context): NotificationChannel {
    return toAndroidChannel(context)
}
