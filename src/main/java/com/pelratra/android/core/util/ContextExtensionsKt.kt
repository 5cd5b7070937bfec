@file:JvmName("ContextExtensionsKt")

package com.pelratra.android.core.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import androidx.annotation.DimenRes
import androidx.lifecycle.LifecycleOwner

/**
 * Get the ActionBar size from the given [Context].
 *
 * @return ActionBar Size.
 */
@SuppressLint("Recycle")
fun Context.getActionBarSize(): Int {
    val attrs = intArrayOf(android.R.attr.actionBarSize)
    val a = this.theme.obtainStyledAttributes(attrs)
    // If the theme lacks the attribute, this returns 0. toInt truncates toward zero, so 56.7f
    // becomes 56.
    return a.getDimension(0, 0f).toInt()
}

/**
 * Gets the default actionbar size in pixels for the current device.
 * @return the default actionbar size
 */
fun Context.getDefaultActionbarHeightPixels(): Int {
    val value = TypedValue()
    // resolveRefs = true follows theme references so that value.data holds the final dimension.
    theme.resolveAttribute(android.R.attr.actionBarSize, value, true)
    // Unlike getActionBarSize, which truncates, this rounds the converted size to whole pixels.
    return TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics)
}

/**
 * Get the Dimension size from the given [Context].
 * @return Dimension size in pixel unit
 */
fun Context.getDimensionPixelSize(@DimenRes resId: Int): Int {
    return resources.getDimensionPixelSize(resId)
}

/**
 * get the screen width of the current device
 * @return the width of the current screen
 */
fun Context.getScreenWidth(): Int {
    // If the service is missing or is not a WindowManager, the function returns -1, not a width.
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    return if (windowManager != null) {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        displayMetrics.widthPixels
    } else {
        -1
    }
}

fun Context.getStatusBarAndActionBarSize(): Int {
    // For example, 56 px plus 24 px gives 80 px.
    return getActionBarSize() + getStatusBarHeight()
}

fun Context.getStatusBarHeight(): Int {
    // An identifier of 0 means the resource was not found, and the height falls back to 0.
    return resources.getIdentifier("status_bar_height", "dimen", "android")
        .takeIf { it > 0 }
        ?.let { resources.getDimensionPixelSize(it) }
        ?: 0
}

/**
 * This detects the current orientation of the device and checks if it is landscape.
 */
fun Context.isLandscapeOrientation(): Boolean =
    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * This detects if the device is using light mode or dark mode.
 * @return true if dark mode is used
 */
fun Context.isNightMode(): Boolean =
    resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

/**
 * This detects if the device is classified as a tablet.
 * @return true if screen is greater than or equal to a small tablet screen.
 */
fun Context.isTablet(): Boolean =
    resources.configuration.screenLayout.and(Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

fun Context.navigateToNotificationsSettings() {
    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
        // Needed when the receiver is not an Activity, since starting an activity from another
        // context requires a new task.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Tells the settings screen which app's notification page to show.
        putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
    }.let {
        startActivity(it)
    }
}

fun Activity.setMaxBrightnessToActivity() {
    // Assigning window.attributes back is what makes the window apply the new brightness.
    window.attributes = window.attributes.apply {
        screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
    }
}

fun Context.toLifecycleOwner(): LifecycleOwner? {
    return try {
        // Any failure, not only a missing owner, is logged together with the receiver's class name
        // and turned into null.
        ContextUtils.castContextTo(this, LifecycleOwner::class.java)
    } catch (t: Throwable) {
        val simpleName = javaClass.simpleName
        Logger.errorWithExtras(message = "Couldn't find lifecycle owner of the provided class", throwable = t) {
            addExtra("providedClass", simpleName)
        }
        null
    }
}
