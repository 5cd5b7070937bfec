/*
 * Shorthand extensions on NotificationsPermissionsDelegate, each calling hasPermission with one
 * fixed level (USER, OS or FULL), so callers need not import the level enum themselves.
 */
package com.pelratra.android.common

import com.pelratra.android.common.NotificationsPermissionsDelegate.PermissionLevel.FULL
import com.pelratra.android.common.NotificationsPermissionsDelegate.PermissionLevel.OS
import com.pelratra.android.common.NotificationsPermissionsDelegate.PermissionLevel.USER

fun NotificationsPermissionsDelegate.hasUserPermission(): Boolean {
    return this.hasPermission(USER)
}

fun NotificationsPermissionsDelegate.hasOsPermission(): Boolean {
    return this.hasPermission(OS)
}

fun NotificationsPermissionsDelegate.hasFullPermission(): Boolean {
    return this.hasPermission(FULL)
}
