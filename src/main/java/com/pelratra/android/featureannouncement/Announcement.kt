package com.pelratra.android.featureannouncement

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The features announced to the user after an update, one entry each: its texts and picture, the
 * key it is remembered as viewed under, the app link its button opens (none: no button), its place
 * in the order (lower first), whether it is on, and the last version code that shows it.
 * This version announces nothing, so the list is empty and the announcement prompt stays off.
 */
enum class Announcement(
    @StringRes val title: Int,
    @StringRes val description: Int,
    @DrawableRes val image: Int,
    @StringRes val buttonText: Int,
    val key: String,
    val clickAction: String?,
    val priority: Int,
    val isEnabled: Boolean,
    val maxVersion: Int,
);
