/*
 * Commands that CrossSellContentProvider turns into opening car or stays search results at a given
 * URI.
 */
package com.pelratra.android.crosssell.ui

import android.net.Uri
import command.UiCommand

sealed class CrossSellCommand : UiCommand {
    data class LaunchCarsSearch(val searchUri: Uri) : CrossSellCommand()
    data class LaunchStaysSearch(val searchUri: Uri) : CrossSellCommand()
}
