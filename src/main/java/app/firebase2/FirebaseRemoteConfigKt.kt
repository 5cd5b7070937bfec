/*
 * Gives any DataSharingCommand receiver a shortcut to AppInstance.getInstance().
 */
package app.firebase2

import app.extensions2.AppInstance

fun DataSharingCommand.app(): AppInstance {
    return AppInstance.getInstance()
}
